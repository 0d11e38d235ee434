/*
 * Top-level reply: a success flag, error text and error code, plus a Result that wraps the
 * feedback block.
 */
package allo.ua.data.models.reviews

import com.google.gson.annotations.SerializedName

data class FeedbackBlockResponse(
    @SerializedName("result")
    val result: Result?,
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("error")
    val error: String?,
    @SerializedName("errorCode")
    val errorCode: Int?
)
