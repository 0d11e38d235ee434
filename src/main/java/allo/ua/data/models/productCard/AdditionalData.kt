/*
 * Gson model for the resend_timeout value inside an error's additional_data object.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName

data class AdditionalData(
    @SerializedName ("resend_timeout")
val resendTimeout: Int?
)
