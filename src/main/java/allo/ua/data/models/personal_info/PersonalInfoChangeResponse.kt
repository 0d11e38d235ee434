/*
 * Carries a success flag plus a nullable error list, error text and error code.
 */
package allo.ua.data.models.personal_info

import java.io.Serializable

data class PersonalInfoChangeResponse(
    val success: Boolean,
    val errors: List<Error>?,
    val error: String?,
    val errorCode: Long?
): Serializable
