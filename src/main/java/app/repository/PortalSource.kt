/*
 * Declares the network portal lookup by category, as provided by PortalRepository.
 */
package app.repository

import allo.ua.data.models.portalCategory.PortalResponse
import app.error.ErrorCallback
import io.reactivex.rxjava3.core.Single

interface PortalSource {
    fun getPortal(categoryId: Int, errorCallback: ErrorCallback): Single<PortalResponse>
}
