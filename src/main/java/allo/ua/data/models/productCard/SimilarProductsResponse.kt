package allo.ua.data.models.productCard

import Pb.c_2

/**
 * Neither field has a default, so both must be given at construction.
 */
data class SimilarProductsResponse(
    @c_2("success")
    val success: Boolean,
    @c_2("result")
    val result: List<Category>
)
