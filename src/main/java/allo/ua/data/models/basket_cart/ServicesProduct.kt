/*
 * Holds one cart service product that Gson fills from JSON keys such as sku, price, qty and
 * is_selected; qty stays mutable after parsing.
 */
package allo.ua.data.models.basket_cart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServicesProduct(
    @SerializedName("id")
    val id: Int,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("img")
    val img: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("qty")
    var qty: Int,
    @SerializedName("is_selected")
    val isSelected: Boolean,
    @SerializedName("item_id")
    val itemId: Int,
    var typeId:Int = 0,
    var showTopAnchor: Boolean = false,
    var showBottomAnchor: Boolean = false,
    var showBottomDivider: Boolean = false,
) : Serializable
