/*
 * Wraps an optional portal result and returns its unset fields as null.
 */
package allo.ua.data.models.portalCategory

import allo.ua.data.models.BaseResponse

data class PortalResponse(
    val result: PortalResult? = null
) : BaseResponse() {
    /**
     * A categoryId of 0 counts as missing and gives null.
     */
    fun getCategoryId(): Int? {
        return if (result != null && result.categoryId != 0) result.categoryId else null
    }

    /**
     * Blank names also give null.
     */
    fun getPortalName(): String? {
        return if (result != null && result.name.isNotBlank()) result.name else null
    }
}
