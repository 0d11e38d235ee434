/*
 * Holds one gallery entry parsed from JSON by Gson. Each property is bound to its snake_case key
 * through @field:SerializedName, so renaming a Kotlin property leaves the JSON key unchanged.
 * Dates stay as raw strings.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization. A non-null Ratings value
 * must itself be serializable, or writing fails with NotSerializableException.
 */
data class GalleryModel(
    @field:SerializedName("advantages")
    val advantages: String?,
    @field:SerializedName("author")
    val author: String?,
    @field:SerializedName("comments_count")
    val commentsCount: Int?,
    @field:SerializedName("date")
    val date: String?,
    @field:SerializedName("flaws")
    val flaws: String?,
    @field:SerializedName("item_id")
    val itemId: Int,
    @field:SerializedName("media_file")
    val mediaFile: String?,
    @field:SerializedName("parent_item_id")
    val parentItemId: Int?,
    @field:SerializedName("ratings")
    val ratings: Ratings?,
    @field:SerializedName("is_recommend")
    val isRecommend: Boolean?,
    @field:SerializedName("sort_index")
    val sortIndex: Int?,
    @field:SerializedName("text")
    val text: String?,
    @field:SerializedName("number_useful_marks")
    val numberUsefulMarks: Int?,
    @field:SerializedName("was_bought_in_allo")
    val wasBoughtInAllo: Boolean?,
    @field:SerializedName("when_was_bought")
    val whenWasBought: String?,
    @field:SerializedName("is_first")
    val isFirst: Boolean?,
    @field:SerializedName("buy_date")
    val buyDate: String?
) : Serializable
