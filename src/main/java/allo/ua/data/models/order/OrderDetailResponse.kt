/*
 * Maps the JSON "order" key to an OrderDetail inside a BaseResponse.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse

data class OrderDetailResponse(
    @SerializedName("order")
    val order: OrderDetail
) : BaseResponse()
