/*
 * Gson fills these nullable fields from the JSON keys named in @SerializedName, leaving null for
 * any missing key; Serializable lets it be passed whole.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class All(
    @SerializedName("count_items")
    val countItems: Int?,
    @SerializedName("is_all_loaded")
    val isAllLoaded: Boolean?,
    @SerializedName("items")
    val items: List<Item>?,
    @SerializedName("pagination")
    val pagination: Int?,
    @SerializedName("filtering_block")
    val filteringBlock: FilteringBlock?
): Serializable
