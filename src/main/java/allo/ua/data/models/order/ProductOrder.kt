/*
 * Describes one product line of an order as Gson reads it; fields with no SerializedName use their
 * Kotlin names as JSON keys.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isGift is an Int while needReview and isOfflineProduct are Booleans; itemID is a Long, and only
 * offlineInformer may be null.
 */
data class ProductOrder(
    @SerializedName("entity_id")
    val entityID: Int = 0,
    val name: String = "",
    val sku: String = "",
    val thumbnail: String = "",
    @SerializedName("is_gift")
    val isGift: Int = 0,
    @SerializedName("item_id")
    val itemID: Long = 0,
    val qty: Int = 0,
    val price: Double = 0.0,
    @SerializedName("row_total")
    val rowTotal: Double = 0.0,
    @SerializedName("need_review")
    val needReview: Boolean = false,
    @SerializedName("is_offline_product")
    val isOfflineProduct: Boolean = false,
    @SerializedName("offline_informer")
    val offlineInformer: String? = null
) : Serializable
