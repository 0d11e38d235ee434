/*
 * Serializable QR payload holding the code data and its expiration, both kept as strings from the
 * JSON.
 */
package allo.ua.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QrResult(
    @SerializedName("qr_code_data")
    val qrCodeData: String,
    @SerializedName("expiration")
    val expiration: String
):Serializable
