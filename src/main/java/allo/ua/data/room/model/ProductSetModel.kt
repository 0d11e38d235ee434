/*
 * Record linking a main product and a package to one sub product and its category index.
 */
package allo.ua.data.room.model

import allo.ua.data.models.productCard.Product

data class ProductSetModel(
    val id: Int,
    val mainProductId: Int,
    val packageId: Int,
    val subProductId: Int,
    val subProduct: Product,
    val productSetCategoryIndex: Int
)
