/*
 * Holds the reply Gson parses from the keys result and success; either may be null if absent.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReviewQuestionResponse(
    @SerializedName("result")
    val reviewQuestionResult: ReviewQuestionResult?,

    @SerializedName("success")
    val success: Boolean?,
) : Serializable
