/*
 * Fetches portal data and portal banners for a category from the API and saves each result to Room
 * as it passes through map. Both network calls return the response unchanged after saving. The
 * getBannerResults and getPortalResult methods read the saved rows back by category id.
 */
package app.repository

import allo.ua.AlloApplication
import allo.ua.data.api.ApiManager
import allo.ua.data.models.portalCategory.PortalBannersResponse
import allo.ua.data.models.portalCategory.PortalBannersResult
import allo.ua.data.models.portalCategory.PortalResponse
import allo.ua.data.models.portalCategory.PortalResult
import allo.ua.data.room.db.AlloDatabase
import app.error.ErrorCallback
import io.reactivex.rxjava3.core.Single

object PortalRepository : PortalSource {

    override fun getPortal(categoryId: Int, errorCallback: ErrorCallback): Single<PortalResponse> =
        ApiManager.getInstance()
            .getPortal(categoryId, errorCallback)
            .map(PortalResultSaver)

    fun getPortalBanners(
        categoryId: Int,
        errorCallback: ErrorCallback,
    ): Single<PortalBannersResponse> =
        ApiManager.getInstance()
            .getPortalBanners(categoryId, errorCallback)
            .map {
                // The result is stamped with the requested category id, so getBannerResults can
                // find it by that id.
                it.result.categoryId = categoryId
                bannerDao.save(it.result)
                it
            }


    fun getBannerResults(categoryId: Int): Single<PortalBannersResult> =
        bannerDao.getByCategory(categoryId)

    fun getPortalResult(categoryId: Int): Single<PortalResult> =
        portalDao.getByCategory(categoryId)


    /**
     * A null result is not saved, but the response is still passed on unchanged.
     */
    object PortalResultSaver : (PortalResponse) -> PortalResponse {
        override fun invoke(response: PortalResponse): PortalResponse {
            response.result?.let { portalDao.save(it) }
            return response
        }
    }

    private val portalDao =
        AlloDatabase.getDatabase(AlloApplication.getInstance()).portalDao()

    private val bannerDao =
        AlloDatabase.getDatabase(AlloApplication.getInstance()).portalBannersDao()

}
