/*
 * Gson model of an add-to-basket result holding the cart id, flags for accessories, packages and
 * services, and an optional list of validation errors.
 */
package allo.ua.data.models.basket_cart

import com.google.gson.annotations.SerializedName
import allo.ua.ui.checkout.models.ValidationError
import java.io.Serializable

data class Result (
    @SerializedName("cart_id") val cartID: Long = 0,
    @SerializedName("has_accessories") val hasAccessories: Boolean,
    @SerializedName("has_packages") val hasPackages: Boolean,
    @SerializedName("has_services") val hasServices: Boolean,
    @SerializedName("errors") val errors: List<ValidationError>? = null
) : Serializable
