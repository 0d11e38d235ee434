package allo.ua.data.models.productCard

import Pb.c_2

import java.io.Serializable

/**
 * Every field starts as an empty string; shippingPrice stays text, not a number.
 */
class ShippingItem : Serializable {
    @c_2("method_name")
    var methodName: String = ""

    @c_2("delivery_period_text")
    var deliveryPeriodText: String = ""

    @c_2("shipping_price")
    var shippingPrice: String = ""
}
