/*
 * Response envelope pairing a success flag with the Result; both may be null.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReviewGalleryResponse(
    @SerializedName("result")
    val result: Result?,
    @SerializedName("success")
    val success: Boolean?
) : Serializable
