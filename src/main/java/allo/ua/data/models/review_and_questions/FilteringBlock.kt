/*
 * Wraps the filter entries from the JSON "items" array, which stays null when absent.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName

data class FilteringBlock(
    @SerializedName("items")
    val items: List<FilteringItem>?
)
