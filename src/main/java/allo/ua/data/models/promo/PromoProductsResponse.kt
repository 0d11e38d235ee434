/*
 * Wraps a nullable PromoProductsModel under result, so callers must handle its absence.
 */
package allo.ua.data.models.promo

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse

data class PromoProductsResponse(
    @SerializedName("result")
    val result: PromoProductsModel?
) : BaseResponse()
