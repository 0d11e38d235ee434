package allo.ua.data.models.portalCategory

import Pb.c_2
import java.io.Serializable

/**
 * Every field defaults to empty, zero or false, so a no-argument instance is valid.
 */
data class PortalModel(
    @c_2("item_id") val itemId: Long = 0L,
    @c_2("name") val name: String = "",
    @c_2("image") val image: String = "",
    @c_2("type") val type: String = "",
    @c_2("category_id") val categoryId: Int = 0,
    @c_2("deep_link") val deepLink: String = "",
    @c_2("url") val url: String = "",
    @c_2("sort") val sort: Int = 0,
    @c_2("banner") val banner: Boolean = false
) : Serializable
