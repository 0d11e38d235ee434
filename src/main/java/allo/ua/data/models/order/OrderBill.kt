/*
 * Describes one receipt of an order: its check id, sum, store, order type and the time strings for
 * check, order and purchase.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The time fields stay as raw strings. The e_check key fills eCheckUrl, and magentoId is a Long
 * while storeId is an Int.
 */
data class OrderBill(
    @SerializedName("check_id")
    val checkId: String = "",
    @SerializedName("sum")
    val sum: Int = 0,
    @SerializedName("order_type")
    val orderType: String = "",
    @SerializedName("store_id")
    val storeId: Int = 0,
    @SerializedName("magento_id")
    val magentoId: Long = 0,
    @SerializedName("check_created_at")
    val checkCreatedAt: String = "",
    @SerializedName("order_created_at")
    val orderCreatedAt: String = "",
    @SerializedName("bought_at")
    val boughtAt: String = "",
    @SerializedName("e_check")
    val eCheckUrl: String = ""
): Serializable
