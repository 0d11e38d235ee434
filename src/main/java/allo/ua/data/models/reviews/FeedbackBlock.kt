/*
 * Groups a title, optional bonuses and the users' rating summary found under the feedback_block
 * key.
 */
package allo.ua.data.models.reviews

import com.google.gson.annotations.SerializedName

data class FeedbackBlock(
    @SerializedName("bonuses")
    val bonuses: Bonuses?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("users_rating_block")
    val usersRatingBlock: UsersRatingBlock?
)
