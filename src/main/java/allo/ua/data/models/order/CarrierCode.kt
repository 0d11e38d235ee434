/*
 * Pairs the carrier_code string with a link string.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields default to empty strings.
 */
data class CarrierCode (
    @SerializedName("carrier_code")
    val carrierCode: String = "",
    val link : String = ""
): Serializable
