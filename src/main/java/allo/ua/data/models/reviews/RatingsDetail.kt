/*
 * Describes one rated criterion: its code and id, the options it offers, an optional numeric value
 * and a visibility flag.
 */
package allo.ua.data.models.reviews

import com.google.gson.annotations.SerializedName

data class RatingsDetail(
    @SerializedName("can_show")
    val canShow: Boolean?,

    @SerializedName("rating_code")
    val ratingCode: String,

    @SerializedName("rating_id")
    val ratingId: Int,

    @SerializedName("rating_options")
    val ratingOptions: List<RatingOption>,

    @SerializedName("value")
    val value: Double?
)
