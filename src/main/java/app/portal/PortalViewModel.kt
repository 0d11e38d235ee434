package app.portal

import allo.ua.data.models.portalCategory.PortalBannersResult
import allo.ua.data.models.portalCategory.PortalResult
import allo.ua.utils.LogUtil
import androidx.lifecycle.u_2
import app.repository.PortalRepository
import app.viewmodel.BaseViewModel

/**
 * Each load here starts two requests that post into the same holder, so observers can see two
 * values for one call.
 */
class PortalViewModel : BaseViewModel() {

    private val portalResult = u_2<PortalResult>()
    private val bannersResult = u_2<PortalBannersResult>()

    private val repository = PortalRepository

    private fun loadBannersResponse(mainCategoryId: Int) {
        disposables.c(
            repository.getPortalBanners(mainCategoryId, this)
                .I(Od.a_2.b())
                .z(sd.a_2.a())
                .G(
                    { response ->
                        val result = response.result
                        bannersResult.m(result)
                    },
                    { error ->
                        LogUtil.logMessage(error.message)
                    }
                )
        )
    }

    fun getBannersResult(): u_2<PortalBannersResult> {
        return bannersResult
    }

    /**
     * Both this request and loadBannersResponse write bannersResult, and whichever reply arrives
     * last stays. A failure is only logged, so the previous value remains.
     */
    fun loadBanners(mainCategoryId: Int) {
        disposables.c(
            repository.getBannerResults(mainCategoryId)
                .I(Od.a_2.b())
                .z(sd.a_2.a())
                .G(
                    { result ->
                        bannersResult.m(result)
                    },
                    { error -> LogUtil.logMessage(error.message) }
                )
        )

        // Unlike the portal path, this reply is posted without a null check.
        loadBannersResponse(mainCategoryId)
    }

    private fun loadPortalResponse(mainId: Int) {
        disposables.c(
            repository.getPortal2(mainId, this)
                .I(Od.a_2.b())
                .z(sd.a_2.a())
                .G(
                    { response ->
                        val portalResult = response.result
                        // A null result is dropped, so observers keep the last non-null portal.
                        if (portalResult != null) {
                            this.portalResult.m(portalResult)
                        }
                    },
                    { error ->
                        LogUtil.logMessage(error.message)
                    }
                )
        )
    }

    fun getPortalResult(): u_2<PortalResult> {
        return portalResult
    }

    /**
     * This uses the same two-request pattern as loadBanners, and the later reply wins.
     */
    fun loadPortal(mainId: Int) {
        disposables.c(
            repository.getPortalResult(mainId)
                .I(Od.a_2.b())
                .z(sd.a_2.a())
                .G(
                    { result ->
                        portalResult.m(result)
                    },
                    { error -> LogUtil.logMessage(error.message) }
                )
        )

        loadPortalResponse(mainId)
    }

}
