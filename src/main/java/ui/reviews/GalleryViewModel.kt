/*
 * Pages through the review gallery of product, 21 entries per request, and posts each page to
 * galleryLiveData on the main thread. loadGallery returns early while a request is running or
 * after the server reports everything loaded, and page moves forward only after a successful
 * response.
 */
package ui.reviews

import allo.ua.data.api.ApiManager
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.utils.LogUtil
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.viewmodel.BaseViewModel

class GalleryViewModel : BaseViewModel() {
    var page = 1
    var allLoaded = false
    var isLoading = false

    val galleryLiveData = MutableLiveData<List<GalleryModel>?>(ArrayList())

    var product = Product()

    fun loadGallery() {
        if (isLoading || allLoaded) return
        isLoading = true
        disposables.add(
            ApiManager.getInstance()
                .getReviewGallery(product.productId, "all", "by_date", page, 21, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showSkeleton() }
                .doFinally {
                    // Runs after success and error alike, so a failed request does not block the
                    // next call.
                    isLoading = false
                    hideSkeleton()
                }
                .subscribe({ response ->
                    response?.let {
                        if (it.success == true) {
                            // A failed or errored request leaves page unchanged, so the next call
                            // retries the same page.
                            page++
                            it.result?.isAllLoaded?.let { flag -> allLoaded = flag }
                            // Only a non-empty gallery with counter above zero is posted,
                            // otherwise an empty list; each value holds only that page.
                            if (it.result?.gallery.isNullOrEmpty() != true && (it.result?.counter
                                    ?: 0) > 0
                            ) {
                                galleryLiveData.postValue(it.result?.gallery?.toList()!!)
                            } else {
                                galleryLiveData.postValue(ArrayList())
                            }
                        } else {
                            LogUtil.logMessage("getReviewGallery load failed: ws/reviewQuestion/gallery")
                        }
                    }
                }, { error -> LogUtil.logMessage(error.message) })
        )
    }

}
