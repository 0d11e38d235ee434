/*
 * Serializable, Gson-mapped page of products with its url, an all-loaded flag, a filter count and
 * a category name, where every field has a default value.
 */
package allo.ua.data.models

import allo.ua.data.models.productCard.Product
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductsResult(
    var products: ArrayList<Product>? = null,
    var url: String? = null,
    @SerializedName("is_all_loaded")
    var isAllLoaded: Boolean = false,
    @SerializedName("filter_count")
    var filterCount: Int = 0,
    @SerializedName("category_name")
    var categoryName:String?=null
): Serializable
