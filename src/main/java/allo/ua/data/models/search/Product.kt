/*
 * Holds one suggested product from a search response, read by Gson, with snake_case JSON keys
 * mapped onto camelCase properties through SerializedName.
 */
package allo.ua.data.models.search

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Product(
    val name: String,
    @SerializedName("entity_id")
    val entityID: Long,
    val sku: String,
    val price: Long,
    @SerializedName("old_price")
    var oldPrice: Long? = null,
    val image: String,
    val brand: Long,
    @SerializedName("category_id")
    val categoryID: Long,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("suggest_ids")
    val suggestIDS: List<Long>,
) : Serializable
