/*
 * One tab read from JSON: its code, a count and an is_active flag, each nullable.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TabItem(
    @SerializedName("code")
    val code: String?,

    @SerializedName("count")
    val count: Int?,

    @SerializedName("is_active")
    val isActive: Boolean?,
) : Serializable
