/*
 * Serializable title, type and Long value, defaulting to empty strings and zero.
 */
package allo.ua.data.models.personal_info

import java.io.Serializable

data class DefaultAddressID(
        val title: String = "",
        val type: String = "",
        val value: Long = 0
): Serializable
