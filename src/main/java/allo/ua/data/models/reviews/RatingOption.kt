/*
 * One rating option: a numeric id paired with its string value.
 */
package allo.ua.data.models.reviews

import com.google.gson.annotations.SerializedName

data class RatingOption(
    @SerializedName("option_id")
    val optionId: Int,
    @SerializedName("option_value")
    val optionValue: String
)
