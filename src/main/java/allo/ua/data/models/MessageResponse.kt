/*
 * General Gson-mapped reply holding a success flag, message and error text that default to empty,
 * and an error code.
 */
package allo.ua.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessageResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String ="",
    @SerializedName("error")
    val error: String ="",
    @SerializedName("errorCode")
    val errorCode: Int
): Serializable
