/*
 * Holds a bonus label, its text and an optional tooltip link and text, all read by Gson from
 * snake_case keys.
 */
package allo.ua.data.models.reviews

import com.google.gson.annotations.SerializedName

data class Bonuses(
    @SerializedName("label")
    val label: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("tooltip_link")
    val tooltipLink: String?,
    @SerializedName("tooltip_text")
    val tooltipText: String?
)
