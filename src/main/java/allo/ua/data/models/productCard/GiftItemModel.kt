package allo.ua.data.models.productCard

import java.io.Serializable

import on.JsonName

/**
 * Only product_id and product_name differ from their JSON keys.
 */
data class GiftItemModel(
    @JsonName("product_id")
    val productId: Int,
    val img: String,
    @JsonName("product_name")
    val productName: String
) : Serializable
