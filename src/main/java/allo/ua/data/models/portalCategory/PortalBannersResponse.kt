/*
 * Wraps a banners result in the shared base response type.
 */
package allo.ua.data.models.portalCategory

import allo.ua.data.models.BaseResponse

data class PortalBannersResponse(
    val result: PortalBannersResult
) : BaseResponse()
