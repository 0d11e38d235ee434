/*
 * Holds promo products from JSON along with count, filter_count and the is_all_loaded flag; every
 * field has an empty or zero default.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.productCard.Product
import java.io.Serializable

data class PromoProductsModel(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("filter_count")
    val filterCount: Int = 0,
    @SerializedName("is_all_loaded")
    val isAllLoaded: Boolean = false,
    @SerializedName("products")
    val products: List<Product> = arrayListOf()
) : Serializable
