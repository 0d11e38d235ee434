/*
 * Groups banners with their total and category; categoryId and items can change after parsing.
 */
package allo.ua.data.models.portalCategory

import java.io.Serializable

data class PortalBannersResult(
    val id: Long = 0L,
    var categoryId: Int = 0,
    val total: Int = 0,
    val items: MutableList<PortalBannerModel> = mutableListOf()
) : Serializable
