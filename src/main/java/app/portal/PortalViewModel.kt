/*
 * Loads the portal data and its banners for a category id, and exposes each through a LiveData
 * that a screen observes. Each public load method starts two RxJava requests. One reads a result
 * stream directly and the other unwraps a response's result, and both post into the same LiveData.
 * An observer can therefore get up to two values per call, in whichever order the requests finish.
 * Every subscription is added to the inherited disposables, and a failed request is only logged,
 * so the LiveData keeps its previous value.
 */
package app.portal

import allo.ua.data.models.portalCategory.PortalBannersResult
import allo.ua.data.models.portalCategory.PortalResult
import allo.ua.utils.LogUtil
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.repository.PortalRepository
import app.viewmodel.BaseViewModel

class PortalViewModel : BaseViewModel() {

    /**
     * Holds the latest portal data. It stays empty until a request succeeds, because error
     * handlers never post here.
     */
    private val portalResult = MutableLiveData<PortalResult>()
    private val bannersResult = MutableLiveData<PortalBannersResult>()

    private val repository = PortalRepository

    /**
     * Second source for banners: passes this view model to the repository and unwraps the
     * response. Unlike loadPortalResponse, it posts the result without a null check.
     */
    private fun loadBannersResponse(mainCategoryId: Int) {
        disposables.add(
            repository.getPortalBanners(mainCategoryId, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val result = response.result
                        bannersResult.postValue(result)
                    },
                    { error ->
                        LogUtil.logMessage(error.message)
                    }
                )
        )
    }

    /**
     * Returns the mutable holder itself, so callers can both observe it and set values on it
     * directly.
     */
    fun getBannersResult(): MutableLiveData<PortalBannersResult> {
        return bannersResult
    }

    /**
     * Subscribes to getBannerResults first, then calls loadBannersResponse. Both requests run on
     * the io scheduler, so whichever finishes last leaves its value in bannersResult.
     */
    fun loadBanners(mainCategoryId: Int) {
        disposables.add(
            repository.getBannerResults(mainCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        bannersResult.postValue(result)
                    },
                    { error -> LogUtil.logMessage(error.message) }
                )
        )

        loadBannersResponse(mainCategoryId)
    }

    private fun loadPortalResponse(mainId: Int) {
        disposables.add(
            repository.getPortal(mainId, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val portalResult = response.result
                        // Skips null results, so observers keep the previous portal value instead
                        // of receiving null.
                        if (portalResult != null) {
                            this.portalResult.postValue(portalResult)
                        }
                    },
                    { error ->
                        LogUtil.logMessage(error.message)
                    }
                )
        )
    }

    fun getPortalResult(): MutableLiveData<PortalResult> {
        return portalResult
    }

    /**
     * Mirrors loadBanners: the direct result stream and the unwrapped response both feed
     * portalResult, and the unwrapped one only when it is non-null.
     */
    fun loadPortal(mainId: Int) {
        disposables.add(
            repository.getPortalResult(mainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        portalResult.postValue(result)
                    },
                    { error -> LogUtil.logMessage(error.message) }
                )
        )

        loadPortalResponse(mainId)
    }

}
