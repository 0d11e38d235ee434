/*
 * Holds the state of a product's reviews and questions screen: two paged lists, their sort
 * options, tab counters, ratings, review filters, a search query and a review photo gallery. Both
 * lists share one LiveData, `reviews`, which shows whichever tab is current. loadReviews and
 * loadQuestions fetch ten items per page through ApiManager, merge them into their own list and
 * post a copy while their tab is active. Search text arrives through a debounced subject and
 * restarts paging of the current tab, and applyFilter does the same for reviews. loadFeedbackBlock
 * stores the block whose ratings the first review load reads, then opens the reviews tab, so the
 * order of these two steps decides whether ratings are filled. Comment and answer threads load
 * three at a time and are written back into the matching list item by id.
 */
package app.reviews

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import allo.ua.data.api.ApiManager
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.review_and_questions.FilteringItem
import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.data.models.review_and_questions.Item
import allo.ua.data.models.review_and_questions.PopupResponse
import allo.ua.data.models.review_and_questions.ReviewGalleryResponse
import allo.ua.data.models.review_and_questions.ReviewQuestionResponse
import allo.ua.data.models.review_and_questions.VotesResponse
import allo.ua.data.models.reviews.FeedbackBlock
import allo.ua.data.models.reviews.FeedbackBlockResponse
import allo.ua.ui.youtube.YoutubeLinks
import allo.ua.utils.LogUtil
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.event.GenericEventLiveData
import app.event.ProgressLiveData
import app.event.ProgressState
import app.logging.Logger
import app.prefs.AppPrefs
import app.viewmodel.BaseViewModel
import checkout2.GalleryModelMapper
import ui.reviews.CommentsResponse
import ui.reviews.GalleryItem
import ui.reviews.ReviewLikeData
import ui.reviews.ReviewListWrapperModel
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Every subscription made here is added to `disposables` from BaseViewModel.
 */
class ReviewsViewModel : BaseViewModel() {

    /**
     * Sort options for each tab. Their isActive flags are rewritten in place after every
     * successful load, and the active one is read back to repeat the current sort on reloads.
     */
    private var reviewTabs:MutableList<SortOption>? = null
    private var questionTabs:MutableList<SortOption>? = null
    private var feedbackBlock: FeedbackBlock? = null
    /**
     * Set after the first successful reviews load. Until then, loadReviews also builds the tab
     * counters and ratings. switchTab reposts the cached list and options only when the matching
     * flag is true.
     */
    private var reviewsLoaded = false
    private var questionsLoaded = false
    /**
     * A single in-flight guard shared by loadComments and loadAnswers. While either request runs,
     * both methods return at once. Each request's doFinally clears it.
     */
    private var isVoting = false
    private var isVoteLocked = false

    /**
     * Loading and all-loaded flags for each source. A loader returns early while its request runs,
     * or once its list is non-empty and the server has reported everything loaded.
     */
    private var isReviewsLoading = false
    private var reviewsAllLoaded = false
    private var isQuestionsLoading = false
    private var questionsAllLoaded = false
    private var galleryAllLoaded = false
    private var isGalleryLoading = false
    /**
     * Total gallery size as last reported by the server. It is stored only when the page had
     * entries and the counter was positive.
     */
    private var galleryCounter = 0

    /**
     * Shared output for both tabs. It holds the review list or the question list, depending on
     * currentTab. While a later page loads, it also has a trailing loader row.
     */
    private val mutableReviews = MutableLiveData<List<ReviewListWrapperModel>?>(null)
    val reviews: LiveData<List<ReviewListWrapperModel>?> = mutableReviews
    private val mutableGalleryItemsState = MutableLiveData<GalleryState>()
    val galleryItems: LiveData<GalleryState> = mutableGalleryItemsState
    private val mutableTabs = MutableLiveData<List<SortOption>?>(null)
    private val tabs: LiveData<List<SortOption>?> = mutableTabs
    /**
     * First is the reviews tab suffix and second is the questions one. Each looks like " (12)", or
     * is empty when the count is zero.
     */
    private val mutableTabCounts = MutableLiveData<Pair<String, String>?>()
    private val tabCounts: LiveData<Pair<String, String>?> = mutableTabCounts
    private val mutableRatings = MutableLiveData<List<Pair<String, Int>>?>()
    private val ratings: LiveData<List<Pair<String, Int>>?> = mutableRatings
    private val mutableVoteResult = MutableLiveData<ReviewLikeData?>()
    private val voteResult: LiveData<ReviewLikeData?> = mutableVoteResult
    private val mutableGallery = MutableLiveData<List<GalleryModel>>(ArrayList())
    private val gallery: LiveData<List<GalleryModel>> = mutableGallery
    private val commentAdded: GenericEventLiveData<Boolean> = GenericEventLiveData()
    private val galleryLoadState = ProgressLiveData()
    private val reviewsLoadState = ProgressLiveData()
    /**
     * Page size for comment and answer requests only. Tab items are requested 10 per page and the
     * gallery 21 per page.
     */
    private val pageSize = 3
    private val voteEvents = GenericEventLiveData<Pair<Int, Boolean>>()
    /**
     * Raw search text from the UI. The init pipeline turns it into reloads.
     */
    private val queryInput: PublishSubject<String> = PublishSubject.create()
    /**
     * The current search text. switchTab clears it, and refreshTab, refreshIfSelectionChanged and
     * applyFilter pass it on to the loaders.
     */
    private var query: String = ""

