package allo.ua.data.models.order

import Pb.c_2
import java.io.Serializable

/**
 * Every field has a default, so success reads false whenever no value is given.
 */
data class OrderCancelResponse(
    @c_2("success")
    val success: Boolean = false,
    @c_2("message")
    val message: String? = null,
    @c_2("error")
    val error: String? = null,
    @c_2("errorCode")
    val errorCode: Int? = null
): Serializable
