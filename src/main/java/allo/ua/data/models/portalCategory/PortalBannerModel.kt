package allo.ua.data.models.portalCategory

import Pb.c_2
import java.io.Serializable

/**
 * Every field has a default, so instances can be built without arguments.
 */
data class PortalBannerModel(
    var id: Int = 0,
    var index: Int = 0,
    @c_2("creative_name") val creativeName: String = "",
    val image: String = "",
    val url: String = "",
    @c_2("deep_link") val deepLink: String = "",
) : Serializable
