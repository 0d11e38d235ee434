/*
 * Holds one review or question entry as Gson decodes it from JSON, each property bound to a
 * snake_case key by SerializedName; Serializable lets entries pass through Java serialization,
 * with nested lists and Ratings carrying sub-objects.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nullable types mark keys the payload may omit. loaderUi is the only var and has no
 * SerializedName, so Gson matches it by field name; as a data class property it counts in equals,
 * hashCode and copy, so toggling it changes equality.
 */
data class Item(
    @SerializedName("answers_count")
    val answersCount: Int,
    @SerializedName("author")
    val author: String,
    @SerializedName("comments_count")
    val commentsCount: Int,
    @SerializedName("configurable_attributes")
    val configurableAttributes: List<ConfigurableAttribute>?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("expert_answers")
    val expertAnswers: List<ExpertAnswer>?,
    @SerializedName("expert_comments")
    val expertComments: List<ExpertComment>?,
    @SerializedName("gallery")
    val gallery: List<String>?,
    @SerializedName("is_recommend")
    val isRecommend: Boolean?,
    @SerializedName("item_id")
    val itemId: Int,

    @SerializedName("number_useful_marks")
    val numberUsefulMarks: Int?,
    @SerializedName("liked_by_expert")
    val likedByExpert: Boolean?,
    @SerializedName("ratings")
    val ratings: Ratings?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("was_bought_in_allo")
    val wasBoughtInAllo: Boolean?,
    @SerializedName("when_was_bought")
    val whenWasBought: String?,
    @SerializedName("is_first")
    val isFirst: Boolean?,
    @SerializedName("buy_date")
    val buyDate: String?,
    @SerializedName("advantages")
    val advantages: String?,
    @SerializedName("flaws")
    val flaws: String?,
    var loaderUi: Boolean = false,
) : Serializable
