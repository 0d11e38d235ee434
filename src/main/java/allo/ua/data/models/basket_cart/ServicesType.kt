/*
 * Groups service products under one type id and title, as Gson reads them from type_id, type_title
 * and products.
 */
package allo.ua.data.models.basket_cart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServicesType(
    @SerializedName("type_id")
    val typeId: Int,
    @SerializedName("type_title")
    val typeTitle: String,
    @SerializedName("products")
    val products: List<ServicesProduct>
) : Serializable
