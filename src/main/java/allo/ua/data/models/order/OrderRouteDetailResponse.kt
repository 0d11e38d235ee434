package allo.ua.data.models.order

import Pb.c_2
import allo.ua.data.models.BaseResponse

/**
 * Both fields default; unlike deliveryCode, substates carries no c_2 annotation.
 */
data class OrderRouteDetailResponse(
    @c_2("delivery_code")
    val deliveryCode: String = "",
    val substates: List<RouteSubstate> = ArrayList()
) : BaseResponse()
