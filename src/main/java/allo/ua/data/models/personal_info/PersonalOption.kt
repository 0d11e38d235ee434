/*
 * Holds a title, type and string value, each defaulting to empty.
 */
package allo.ua.data.models.personal_info

import java.io.Serializable

data class PersonalOption(
    var title: String = "",
    var type: String = "",
    var value: String = ""
) : Serializable
