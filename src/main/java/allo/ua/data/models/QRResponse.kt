/*
 * Gson-mapped QR reply made of a success flag and the QrResult read from the result key.
 */
package allo.ua.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QRResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("result")
    val result: QrResult
):Serializable
