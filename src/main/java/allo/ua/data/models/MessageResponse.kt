package allo.ua.data.models

import Pb.c_2
import java.io.Serializable

/**
 * message and error default to empty; success and errorCode are required.
 */
data class MessageResponse(
    @c_2("success")
    val success: Boolean,
    @c_2("message")
    val message: String ="",
    @c_2("error")
    val error: String ="",
    @c_2("errorCode")
    val errorCode: Int
): Serializable
