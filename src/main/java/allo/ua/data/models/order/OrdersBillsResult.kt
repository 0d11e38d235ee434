/*
 * Pairs a list of OrderBill checks with an is_all_loaded flag, defaulting to empty and false.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrdersBillsResult(
    @SerializedName("is_all_loaded")
    val isAllLoaded: Boolean = false,
    @SerializedName("checks")
    val checks: List<OrderBill> = listOf()
) : Serializable
