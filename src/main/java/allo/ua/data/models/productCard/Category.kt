package allo.ua.data.models.productCard

import Pb.c_2

/**
 * categoryId and label have no defaults, while products and isAllLoaded default to null.
 */
data class Category(
    @c_2("category_id")
    val categoryId: Int,

    @c_2("label")
    val label: String,

    @c_2 ("products")
    val products: List<Product>? = null,

    @c_2 ("is_all_loaded")
    val isAllLoaded: Boolean? = null
)
