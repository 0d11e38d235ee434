package allo.ua.data.models.productCard

import Pb.c_2

/**
 * errors defaults to an empty list, while success stays nullable rather than false.
 */
data class BuyFromEmailResponse(
    @c_2 ("success")
    val success: Boolean?,
    @c_2 ("errors")
    val errors: List<BuyFromEmailError> = arrayListOf()
)
