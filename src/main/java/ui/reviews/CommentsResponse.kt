/*
 * Top-level Gson wrapper holding a success flag and an optional CommentsResult.
 */
package ui.reviews

import com.google.gson.annotations.SerializedName

data class CommentsResponse (
    @SerializedName(value = "result")
    var result:  CommentsResult?,

    @SerializedName(value = "success")
    var success: Boolean?

)
