/*
 * Gson fills two nullable CommentsBlock fields from the comments_block and answers_block keys.
 */
package ui.reviews

import com.google.gson.annotations.SerializedName

data class CommentsResult (
    @SerializedName(value = "comments_block")
    var commentsBlock:  CommentsBlock?,

    @SerializedName(value = "answers_block")
    var answersBlock:  CommentsBlock?
)
