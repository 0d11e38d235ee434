package allo.ua.data.models.basket_cart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills this from the JSON key product_id. Serializable, as the ResultBasket that holds it is.
 */
data class SimpleProductItem(
    @SerializedName("product_id")
    val productId: Int,
) : Serializable
