package allo.ua.data.models.order

import Pb.c_2
import allo.ua.data.models.BaseResponse

/**
 * result has no default, so this response cannot be built without a Result.
 */
data class OrderCancelReasonResponse(
    @c_2("result")
    val result: Result
) : BaseResponse()
