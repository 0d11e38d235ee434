/*
 * Describes the currently selected sort, mapped by Gson from snake_case JSON keys, alongside the
 * list of available Order options.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderToolbar(
    @SerializedName("current_code") val currentCode: String,
    @SerializedName("current_direction") val currentDirection: String,
    @SerializedName("current_title") val currentTitle: String,
    val orders: List<Order>
): Serializable
