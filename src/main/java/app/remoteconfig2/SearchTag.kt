/*
 * Gson model for one entry of search_tags, holding an id, a name, a url and a deeplink.
 */
package app.remoteconfig2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchTag(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("deeplink")
    val deeplink: String
) : Serializable
