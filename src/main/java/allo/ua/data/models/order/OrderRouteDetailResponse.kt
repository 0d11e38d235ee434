package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse

/**
 * Both fields default; unlike deliveryCode, substates carries no SerializedName annotation.
 */
data class OrderRouteDetailResponse(
    @SerializedName("delivery_code")
    val deliveryCode: String = "",
    val substates: List<RouteSubstate> = ArrayList()
) : BaseResponse()
