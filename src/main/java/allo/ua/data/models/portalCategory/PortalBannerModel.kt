/*
 * Holds one banner from the JSON, mapping its snake_case keys and falling back to empty or zero
 * values.
 */
package allo.ua.data.models.portalCategory

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PortalBannerModel(
    var id: Int = 0,
    var index: Int = 0,
    @SerializedName("creative_name") val creativeName: String = "",
    val image: String = "",
    val url: String = "",
    @SerializedName("deep_link") val deepLink: String = "",
) : Serializable
