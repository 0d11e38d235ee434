/*
 * Rating as an integer percent plus a Float value; either key may be absent.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Ratings(
    @SerializedName("percent")
    val percent: Int?,
    @SerializedName("value")
    val value: Float?
) : Serializable
