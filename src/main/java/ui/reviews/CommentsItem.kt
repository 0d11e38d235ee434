/*
 * Gson maps each JSON comment object onto CommentsItem using the snake_case keys in its
 * SerializedName annotations.
 */
package ui.reviews

import com.google.gson.annotations.SerializedName

/**
 * Only numberUsefulMarks is a var, so its count can be changed on an existing instance; every
 * other field is fixed once parsed.
 */
data class CommentsItem (
    @SerializedName(value = "answered_comment_id")
    val answeredCommentId: Int,

    @SerializedName(value = "author")
    val author: String,

    @SerializedName(value = "author_icon")
    val authorIcon: String?,

    @SerializedName(value = "date")
    val date: String?,

    @SerializedName(value = "is_expert")
    val isExpert: Boolean?,

    @SerializedName(value = "item_id")
    val itemId: Int,

    @SerializedName(value = "text")
    val text: String?,

    @SerializedName(value = "type")
    val type: String,

    @SerializedName(value = "number_useful_marks")
    var numberUsefulMarks: Int?
)
