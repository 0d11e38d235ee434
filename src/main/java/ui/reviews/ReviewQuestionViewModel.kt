/*
 * Backs a screen that lists a product's reviews and questions, paging them in from the API and
 * publishing the list through LiveData. The items property is the source of truth: each change
 * builds a new list and posts it, while the loader row shown during a tab load exists only in the
 * posted copy. Nested answers and comments for one entry load a page at a time through updateItem,
 * which rewrites only the matching wrappers. A successful vote updates LikesCache and the local
 * like store before voted is posted, and sent questions or answers report success through
 * answerAddedEvent.
 */
package ui.reviews

import allo.ua.data.api.ApiManager
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.review_and_questions.Item
import allo.ua.data.models.review_and_questions.PopupResponse
import allo.ua.data.models.review_and_questions.ReviewQuestionResponse
import allo.ua.data.models.review_and_questions.VotesResponse
import allo.ua.ui.youtube.YoutubeLinks
import allo.ua.utils.LogUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.GenericEventLiveData
import app.reviews.GalleryState
import kotlin.math.min
import app.data.review.ReviewLikeRepositoryImpl
import app.logging.Logger
import checkout2.GalleryModelMapper
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel
import cache.LikesCache

class ReviewQuestionViewModel : BaseViewModel() {

    /**
     * Shared by loadAnswers and loadComments, so only one nested page of either kind loads at a
     * time across all entries; a call made while it is set is dropped, not queued.
     */
    private var loadingPage = false

    /**
     * True from subscription until the tab request ends; loadTabItems returns early while it is
     * set.
     */
    var loadingMore: Boolean = false

    /**
     * Set from the server's isAllLoaded flag after a successful page; once true, loadTabItems
     * makes no further requests.
     */
    var allLoaded: Boolean = false

    private val itemsMutable = MutableLiveData<List<ReviewListWrapperModel>?>(null)

    val itemsLive: LiveData<List<ReviewListWrapperModel>?> get() = itemsMutable

    /**
     * Holds the loaded wrappers without any loader row; updates replace the list instead of
     * mutating it, and the new list is what gets posted.
     */
    var items: List<ReviewListWrapperModel> = ArrayList()

    val answerAddedEvent = GenericEventLiveData<Boolean>()

    private val votesMutable = MutableLiveData<CommentsBlock?>()

    /**
     * Used only for nested answer and comment pages; loadTabItems has its own pageSize parameter,
     * defaulting to 10, which shadows this field.
     */
    val pageSize = 3

    /**
     * Carries the (parentId, itemId) of the last successful vote, posted only after LikesCache
     * already holds the new count for that key.
     */
    private val votedMutable = MutableLiveData<Pair<Int, Int>>()
    val voted: LiveData<Pair<Int, Int>> get() = votedMutable

    private val galleryMutable = MutableLiveData<GalleryState>()
    val galleryLive: LiveData<GalleryState> get() = galleryMutable

    var product: Product = Product()

    var selectedTab: Int = 1
        private set

    /**
     * Next tab page to request, starting at 1.
     */
    var page: Int = 1

    /**
     * Each gallery URL becomes a GalleryItem with its index and a YouTube flag, and the state
     * keeps the tapped position; an entry with no gallery still posts an empty state at that
     * position, so both paths post a value.
     */
    fun loadGallery(item: Item, position: Int) {
        val galleryItems = item.gallery ?: run {
            galleryMutable.postValue(GalleryState(ArrayList(), position))
            return
        }
        val galleryItemModel = galleryItems.mapIndexed { index, url ->
            GalleryItem(
                GalleryModelMapper.toGalleryModel(item, url, index),
                url,
                YoutubeLinks.isYoutubeUrl(url),
                false
            )
        }
        galleryMutable.postValue(
            GalleryState(
                items = galleryItemModel,
                position = position
            )
        )
    }

