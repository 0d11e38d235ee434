/*
 * Wraps the feedback block found under the response's result key.
 */
package allo.ua.data.models.reviews

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("feedback_block")
    val feedbackBlock: FeedbackBlock?
)
