/*
 * Adds the bills result payload to the fields inherited from BaseResponse.
 */
package allo.ua.data.models.order

import allo.ua.data.models.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * result has no default value, unlike the other models shown here.
 */
data class OrderBillsResponse(
    @SerializedName("result")
    val result: OrdersBillsResult
): BaseResponse()
