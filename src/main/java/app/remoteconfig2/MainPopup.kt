/*
 * Gson model for the main_popup section, describing one popup with its id, texts, url and
 * deeplink, image, delay and active dates.
 */
package app.remoteconfig2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The start and end dates stay as the raw JSON strings, and nothing here parses or checks them.
 */
data class MainPopup(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("button") val button: String,
    @SerializedName("url") val url: String,
    @SerializedName("delay") val delay: Long,
    @SerializedName("date_start") val dateStart: String,
    @SerializedName("date_end") val dateEnd: String,
    @SerializedName("img") val img: String,
    @SerializedName("deeplink") val deeplink: String
) : Serializable
