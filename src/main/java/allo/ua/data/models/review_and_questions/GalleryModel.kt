package allo.ua.data.models.review_and_questions

import Pb.c_2
import java.io.Serializable

/**
 * Java serialization writes every field, so a non-null ratings value must itself be Serializable
 * or writing fails with NotSerializableException. itemId is the only non-nullable property; all
 * others may be null.
 */
data class GalleryModel(
    @field:c_2("advantages")
    val advantages: String?,
    @field:c_2("author")
    val author: String?,
    @field:c_2("comments_count")
    val commentsCount: Int?,
    @field:c_2("date")
    val date: String?,
    @field:c_2("flaws")
    val flaws: String?,
    @field:c_2("item_id")
    val itemId: Int,
    @field:c_2("media_file")
    val mediaFile: String?,
    @field:c_2("parent_item_id")
    val parentItemId: Int?,
    @field:c_2("ratings")
    val ratings: Ratings?,
    @field:c_2("is_recommend")
    val isRecommend: Boolean?,
    @field:c_2("sort_index")
    val sortIndex: Int?,
    @field:c_2("text")
    val text: String?,
    @field:c_2("number_useful_marks")
    val numberUsefulMarks: Int?,
    @field:c_2("was_bought_in_allo")
    val wasBoughtInAllo: Boolean?,
    @field:c_2("when_was_bought")
    val whenWasBought: String?,
    @field:c_2("is_first")
    val isFirst: Boolean?,
    @field:c_2("buy_date")
    val buyDate: String?
) : Serializable
