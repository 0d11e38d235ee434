package allo.ua.data.models.order

import Pb.c_2
import java.io.Serializable

/**
 * Unlike OrderCancelResponse, the error code here is a nullable String, not an Int.
 */
data class OrderCancelResponseApi(
    @c_2("success")
    val success: Boolean = false,
    @c_2("errCode")
    val errCode: String? = null,
    @c_2("errText")
    val errText: String? = null,
    @c_2("errType")
    val errType: String? = null
): Serializable
