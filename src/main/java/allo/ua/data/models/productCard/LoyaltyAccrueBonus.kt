/*
 * Serializable Gson model of a loyalty bonus to accrue, with a show flag; isDescription arrives as
 * an Int, not a Boolean.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyAccrueBonus(
    @SerializedName("loyalty_amount")
    val loyaltyAmount: Int,
    @SerializedName("need_show")
    val needShow: Boolean,

    @SerializedName("is_description")
    val isDescription: Int
) : Serializable