    fun loadTabItems(
        productId: Int,
        tabId: String = "all",
        sortId: String = "by_date",
        search: String? = null,
        pageSize: Int = 10
    ) {

        // Stops overlapping page requests and any request after the server has reported everything
        // loaded.
        if (loadingMore || allLoaded) {
            return
        }

        val source = ApiManager.getInstance()
            .getReviewQuestionsTabItems(productId, sortId, search, tabId, page, pageSize, null, null, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val loadLive = source
            .doOnSubscribe {
                loadingMore = true
                // The loader row goes only into a posted copy, never into items, so later appends
                // and updateItem calls never see it.
                val loadingItem = ReviewListWrapperModel(model = null, isLoader = true)
                itemsMutable.postValue(items.toMutableList().apply { add(loadingItem) }.toList())
            }.doFinally {
                // Runs once the request succeeds, fails or is disposed; reposting items drops the
                // loader row, and clearing the flag lets the next call proceed.
                loadingMore = false
                itemsMutable.postValue(items.toMutableList().toList())
            }

        disposables.add(
            loadLive.subscribe({ response: ReviewQuestionResponse? ->
                if (response?.success == true) {
                    // The page advances only on success, whether or not the response carried any
                    // items; a failed page is asked for again by the next load.
                    page++
                    response.reviewQuestionResult?.reviewsQuestionsBlock?.itemsBlock?.all?.let { all ->
                        all.items
                            ?.map { item -> ReviewListWrapperModel(model = item) }
                            ?.also { newItems -> items = (items + newItems).toList() }
                            ?.also { itemsMutable.postValue(items) }

                        // Set only when the all block exists; a null isAllLoaded counts as false
                        // and leaves more pages open.
                        allLoaded = all.isAllLoaded == true
                    }
                } else {
                    LogUtil.logMessage("getReviewQuestion load failed: ws/reviewQuestion/getTabItems")
                }
            }, { error -> LogUtil.logMessage(error.message) })
        )
    }

    fun sendQuestion(itemId: Int, text: String, name: String) {
        // Sent through addAnswer with the stored user id; the outcome arrives only through
        // answerAddedEvent.
        val userId = AppPrefs.getInstance().userId

        val single: Single<PopupResponse> = ApiManager.getInstance().addAnswer(userId, itemId, text, name, this)

        handlePopupResponse(single)
    }

    fun sendAnswer(itemId: Int, text: String, name: String) {
        // Same flow as sendQuestion, but the request goes through addComment.
        val userId = AppPrefs.getInstance().userId

        val single: Single<PopupResponse> = ApiManager.getInstance().addComment(userId, itemId, text, name, this)

        handlePopupResponse(single)
    }

    fun handlePopupResponse(single: Single<PopupResponse>) {
        disposables.add(
            single.subscribe({ response: PopupResponse? ->
                if (response?.result?.action == "success") {
                    answerAddedEvent.postGeneric(true)
                } else {
                    Logger.verbose("Failed ws/reviewQuestion/addAnswer")
                }
            }, { e: Throwable? ->
                Logger.verbose("Failed ws/reviewQuestion/addAnswer, e: $e")
            })
        )
    }

    fun addVote(voteType: String, isPositive: Boolean, parentId: Int, itemId: Int) {
        val d = ApiManager.getInstance()
            .addVote(voteType, isPositive, parentId, itemId, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: VotesResponse? ->

                if (response != null) {
                    // A null response or isSuccess false changes no state, and the false case is
                    // logged.
                    if (response.isSuccess) {
                        val votesCount = response.result.dataSuccess.numberUsefulMarks
                        val isLiked = response.result.dataSuccess.liked

                        // Replaces any earlier entry for the same (parentId, itemId) with the
                        // server's count and liked state.
                        LikesCache.likes.put(
                            Pair(parentId, itemId),
                            ReviewLikeData(parentId, itemId, votesCount, isLiked)
                        )

                        // Keeps the local like store in line with the server: a like is inserted,
                        // with its disposable tracked with the rest, and an unlike is deleted.
                        if (isLiked) {
                            disposables.add(
                                ReviewLikeRepositoryImpl.insertLike(parentId, itemId).subscribe {
                                    // no-op
                                }
                            )
                        } else {
                            ReviewLikeRepositoryImpl.delete(parentId, itemId)
                        }

                        votedMutable.postValue(Pair(parentId, itemId))

                    } else {
                        LogUtil.logMessage("addVoteProduct failed: ws/reviewQuestion/addVote")
                    }
                }

            }, { error: Throwable ->
                LogUtil.logMessage(error.message)
            })
        disposables.add(d)
    }

