/*
 * Gson model of a category with id and label, and optionally its products and whether all have
 * been loaded.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("category_id")
    val categoryId: Int,

    @SerializedName("label")
    val label: String,

    @SerializedName ("products")
    val products: List<Product>? = null,

    @SerializedName ("is_all_loaded")
    val isAllLoaded: Boolean? = null
)
