/*
 * Gson-mapped group of products with a category id, a label and an all-loaded flag. The product
 * list may be null.
 */
package allo.ua.data.models

import allo.ua.data.models.productCard.Product
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Accessories(

    @SerializedName("is_all_loaded")

    var isAllLoaded: Boolean,

    @SerializedName("category_id")
    val categoryId: Int,

    @SerializedName("label")
    val label: String,

    @SerializedName("products")
    var products: MutableList<Product>?

) : Serializable {
    /**
     * Empty default: not loaded, category -1, blank label and no product list.
     */
    constructor() : this(false, -1, "", null)
}
