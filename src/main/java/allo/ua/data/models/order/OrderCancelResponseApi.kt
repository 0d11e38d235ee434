/*
 * A second shape of cancellation reply, whose error code, text and type under errCode, errText and
 * errType are all nullable strings.
 */
package allo.ua.data.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderCancelResponseApi(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("errCode")
    val errCode: String? = null,
    @SerializedName("errText")
    val errText: String? = null,
    @SerializedName("errType")
    val errType: String? = null
): Serializable
