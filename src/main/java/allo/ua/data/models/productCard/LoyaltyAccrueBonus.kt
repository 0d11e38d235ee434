package allo.ua.data.models.productCard

import Pb.c_2
import java.io.Serializable

/**
 * No field has a default, so all three must be passed to the constructor.
 */
data class LoyaltyAccrueBonus(
    @c_2("loyalty_amount")
    val loyaltyAmount: Int,
    @c_2("need_show")
    val needShow: Boolean,

    @c_2("is_description")
    val isDescription: Int
) : Serializable
