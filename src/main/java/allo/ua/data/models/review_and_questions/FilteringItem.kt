/*
 * One filter entry with its code, value, active flag and item count. Every field is nullable, so a
 * missing JSON key leaves it null.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FilteringItem(
    @SerializedName("is_active")
    val isActive: Boolean?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("items_count")
    val itemsCount: Int?
): Serializable
