/*
 * Wraps the JSON "result" object as a Result inside a BaseResponse.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse

data class OrderCancelReasonResponse(
    @SerializedName("result")
    val result: Result
) : BaseResponse()
