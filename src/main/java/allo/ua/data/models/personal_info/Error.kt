/*
 * Holds one error entry: code, type, message, and Gson-mapped "additional_data" details.
 */
package allo.ua.data.models.personal_info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Error(
    val code: Long,
    val type: String,
    val message: String,
    @SerializedName("additional_data") val additionalData: AdditionalData
):Serializable
