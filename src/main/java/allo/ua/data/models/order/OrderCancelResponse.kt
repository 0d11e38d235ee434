/*
 * Holds an order cancellation reply read by Gson: a success flag, plus optional message, error
 * text and numeric error code.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderCancelResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("errorCode")
    val errorCode: Int? = null
): Serializable
