package allo.ua.data.models

import allo.ua.data.models.productCard.OrderToolbar
import allo.ua.data.models.productCard.Product
import Pb.c_2
import java.io.Serializable

/**
 * products has no serialized-name annotation, unlike the other fields.
 */
data class Offers(

    @c_2("is_all_loaded")
    val isAllLoaded: Boolean,

    @c_2("offers_count")
    val offersCount: Int,

    val products: List<Product>?,
    @c_2("orders_toolbar")
    val ordersToolbar: OrderToolbar
) : Serializable
