/*
 * Summarizes user ratings: the average rating as a string, the recommend percentage, the review
 * count and a per-criterion list of RatingsDetail.
 */
package allo.ua.data.models.reviews

import com.google.gson.annotations.SerializedName

data class UsersRatingBlock(
    @SerializedName("average_rating")
    val averageRating: String?,
    @SerializedName("percent_recommends")
    val percentRecommends: Int?,
    @SerializedName("ratings_detail")
    val ratingsDetail: List<RatingsDetail>?,
    @SerializedName("review_count")
    val reviewCount: Int?
)
