package allo.ua.data.models.order

import Pb.c_2
import allo.ua.data.models.BaseResponse

/**
 * order is non-null with no default, so every instance must carry an OrderDetail.
 */
data class OrderDetailResponse(
    @c_2("order")
    val order: OrderDetail
) : BaseResponse()
