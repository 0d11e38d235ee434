package allo.ua.data.models.basket_cart

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this from the JSON key product_id. Unlike ServicesProduct, it is not Serializable.
 */
data class SimpleProductItem(
    @SerializedName("product_id")
    val productId: Int,
)
