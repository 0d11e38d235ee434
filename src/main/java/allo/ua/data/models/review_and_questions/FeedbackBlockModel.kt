/*
 * Models a feedback block with title, count, optional rating and optional user-rating and bonus
 * blocks for Gson parsing. Java serialization of it also serializes every nested block it holds.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackBlockModel(
    val title: String?,
    val count: Int?,
    val rating: Float? = null,
    @SerializedName("users_rating_block")
    val usersRatingBlock: UsersRatingBlock? = null,
    @SerializedName("bonus_for_review")
    val bonusForReview: BonusForReview? = null,
    @SerializedName("bonuses")
    val bonuses: Bonuses? = null,
): Serializable{
    /**
     * True only when usersRatingBlock, its detailEstimateBloc and that block's
     * ratingDetailStaticList are all non-null; the list itself may still be empty.
     */
    fun isRatingDetailStaticListExist(): Boolean{
        return usersRatingBlock != null &&
                usersRatingBlock?.detailEstimateBloc != null&&
                usersRatingBlock?.detailEstimateBloc?.ratingDetailStaticList != null
    }
}
