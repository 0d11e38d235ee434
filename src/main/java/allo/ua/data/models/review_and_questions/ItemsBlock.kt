/*
 * Groups the all, reviews and questions JSON keys, each decoded as the same nullable All type.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemsBlock(
    @SerializedName("all")
    val all: All?,

    @SerializedName("reviews")
    val reviews: All?,
    @SerializedName("questions")
    val questions: All?,
) : Serializable