    private var currentTab: ReviewTab = ReviewTab.NONE
    /**
     * Accumulated pages of each tab. updateItemById replaces these with new lists instead of
     * editing them.
     */
    private var reviewList: ArrayList<ReviewListWrapperModel> = ArrayList()
    private var questionList: ArrayList<ReviewListWrapperModel> = ArrayList()
    private var product: Product = Product()

    /**
     * Next page to request for each source. Each starts at 1 and goes up after every successful
     * load. A reload resets it to 1, so the result replaces the list instead of extending it.
     */
    private var reviewsPage: Int = 1
        private var questionsPage: Int = 1
    private var galleryPage: Int = 1
    /**
     * Last Parcelable saved for each tab, with one entry per tab.
     */
    private val savedStates = mutableMapOf<ReviewTab, Parcelable?>()
    private val mutableFilteringItems = MutableLiveData<List<FilteringItem>?>()
    private val filteringItems: LiveData<List<FilteringItem>?> = mutableFilteringItems
    /**
     * Active review filters, keyed "filters[code][]". Keys are unique, so only one value per
     * filter code is kept. Insertion order is kept.
     */
    private val filters = LinkedHashMap<String, String>()


    /**
     * Emits only after the text has been stable for 500 ms and skips a value equal to the previous
     * one. So typing "ab" quickly sends a single reload, and returning to the same text after a
     * pause sends none. Handling happens on the main thread.
     */
    init {
        disposables.add(
            queryInput
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ q ->
                    setQuery(q)
                    reloadSearch(q)
                })
        )


    }

    /**
     * Returns the active sort option of the current tab. Any tab other than REVIEWS, NONE
     * included, reads the question options. Returns null when no option is active or the options
     * are unset.
     */
    private fun findSelectedTab(): SortOption? {
        return (if (currentTab == ReviewTab.REVIEWS) reviewTabs else questionTabs)?.find { it.isActive }
    }

    /**
     * Restarts the current tab from page 1 with the current sort. Clearing the list lets the
     * loader's guard pass, and page 1 makes the result replace the list.
     */
    private fun reloadSearch(q: String) {
        val selected = findSelectedTab()
        if (currentTab == ReviewTab.REVIEWS) {
            reviewList.clear()
            reviewsPage = 1
            reviewsAllLoaded = false
            loadReviews(product.productId, selected?.sortId, selected?.sortOrder, q)
        } else {
            questionList.clear()
            questionsPage = 1
            questionsAllLoaded = false
            loadQuestions(product.productId, selected?.sortId, selected?.sortOrder, q)
        }
    }

    /**
     * Returns the same wrapper when the flag already matches, so no copy is made, but
     * updateItemById still rebuilds and posts the whole list.
     */
    private fun setCommentsLoading(itemId: Int, loading: Boolean) {
       updateItemById(itemId) {
           if (it.isLoaderComments == loading) it else it.copy(isLoaderComments = loading)
       }
    }


    /**
     * Builds a new list of the current tab with transform applied to each wrapper whose model has
     * the given itemId, and posts that list. A separate copy becomes the backing list, so later
     * in-place changes to it do not alter what observers received. Wrappers without a model, such
     * as loader rows, pass through unchanged. Only the current tab's list is searched, so an id
     * from the other tab just reposts the current list.
     */
    private fun updateItemById(
        id: Int,
        transform: (ReviewListWrapperModel) -> ReviewListWrapperModel
    ) {
        val updated = ArrayList<ReviewListWrapperModel>()
        if (currentTab == ReviewTab.REVIEWS) {
            for (w in reviewList) {
                val m = w.model
                updated.add(
                    if (m != null && m.itemId == id) transform(w) else w
                )
            }
            this.reviewList = ArrayList(updated.toMutableList())
        } else {
            for (w in questionList) {
                val m = w.model
                updated.add(
                    if (m != null && m.itemId == id) transform(w) else w
                )
            }
            this.questionList = ArrayList(updated.toMutableList())
        }
        mutableReviews.postValue(updated)
    }

    fun getGalleryPage() = galleryPage

    fun getReviewsPage() = reviewsPage

    fun getQueryInput() = queryInput

    fun getVoteEvents() = voteEvents

    fun getCommentAdded() = commentAdded

    fun getGalleryLoadState() = galleryLoadState

    /**
     * Sends a vote for liking or disliking a review or question.
     * Handles the success and error scenarios.
     */
    fun sendVote(type: String, like: Boolean, parentItemId: Int, childItemId: Int) {
        // The request runs on the io scheduler and its result arrives on the main thread. Only a
        // successful response posts a ReviewLikeData. Other outcomes are only logged.
        val single: Single<VotesResponse> = ApiManager.getInstance().addVote(
            type,
            like,
            parentItemId,
            childItemId,
            this
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            single.subscribe(
                { response ->
                    // Handle response
                    if (response == null) return@subscribe
                    if (response.isSuccess) {
                        val numberUsefulMarks = response.result.dataSuccess.numberUsefulMarks
                        val liked = response.result.dataSuccess.liked
                        // parentItemId and childItemId are passed to ReviewLikeData in the same
                        // order they were received.
                        val likeModel = ReviewLikeData(
                            parentItemId, childItemId,
                            numberUsefulMarks, liked
                        )
                        // Notify listeners about the vote
                        mutableVoteResult.postValue(likeModel)

                    } else {
                        LogUtil.logMessage("addVoteProduct failed: ws/reviewQuestion/addVote")
                    }
                }, {
                    LogUtil.logMessage(it.message)
                })
        )
    }

    /**
     * Fetches page `page` of answers to question itemId, three per page, and appends them to that
     * item's comments. Returns at once while another comment or answer request runs, or while
     * isVoteLocked is set.
     */
    fun loadAnswers(productId: Int, itemId: Int, commentCount: Int, page: Int) {
            if (isVoting || isVoteLocked) return
            isVoting = true
            val single: Single<CommentsResponse> =
                ApiManager.getInstance().getQuestionAnswers(productId, itemId, page, pageSize, this)
            // doOnSubscribe shows the item's loader when the request starts. doFinally hides it
            // and releases the guard after success, error or disposal alike.
            val upstream: Single<CommentsResponse> = single
                .doOnSubscribe { setCommentsLoading(itemId, true) }
                .doFinally {
                    // The flag is cleared here, in the same block that turns off the loader for
                    // the item.
                    setCommentsLoading(itemId, false)
                   isVoting = false
                }
            disposables.add(
                upstream.subscribe({ response ->
                    if (response == null) return@subscribe
                    // A missing answers block or item list ends the handler without changing the
                    // item. The loader is still cleared by doFinally.
                    val bodyData = response.result?.answersBlock ?: return@subscribe
                    // Extract fields from body data
                    val items = bodyData.items ?: return@subscribe
                    // For example, with page = 2, pageSize = 3 and 3 items received,
                    // receivedCount = 6. With commentCount = 10 this gives min(3, 4) = 3, and with
                    // commentCount = 7 it gives 1. When the result is zero or negative, the button
                    // is hidden.
                    val receivedCount = (page - 1) * pageSize + items.size
                    val readMoreCount = min(3, commentCount - receivedCount)
                    val readMoreButtonVisible = readMoreCount > 0

                    // Mark each answered/comment item with the answered ID
                    val processedItems = items.map { it.copy(answeredCommentId = itemId) }
                    // New answers are appended to the existing ones, so page 1 followed by page 2
                    // accumulates. commentsPaginationPage is set to the next page to ask for, for
                    // example 3 after page 2.
                    updateItemById(itemId) { model ->
                        val updatedComments = model.comments + processedItems

                        model.copy(
                            isLoaderComments = false,
                            readMoreCount = readMoreCount,
                            readMoreButtonVisible = readMoreButtonVisible,
                            comments = updatedComments,
                            commentsExpanded = true,
                            commentsPaginationPage = page + 1
                        )
                    }
                },  {
                    Logger.forest.verbose("Failed ws/reviewQuestion/getAnswers, e: $it")
                }
                ))
        }

    fun getReviewsLoadState() = reviewsLoadState

    /**
     * Picks the reviews suffix on the reviews tab and the questions suffix on any other tab.
     * Returns null until the counters are first posted.
     */
    fun getSelectedTabCount(): String? {
       val pair = tabCounts.getValue()
        return if (currentTab == ReviewTab.REVIEWS) pair?.first else pair?.second
    }

    fun getTabCounts() = tabCounts

    fun getCurrentTab() = currentTab

    fun getTabs() = tabs

    fun getQuestionTabs() = questionTabs

    fun getReviewTabs() = reviewTabs

    fun isReviewsLoaded() = reviewsLoaded

    fun getVoteResult() = voteResult

    /**
     * Reloads the current tab from page 1 only when the requested sort differs from the active
     * option. With no active option, the call is skipped only if code and subType are both null.
     */
    fun refreshIfSelectionChanged(productId: Int, code: String?, subType: String?) {
        val current = if (currentTab == ReviewTab.REVIEWS) reviewTabs else questionTabs
        val selected = current?.find { it.isActive }
        val unchanged = selected?.sortId == code && selected?.sortOrder == subType
        if(unchanged) return
       when(currentTab){
           // The all-loaded flag is not reset here, but the cleared list is enough for the
           // loader's guard to pass.
           ReviewTab.REVIEWS -> {
               reviewList.clear()
               reviewsPage = 1
               loadReviews(productId, code, subType, query)
           }
           ReviewTab.QUESTIONS -> {
               questionList.clear()
               questionsPage = 1
               loadQuestions(productId, code, subType, query)
           }

           ReviewTab.NONE -> {}
       }
    }


    /**
     * Works the same way as loadAnswers, but for review comments: three per page, the shared
     * isVoting guard, and results appended to the item with itemId in the current tab.
     */
    fun loadComments(productId: Int,itemId: Int,commentCount:Int, page: Int) {

        if (isVoting) return
        isVoting = true

        val single: Single<CommentsResponse> =
            ApiManager.getInstance().getReviewComments(productId, itemId, page, pageSize, this)
        val upstream: Single<CommentsResponse> = single
            .doOnSubscribe { setCommentsLoading(itemId, true) }
            .doFinally {
                setCommentsLoading(itemId, false)
                isVoting = false
            }
        disposables.add(
            upstream.subscribe({ response ->
                if (response == null) return@subscribe
                val bodyData = response.result?.commentsBlock ?: return@subscribe
                // Extract fields from body data
                val items = bodyData.items ?: return@subscribe
                // For example, with page = 1, pageSize = 3, 2 items and
                // commentCount = 4: receivedCount is 2 and readMoreCount is min(3, 2)
                // = 2.
                val receivedCount = (page - 1) * pageSize + items.size
                val readMoreCount = min(3, commentCount - receivedCount)
                val readMoreButtonVisible = readMoreCount > 0

                // Mark each answered/comment item with the answered ID
                val processedItems = items.map { it.copy(answeredCommentId = itemId) }
                updateItemById(itemId) { model ->
                    val updatedComments = model.comments + processedItems

                    model.copy(
                        isLoaderComments = false,
                        readMoreCount = readMoreCount,
                        readMoreButtonVisible = readMoreButtonVisible,
                        comments = updatedComments,
                        commentsExpanded = true,
                        commentsPaginationPage = page + 1
                    )
                }
            }, {
                Logger.forest.verbose("Failed ws/reviewQuestion/getComments, e: $it")
            }
            ))
    }


    /**
     * Unlike refreshIfSelectionChanged, nothing is reset here. The loader requests its next page
     * with the given sort and the current query, or does nothing if its guard applies.
     */
    fun refreshTab(productID: Int, code: String?, subType: String?) {
        when (currentTab) {
            ReviewTab.REVIEWS -> loadReviews(productID, code, subType, query)
            ReviewTab.QUESTIONS -> loadQuestions(productID, code, subType, query)
            ReviewTab.NONE -> Unit
        }
    }

    /**
     * Loads and maps gallery items into [GalleryItem]
     * and notifies UI with a [GalleryState] phase.
     */
    fun loadGalleryItems(item: Item, idResult: Int) {
        // Each url becomes a GalleryItem carrying its position, counted from 0, and a YouTube
        // flag. For example, two urls get indices 0 and 1. A null gallery still posts an empty
        // state that carries idResult.
        val result: ArrayList<GalleryItem> = ArrayList()
        val galleries: List<String>? = item.gallery
        if (galleries == null) {
            mutableGalleryItemsState.postValue(GalleryState(result, idResult))
            return
        }

        var index = 0
        for (url in galleries) {
            val galleryModel = GalleryModelMapper.toGalleryModel(item, url, index++)
            val isYoutube = YoutubeLinks.isYoutubeUrl(url)
            result.add(GalleryItem(galleryModel, url, isYoutube, false))
        }

        mutableGalleryItemsState.postValue(GalleryState(result, idResult))
    }

    fun saveTabState(type: ReviewTab, parcelable: Parcelable?) {
        savedStates[type] = parcelable
    }


    fun getQuery() = query

    fun setQuery(query: String) {
        this.query = query
    }

    /**
     * Does nothing if type is already current. While a search is active, the list of the tab being
     * left is cleared, so it reloads without the search next time. The target's cached list and
     * sort options are reposted if it was loaded before.
     */
    fun switchTab(type: ReviewTab, productId: Int) {
        if (type == currentTab) return
        currentTab = type
        when (type) {
            ReviewTab.REVIEWS -> {
                if (query.isNotEmpty()) questionList.clear()
                if (reviewsLoaded) {
                    mutableReviews.postValue(reviewList)
                    mutableTabs.postValue(reviewTabs)
                }
            }
            ReviewTab.QUESTIONS -> {
                if (query.isNotEmpty()) reviewList.clear()
                if (questionsLoaded) {
                    mutableReviews.postValue(questionList)
                    mutableTabs.postValue(questionTabs)
                }
            }
            ReviewTab.NONE -> {}
        }
        // The query is cleared before the second step. So the else branches below post the cached
        // list whenever it is non-empty. An empty list starts a fresh load with no query, using
        // the tab's active sort.
        query = ""
        when (type) {
            ReviewTab.REVIEWS -> {
                if (reviewList.isEmpty()) {
                    // The loader's doFinally turns this progress off again.
                    reviewsLoadState.postProgress(ProgressState(true))
                    val selected = reviewTabs?.find { it.isActive }
                    loadReviews(productId, selected?.sortId, selected?.sortOrder)
                } else if (query.isEmpty()) {
                    mutableReviews.postValue(reviewList)
                }
            }
            ReviewTab.QUESTIONS -> {
                if (questionList.isEmpty()) {
                    reviewsLoadState.postProgress(ProgressState(true))
                    val selected = questionTabs?.find { it.isActive }
                    loadQuestions(productId, selected?.sortId, selected?.sortOrder)
                } else if (query.isEmpty()) {
                    mutableReviews.postValue(questionList)
                }
            }
            ReviewTab.NONE -> {}
        }
    }

    fun setFeedbackBlock(feedbackBlock: FeedbackBlock?) {
        this.feedbackBlock = feedbackBlock
    }

    fun setQuestionsLoaded(loaded: Boolean) {
        this.questionsLoaded = loaded
    }

    fun getFeedbackBlock() = feedbackBlock

    fun setReviewsLoaded(loaded: Boolean) {
        this.reviewsLoaded = loaded
    }


    /**
     * When the response carries a feedback block, it is stored, the search is cleared and the
     * reviews tab is opened. If reviews is already current, switchTab returns early and no load
     * starts. A response without a block changes nothing.
     */
    fun loadFeedbackBlock(productId: Int) {
        val single: Single<FeedbackBlockResponse> = ApiManager.getInstance().getFeedbackBlock(
            productId, this
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            single.subscribe(
                { response ->
                    if (response == null) return@subscribe
                    val block = response.result?.feedbackBlock
                    if (block != null) {
                        setFeedbackBlock(block)
                        setQuery("")
                        switchTab(ReviewTab.REVIEWS, productId)
                    }
                },
                {
                    Logger.forest.verbose("ws/reviewQuestion/getFeedbackBlock: $it")
                }
            )
        )
    }

    fun setProduct(product: Product) {
        this.product = product
    }

    fun setQuestionsAllLoaded(allLoaded: Boolean) {
        this.questionsAllLoaded = allLoaded
    }

    fun setQuestionsLoading(loading: Boolean) {
        isQuestionsLoading = loading
    }


    fun getFilteringItems(): LiveData<List<FilteringItem>?> {
        return filteringItems
    }


    fun setReviewsAllLoaded(allLoaded: Boolean) {
        this.reviewsAllLoaded = allLoaded
    }

    fun setGalleryAllLoaded(allLoaded: Boolean) {
        this.galleryAllLoaded = allLoaded
    }

    fun setGalleryLoading(loading: Boolean) {
        isGalleryLoading = loading
    }

    fun getPageSize() = pageSize

    fun getProduct() = product

    fun setGalleryCounter(counter: Int) {
        this.galleryCounter = counter
    }

    fun setReviewsLoading(loading: Boolean) {
        isReviewsLoading = loading
    }

    /**
     * Loads page questionsPage of the questions tab, 10 per page, with the given sort and query
     * and no filters. Returns early while a question load runs, or when the list is non-empty and
     * fully loaded.
     */
    fun loadQuestions(
        productId: Int,
        code: String?,
        subType: String? = null,
        query: String = ""
    ) {
        if (isQuestionsLoading ||
            (questionList.isNotEmpty() && questionsAllLoaded)
        ) return

        val single: Single<ReviewQuestionResponse> =
            ApiManager.getInstance().getReviewQuestionsTabItems(
                productId, code, subType, currentTab.apiCode,
                questionsPage, 10, query, null, this
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val loadedSingle = single
            .doOnSubscribe { _ ->
                setQuestionsLoading(true)

                // For later pages, a copy of the list plus a loader row is posted. questionList
                // itself stays without the loader row.
                if (questionsPage > 1) {
                    // Add loader item
                    val updated = mutableListOf<ReviewListWrapperModel>()
                    updated.addAll(questionList)
                    updated.add(ReviewListWrapperModel(isLoader = true))
                    mutableReviews.postValue(updated)
                }
            }
            .doFinally {
                // Runs after success, error or disposal, so the loading flag and the progress
                // indicator are released in each case.
                isQuestionsLoading = false
                reviewsLoadState.postProgress(ProgressState(false))
            }
        disposables.add(
            loadedSingle.subscribe({ model ->
                if (model == null || model.success != true) {
                    LogUtil.logMessage("getReviewQuestion load failed: ws/reviewQuestion/getTabItems")
                    return@subscribe
                }  // Extract questions block
                val questionsBlock = model.reviewQuestionResult
                    ?.reviewsQuestionsBlock
                    ?.itemsBlock
                    ?.questions ?: return@subscribe

                // isAllLoaded is applied only when the server sends it. Otherwise the previous
                // value stays.
                if (questionsBlock.isAllLoaded != null) {
                    setQuestionsAllLoaded(questionsBlock.isAllLoaded!!)
                }
                // Convert list to UI model
                val wrapped = questionsBlock.items
                    ?.map { item ->
                        ReviewListWrapperModel(model = item)
                    } ?: listOf()

                // Add to local list depending on page
                if (questionsPage == 1) {
                    // Page 1 replaces the list. Later pages are appended after a trailing loader
                    // row, if present, is dropped.
                    questionList.clear()
                    questionList.addAll(wrapped)
                } else {
                    // Remove loader item if last one is loading
                    if (questionList.isNotEmpty() && questionList.last().isLoader)
                        questionList.removeAt(questionList.size - 1)

                    questionList.addAll(wrapped)
                }

                // Goes up after every successful response, even one with no items.
                questionsPage++

                // Update UI
                if (currentTab == ReviewTab.QUESTIONS) {
                    // Posted only while the questions tab is current, and as a copy, so later
                    // edits to questionList do not reach observers. The data is kept for when the
                    // tab is shown.
                    mutableReviews.postValue(questionList.toList())
                }

                // Update selected tab
                val selectedChanged = subType != null || code != null

                // When code or subType is given, only the option matching both becomes active. For
                // example, code "by_date" with subType null activates the option whose sortId is
                // "by_date" and whose sortOrder is null. When both are null, the default options
                // become active.
                questionTabs?.forEach {
                    it.isActive = if (selectedChanged)
                        it.sortId == code && it.sortOrder == subType
                    else it.isDefault
                }
                mutableTabs.postValue(questionTabs)
                setQuestionsLoaded(true)

            }, { throwable ->
                LogUtil.logMessage(throwable.message)

            })
        )
    }

    /**
     * Stores the sort options of the questions tab.
     */
    fun setQuestionList(options: MutableList<SortOption>?) {
        questionTabs = options
    }

    fun setReviewTabs(options: MutableList<SortOption>?) {
        reviewTabs = options
    }

    /**
     * Toggles one review filter. An active item removes its key, and an inactive one sets it,
     * replacing any earlier value for the same code. Items without a code or value are ignored.
     * For example, code "c" and value "v" give key "filters[c][]" mapped to "v". Reviews then
     * reload from page 1 with the current sort and query.
     */
    fun applyFilter(item: FilteringItem) {
        val code = item.code ?: return
        val value = item.value ?: return
        val shouldRemove = item.isActive == true
        val key = "filters[$code][]"
        if (shouldRemove) {
            filters.remove(key)
        } else {
            filters[key] = value
        }
        reviewsPage = 1
        reviewsAllLoaded = false
        reviewList.clear()
        val selected = reviewTabs?.firstOrNull { it.isActive }

        loadReviews(
            product.productId,
            selected?.sortId,
            selected?.sortOrder,
            query
        )
    }

    fun getQuestionsPage() = questionsPage

    fun getRatings() = ratings

    /**
     * Requests gallery page galleryPage with 21 entries, all types, sorted by date. Returns while
     * a gallery request runs, or after the server has reported everything loaded.
     */
    fun loadGallery(productId: Int) {
        if (galleryAllLoaded || isGalleryLoading) return
        isGalleryLoading = true
        val single: Single<ReviewGalleryResponse> =
            ApiManager.getInstance().getReviewGallery(
                productId,
                "all",
                "by_date",
                galleryPage,
                21,
                this
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val processed = single
            .doOnSubscribe { _ ->
                // loading started
                galleryLoadState.postProgress(ProgressState(true))

            }
            .doFinally {
                // completed
                isGalleryLoading = false
                galleryLoadState.postProgress(ProgressState(false))

            }
        disposables.add(
            processed.subscribe({ model: ReviewGalleryResponse? ->
                // Handle success case
                if (model == null) return@subscribe
                if (model.success == true) {
                    // The page advances on every successful response, before the emptiness check
                    // below.
                    galleryPage++
                    model.result?.let {
                        it.isAllLoaded?.let { allLoaded ->
                            setGalleryAllLoaded(allLoaded)
                        }
                    }

                    // A missing or empty gallery, or a counter of zero or less, posts an empty
                    // list and leaves galleryCounter unchanged.
                    if (model.result?.gallery == null || model.result?.gallery?.isEmpty() == true || (model.result?.counter
                            ?: 0) <= 0
                    ) {
                        mutableGallery.postValue(ArrayList<GalleryModel>())
                        return@subscribe
                    }

                    model.result?.counter?.let { setGalleryCounter(it) }

                    // Posts only this page's entries. Earlier pages are not merged here.
                    mutableGallery.postValue(
                        ArrayList<GalleryModel>(model.result?.gallery.orEmpty())
                    )
                } else {
                    // API responded with success = false
                    LogUtil.logMessage("getReviewGallery load failed: ws/reviewQuestion/gallery")
                }
            }, { error ->
                // Handle error case
                LogUtil.logMessage(error.message)
            })
        )
    }

    /**
     * Loads page reviewsPage of the current tab, 10 per page, with the given sort and query and a
     * copy of the current filters. Because it is a copy, filter changes made during the request do
     * not alter it. Returns early while a review load runs, or when the list is non-empty and
     * fully loaded.
     */
    fun loadReviews(
        productId: Int,
        code: String? = null,
        subType: String? = null,
        query: String = ""
    ) {
        if (isReviewsLoading ||
            (reviewList.isNotEmpty() && reviewsAllLoaded)
        ) return

        val singlePrepare = ApiManager.getInstance()
            .getReviewQuestionsTabItems(
                productId, code, subType, currentTab.apiCode,
                reviewsPage, 10, query, LinkedHashMap(filters), this
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val single = singlePrepare
            .doOnSubscribe {
                setReviewsLoading(true)

                // For later pages, observers get a copy of the list plus a loader row. reviewList
                // itself is left without the loader row.
                if (reviewsPage > 1) {
                    val updated = mutableListOf<ReviewListWrapperModel>()
                    updated.addAll(reviewList)
                    updated.add(ReviewListWrapperModel(isLoader = true))
                    mutableReviews.postValue(updated)
                }
            }
            .doFinally {
                isReviewsLoading = false
                reviewsLoadState.postProgress(ProgressState(false))
            }

        disposables.add(
            single.subscribe({ response ->

                if (response == null || response.success != true) {
                    LogUtil.logMessage("getReviewQuestion load failed: ws/reviewQuestion/getTabItems")
                    return@subscribe
                }

                // Extract review block safely
                val reviewsBlock =
                    response.reviewQuestionResult?.reviewsQuestionsBlock?.itemsBlock?.reviews
                        ?: return@subscribe

                // Save paging status
                reviewsBlock.isAllLoaded?.let { setReviewsAllLoaded(it) }

                // A response without a filtering block posts null. Otherwise the remaining filter
                // items are posted.
                val filteringBlock = reviewsBlock.filteringBlock
                val originalList = filteringBlock?.items?.toMutableList()

// Drop the photo and video filters
                val finalList = if (filteringBlock != null && originalList != null) {
                    originalList.filter { it.value != "photo" && it.value != "video" }
                } else null
// Now update UI
                mutableFilteringItems.postValue(finalList)


                // Only build tab counters and ratings until reviews are first loaded
                if (!reviewsLoaded) {
                    // Counts come from the tab items whose code matches each tab's apiCode, and
                    // default to 0 when missing. For example, 12 reviews and 0 questions give the
                    // pair (" (12)", "").
                    val counters =
                        response.reviewQuestionResult?.reviewsQuestionsBlock?.tabsBlock?.tabItems



                    val reviewsCount =
                        counters?.firstOrNull { it?.code == ReviewTab.REVIEWS.apiCode }?.count ?: 0
                    val questionsCount =
                        counters?.firstOrNull { it?.code == ReviewTab.QUESTIONS.apiCode }?.count ?: 0



                    val reviewTabName = if (reviewsCount > 0) " ($reviewsCount)" else ""


                    val questionTabName = if (questionsCount > 0) " ($questionsCount)" else ""


                    mutableTabCounts.postValue(
                        Pair(
                            reviewTabName,
                            questionTabName
                        )
                    )



                    // Ratings come from the stored feedback block, so they are empty if no block
                    // was set before this first load. Entries with ratingId 1, canShow false or no
                    // value are dropped; a null canShow is kept. The rest become (ratingCode,
                    // value as Int) pairs.
                    val ratingsBlock = getFeedbackBlock()?.usersRatingBlock
                    val ratingsDetail = ratingsBlock?.ratingsDetail ?: listOf()

                    val ratings = ratingsDetail
                        .filter { it.ratingId != 1 && it.canShow != false && it.value != null }
                        .map { detail ->
                            Pair(
                                detail.ratingCode,
                                detail.value?.toInt() ?: 0

                            )
                        }

                    mutableRatings.postValue(ArrayList(ratings))
                    // Marks reviews as loaded, so counters and ratings are built only once and
                    // switchTab may repost the cached list.
                    setReviewsLoaded(true)
                }

                // Convert items safely
                val items = reviewsBlock.items
                val wrapped = items?.map { item -> ReviewListWrapperModel(model = item) }
                    ?: emptyList()

                // Paging merge
                if (reviewsPage == 1) {
                    // Page 1 replaces the list. Later pages drop a trailing loader row, if
                    // present, before the new items are appended.
                    reviewList.clear()
                } else {
                    if (reviewList.isNotEmpty() && reviewList.last().isLoader) {
                        reviewList.removeAt(reviewList.size - 1)
                    }
                }

                reviewList.addAll(wrapped)
                // Goes up after every successful response, even one with no items.
                reviewsPage++

                if (currentTab == ReviewTab.REVIEWS) {
                    // Posted as a copy and only while the reviews tab is current.
                    mutableReviews.postValue(reviewList.toList())
                }

                // Update active tab
                val selectedChanged = subType != null || code != null
                // Uses the same activation rule as loadQuestions, applied to the review options.
                getReviewTabs()?.forEach {
                    it.isActive = if (selectedChanged)
                        it.sortId == code && it.sortOrder == subType
                    else it.isDefault
                }

                mutableTabs.postValue(getReviewTabs())
            }, {
                LogUtil.logMessage(it.message)
            })
        )
    }


    /**
     * Sends a comment on review itemId under the stored user id. subscribePopup handles the
     * outcome.
     */
    fun postComment(itemId: Int, comment: String, name: String) {
        val user = AppPrefs.getInstance().userId
        val single: Single<PopupResponse> =
            ApiManager.getInstance().addComment(
                user, itemId, comment, name,
                this
            )
        subscribePopup(single)
    }

    fun isGalleryAllLoaded() = galleryAllLoaded

     /**
      * Sends an answer to question itemId under the stored user id. subscribePopup handles the
      * outcome.
      */
     fun postAnswer(itemId: Int, answer: String, name: String) {
        val user = AppPrefs.getInstance().userId
        val single: Single<PopupResponse> =
            ApiManager.getInstance().addAnswer(
                user, itemId, answer, name,
                this
            )
        subscribePopup(single)
    }

    fun getGallery() = gallery

    /**
     * Subscribes without setting schedulers. Only a result action of "success" fires commentAdded
     * with true. Any other action, a missing result or an error is only logged.
     */
    fun subscribePopup(single: Single<PopupResponse>) {
        disposables.add(
            single.subscribe({ response ->
                val action = response?.result?.action
                if (action == "success") {
                    commentAdded.postGeneric(true)
                } else {
                    Logger.forest.verbose("Failed addCommentOrAnswer")
                }
            }, {
                Logger.forest.verbose("Failed addCommentOrAnswer, e: $it")
            })
        )
    }



    fun getGalleryCounter(): Int  = galleryCounter


}
