/*
 * Serializable Gson model of a media label: description, icon and file URL, each nullable and
 * mutable.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MediaLabel: Serializable {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("url_to_file")
    var urlToFile: String? = null
}
