/*
 * Holds the success flag, error message and error code that Gson reads from one response body.
 */
package allo.ua.data.models.social_proofs

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CalraTorEventResponse(
    @SerializedName(value = "success") val success: Boolean,
    @SerializedName(value = "error") val error: String,
    @SerializedName(value = "errorCode") val errorCode: Int
) : Serializable
