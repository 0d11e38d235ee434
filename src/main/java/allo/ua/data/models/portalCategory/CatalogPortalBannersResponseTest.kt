/*
 * Wraps the banner result together with a success flag in one Serializable response.
 */
package allo.ua.data.models.portalCategory

import java.io.Serializable

data class CatalogPortalBannersResponseTest(
    val success: Boolean,
    val result: CatalogPortalBannersResultTest?,
) : Serializable
