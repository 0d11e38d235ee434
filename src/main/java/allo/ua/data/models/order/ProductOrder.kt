package allo.ua.data.models.order

import Pb.c_2
import java.io.Serializable

/**
 * isGift is an Int while the other flags are Booleans; itemID is Long but entityID is Int; only
 * offlineInformer is nullable.
 */
data class ProductOrder(
    @c_2("entity_id")
    val entityID: Int = 0,
    val name: String = "",
    val sku: String = "",
    val thumbnail: String = "",
    @c_2("is_gift")
    val isGift: Int = 0,
    @c_2("item_id")
    val itemID: Long = 0,
    val qty: Int = 0,
    val price: Double = 0.0,
    @c_2("row_total")
    val rowTotal: Double = 0.0,
    @c_2("need_review")
    val needReview: Boolean = false,
    @c_2("is_offline_product")
    val isOfflineProduct: Boolean = false,
    @c_2("offline_informer")
    val offlineInformer: String? = null
) : Serializable
