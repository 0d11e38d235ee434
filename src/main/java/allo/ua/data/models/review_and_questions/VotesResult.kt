/*
 * Holds the action string and the DataSuccess under key dataSuccess, both declared non-null.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VotesResult(
    @SerializedName("action")
    val action: String,

    @SerializedName("dataSuccess")
    val dataSuccess: DataSuccess,
) : Serializable
