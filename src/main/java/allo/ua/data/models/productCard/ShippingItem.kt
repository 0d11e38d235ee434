/*
 * Holds one shipping option read from JSON by Gson; each field stays an empty string when its key
 * is absent.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ShippingItem : Serializable {
    @SerializedName("method_name")
    var methodName: String = ""

    @SerializedName("delivery_period_text")
    var deliveryPeriodText: String = ""

    @SerializedName("shipping_price")
    var shippingPrice: String = ""
}