    fun loadAnswers(productId: Int, itemId: Int, commentCount: Int, page: Int) {
        if (loadingPage) return
        loadingPage = true
        val d = ApiManager.getInstance()
            .getQuestionAnswers(productId, itemId, page, pageSize, this)
            .doOnSubscribe {
                // Marks the entry as loading comments before the request; doFinally clears the
                // mark however the request ends.
                setItemExpanded(itemId, isCommentLoading = true)
            }
            .doFinally {
                setItemExpanded(itemId, isCommentLoading = false)
                loadingPage = false
            }
            .subscribe({ r: CommentsResponse? ->
                r?.result?.answersBlock?.items?.let { items ->
                    val loadedCount = (page - 1) * pageSize + items.size
                    // Example: page 2 with pageSize 3 returning 3 answers gives loadedCount 6;
                    // with commentCount 10, remaining is 4 and readMore is min(3, 4) = 3, with
                    // commentCount 7 it is 1, and a zero or negative remainder hides the read-more
                    // button.
                    val remaining = commentCount - loadedCount
                    val readMore = min(3, remaining)

                    val mapped = items.map {
                        // Each answer is tagged with the id of the entry it belongs to and then
                        // appended after the comments already shown, while commentsPaginationPage
                        // becomes page + 1 for the next request.
                        it.copy(answeredCommentId = itemId)
                    }

                    updateItem(itemId) { item ->
                        item.copy(
                            isLoaderComments = false,
                            readMoreCount = readMore,
                            readMoreButtonVisible = readMore > 0,
                            comments = item.comments + mapped,
                            commentsExpanded = true,
                            commentsPaginationPage = page + 1
                        )
                    }
                }
            }, { e: Throwable? ->
                Logger.verbose("Failed ws/reviewQuestion/getAnswers, e: $e")
            })
        disposables.add(d)
    }

    /**
     * Same paging and readMore arithmetic as loadAnswers, but fetches review comments and shares
     * the loadingPage guard with it, so the two never run together.
     */
    fun loadComments(productId: Int, reviewId: Int, commentCount: Int, page: Int) {
        if (loadingPage) return
        loadingPage = true
        val d = ApiManager.getInstance()
            .getReviewComments(productId, reviewId, page, pageSize, this)
            .doOnSubscribe { setItemExpanded(reviewId, isCommentLoading = true) }
            .doFinally {
                setItemExpanded(reviewId, isCommentLoading = false)
                loadingPage = false
            }
            .subscribe({ r: CommentsResponse? ->
                r?.result?.commentsBlock?.items?.let { items ->
                    val loadedCount = (page - 1) * pageSize + items.size
                    val remaining = commentCount - loadedCount
                    val readMore = min(3, remaining)
                    val mapped = items.map { it.copy(answeredCommentId = reviewId) }

                    updateItem(reviewId) { item: ReviewListWrapperModel ->
                        item.copy(
                            isLoaderComments = false,
                            readMoreCount = readMore,
                            readMoreButtonVisible = readMore > 0,
                            comments = item.comments + mapped,
                            commentsExpanded = true,
                            commentsPaginationPage = page + 1
                        )
                    }
                }

            }, { e: Throwable? ->
                Logger.verbose("Failed ws/reviewQuestion/getComments, e: $e")
            })
        disposables.add(d)
    }

    /**
     * Applies transform to every wrapper whose model itemId equals id, leaves wrappers with a null
     * model untouched, and posts the rebuilt list even when nothing matched.
     */
    private fun updateItem(
        id: Int,
        transform: (ReviewListWrapperModel) -> ReviewListWrapperModel
    ) {
        items = items.map { wrapper ->
            if (wrapper.model?.itemId == id) transform(wrapper) else wrapper
        }
        itemsMutable.postValue(items)
    }

    /**
     * Toggles only the comment-loader flag, returning the same wrapper when the flag already has
     * the requested value; the list is still reposted.
     */
    private fun setItemExpanded(itemId: Int, isCommentLoading: Boolean) {
        updateItem(itemId) { item ->
            if (item.isLoaderComments == isCommentLoading) item else item.copy(
                isLoaderComments = isCommentLoading
            )
        }
    }

    override fun onCleared() {
        // Disposing pending requests keeps their callbacks from posting into a cleared view model.
        disposables.clear()
        super.onCleared()
    }
}
