/*
 * Lists the states a question's status string can take, each holding its JSON text. fromValue
 * matches that text ignoring case and returns UNKNOWN for null or unmatched input.
 */
package allo.ua.ui.reviews_questions_new.account_questions

import com.google.gson.annotations.SerializedName

enum class QuestionStatus(val value: String) {
    @SerializedName("pending")
    PENDING("pending"),

    @SerializedName("not approved")
    NOT_APPROVED("not approved"),

    @SerializedName("approved")
    APPROVED("approved"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String?): QuestionStatus {
            return if (value == null) UNKNOWN
            else values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }

}
