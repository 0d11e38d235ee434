/*
 * Page of offers holding a nullable product list, an offer count, an all-loaded flag and the order
 * toolbar. The products field has no annotation, so it maps by its own name.
 */
package allo.ua.data.models

import allo.ua.data.models.productCard.OrderToolbar
import allo.ua.data.models.productCard.Product
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Offers(

    @SerializedName("is_all_loaded")
    val isAllLoaded: Boolean,

    @SerializedName("offers_count")
    val offersCount: Int,

    val products: List<Product>?,
    @SerializedName("orders_toolbar")
    val ordersToolbar: OrderToolbar
) : Serializable
