/*
 * Gson model of a buy-from-email reply: a success flag and a list of errors.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName

data class BuyFromEmailResponse(
    @SerializedName ("success")
    val success: Boolean?,
    @SerializedName ("errors")
    val errors: List<BuyFromEmailError> = arrayListOf()
)
