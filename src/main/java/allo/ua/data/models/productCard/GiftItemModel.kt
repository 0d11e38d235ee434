/*
 * One gift entry; Gson maps the product_id and product_name keys onto these fields, and img by its
 * own name.
 */
package allo.ua.data.models.productCard

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GiftItemModel(
    @SerializedName("product_id")
    val productId: Int,
    val img: String,
    @SerializedName("product_name")
    val productName: String
) : Serializable
