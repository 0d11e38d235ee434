/*
 * Wraps the reviews_questions_block object of a reply; Gson leaves it null when the key is
 * missing.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReviewQuestionResult(
    @SerializedName("reviews_questions_block")
    val reviewsQuestionsBlock: ReviewsQuestionsBlock?
) : Serializable
