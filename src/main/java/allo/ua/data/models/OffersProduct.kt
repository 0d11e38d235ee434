/*
 * Holds one product offer decoded from JSON by Gson, whose SerializedName keys map snake_case
 * fields onto these properties.
 */
package allo.ua.data.models

import allo.ua.data.models.productCard.Markdown
import allo.ua.data.models.productCard.SellerModel
import allo.ua.data.models.productCard.ShippingItem
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so JSON that omits a key leaves the property at 0, an empty
 * string or null, while an explicit JSON null still overrides it.
 */
data class OffersProduct(
    @SerializedName("product_id")
    val productId: Int? = 0,
    val sku: String? = "",
    val name: String? = "",
    val brand: Int? = 0,
    @SerializedName("category_id")
    val categoryId: Int? = 0,
    val price: Int? = 0,
    @SerializedName("old_price")
    val oldPrice: Int? = 0,
    @SerializedName("price_difference")
    val priceDifference: Int? = 0,
    val image: String? = "",
    val seller: SellerModel? = null,
    val markdown: Markdown? = null,
    val shipping: List<ShippingItem?>? = null,
) : Serializable
