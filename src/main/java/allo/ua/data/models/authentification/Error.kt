/*
 * Gson model of one error entry, whose additional data carries a resend timeout.
 */
package allo.ua.data.models.authentification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Error(
    val code: Long,
    val type: String,
    val message: String,
    @SerializedName("additional_data") val additionalData: AdditionalData
) : Serializable
