/*
 * Gson model of one error from the buy-from-email response: code, message and extra data, all
 * nullable.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName

data class BuyFromEmailError(
    @SerializedName ("code")
val code: Int?,
    @SerializedName ("message")
val message: String?,
    @SerializedName ("additional_data")
val additionalData: AdditionalData?
)
