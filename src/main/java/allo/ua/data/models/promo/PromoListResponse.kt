/*
 * Wraps the promo list under result, defaulting to an empty ResultPromoList, and also names the
 * start timer type.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse

data class PromoListResponse(
    @SerializedName("result")
    val result: ResultPromoList = ResultPromoList()
) : BaseResponse()

const val TIMER_TYPE_START = "start"
