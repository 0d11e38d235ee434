/*
 * Useful-mark count and liked flag from JSON; both are non-null primitives, so missing keys leave
 * 0 or false.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataSuccess(
    @SerializedName("number_useful_marks")
    val numberUsefulMarks: Int,
    @SerializedName("liked")
    val liked: Boolean
): Serializable
