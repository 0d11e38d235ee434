/*
 * Label and text plus tooltip text and link from snake_case JSON keys; every field defaults to
 * null.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Bonuses(
    val label: String? = null,
    val text: String? = null,
    @SerializedName("tooltip_text")
    val tooltipText: String? = null,
    @SerializedName("tooltip_link")
    val tooltipLink: String? = null
): Serializable
