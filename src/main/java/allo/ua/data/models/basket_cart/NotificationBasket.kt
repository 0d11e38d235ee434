/*
 * Basket notification parsed by Gson; every field has a default, and the mutable isError flag lets
 * callers mark it afterwards.
 */
package allo.ua.data.models.basket_cart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationBasket(
    @SerializedName("code") val code: Long? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("additional") val additional: String? = null,
    var isError: Boolean = false

) : Serializable
