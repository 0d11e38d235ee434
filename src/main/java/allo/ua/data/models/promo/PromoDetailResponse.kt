/*
 * Wraps a single PromoDetailModel under the result key of a BaseResponse.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse

data class PromoDetailResponse(
    @SerializedName("result")
    val result: PromoDetailModel
) : BaseResponse()
