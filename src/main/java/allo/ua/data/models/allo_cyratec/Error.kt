/*
 * Holds one error entry; Gson maps errorCode, error and additional_data onto differently named
 * Kotlin properties.
 */
package allo.ua.data.models.allo_cyratec

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Error(
    @SerializedName("errorCode")
    val code: Int,
    val type: String,
    @SerializedName("error")
    val message: String,
    @SerializedName("additional_data")
    val additionalData: AdditionalData
) : Serializable
