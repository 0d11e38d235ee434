/*
 * Loads a review photo gallery page by page and sends review votes, publishing results through
 * LiveData that the screen reads via getGallery and getVotes. loadGallery is guarded by the
 * loading and allLoaded flags and advances the page only on a successful response, while the
 * setters let the owner change those flags and the page. Both requests run on the computation
 * scheduler and deliver results on the main thread, and their subscriptions are added to
 * disposables.
 */
package ui.reviews

import allo.ua.data.api.ApiManager
import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.data.models.review_and_questions.VotesResponse
import allo.ua.utils.LogUtil
import androidx.lifecycle.MutableLiveData
import app.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.viewmodel.BaseViewModel

class ReviewGalleryViewModel : BaseViewModel() {
    private val gallery = MutableLiveData<List<GalleryModel>>(arrayListOf())
    /**
     * Holds the latest vote result and stays null until the first successful vote.
     */
    private val votes = MutableLiveData<ReviewLikeData?>()

    private var loading: Boolean = false
    private var allLoaded: Boolean = false
    private var page: Int = 1


    /**
     * A successful response posts the new count and liked flag for itemId. Unsuccessful responses
     * and errors are only logged, and a null response is ignored.
     */
    fun voteReview(type: String, isVoted: Boolean, itemId: Int) {
        disposables.add(
            ApiManager
                .getInstance()
                .addVote(type, isVoted, itemId, -1, this)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: VotesResponse? ->
                    if (response != null) {
                        if (response.isSuccess) {
                            votes.postValue(
                                ReviewLikeData(
                                    itemId,
                                    -1,
                                    response.result.dataSuccess.numberUsefulMarks,
                                    response.result.dataSuccess.liked,
                                )
                            )

                        } else {
                            LogUtil.logMessage("addVoteProduct failed: ws/reviewQuestion/addVote")
                        }
                    }
                }) { error: Throwable -> LogUtil.logMessage(error.message) }
        )

    }

    fun loadGallery(
        id: Int,
        size: Int = 21,
        type: String = "all",
        sortId: String = "by_date"
    ) {
        // A call made while a request is in flight, or after the last page, does nothing. loading
        // is set before subscribing, so a second call made in the meantime is dropped.
        if (!loading && !allLoaded) {
            loading = true
            disposables.add(
                ApiManager.getInstance().getReviewGallery(id, type, sortId, page, size, this)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { disposable ->
                        showSkeleton()
                    }
                    .doFinally {
                        hideSkeleton()
                    }
                    .subscribe({ reviewGalleryResponse ->
                        if (reviewGalleryResponse != null) {
                            if (reviewGalleryResponse.success == true) {
                                // The page advances only on success, for example from 1 to 2, so
                                // the next call requests the following page and a failed page is
                                // requested again.
                                page++
                                reviewGalleryResponse.result?.isAllLoaded?.let { allLoaded = it }
                                // A missing result, an empty gallery or a counter of zero or less
                                // all publish an empty list. Otherwise the page's items replace
                                // the previous value rather than being appended.
                                if (reviewGalleryResponse.result == null ||
                                    reviewGalleryResponse.result.gallery.isNullOrEmpty() ||
                                    (reviewGalleryResponse.result.counter ?: 0) <= 0
                                ) {
                                    gallery.postValue(ArrayList())
                                } else {
                                    gallery.postValue(reviewGalleryResponse.result.gallery!!.toMutableList())
                                }
                            } else {
                                LogUtil.logMessage("getReviewGallery load failed: ws/reviewQuestion/gallery")
                            }
                        }
                    }) {
                        LogUtil.logMessage(it.message)
                    }
            )
        }
    }

    fun getGallery(): MutableLiveData<List<GalleryModel>> {
        return gallery
    }

    fun getVotes(): MutableLiveData<ReviewLikeData?> {
        return votes
    }


    fun setAllLoaded(allLoaded: Boolean) {
        this.allLoaded = allLoaded
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setPage(page: Int) {
        this.page = page
    }

}
