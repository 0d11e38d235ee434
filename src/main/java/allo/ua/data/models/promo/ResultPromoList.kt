/*
 * Wraps a promotions response: the list of PromotionModel plus a Filters object, each defaulted
 * when its key is absent.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultPromoList(
    @SerializedName("promotions")
    val promotions: List<PromotionModel> = ArrayList(),
    @SerializedName("filters")
    val filters: Filters = Filters()
) : Serializable
