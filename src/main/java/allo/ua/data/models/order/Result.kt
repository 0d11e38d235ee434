/*
 * Gson-mapped, Serializable response holding a list of cancellation Reason entries and four
 * optional informer strings for loyalty, promo, fishka and gift.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Result(
    @SerializedName("reasons")
    val reasons: List<Reason> = mutableListOf(),
    @SerializedName("loyalty_informer")
    val loyaltyInformer: String? = null,
    @SerializedName("promo_informer")
    val promoInformer: String? = null,
    @SerializedName("fishka_informer")
    val fishkaInformer: String? = null,
    @SerializedName("gift_informer")
    val giftInformer: String? = null
) : Serializable
