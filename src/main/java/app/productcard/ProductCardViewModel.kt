/*
 * Backs a product screen by firing one request per load method through ApiManager, ProductCardApi
 * or SocialProofsHelper. Each request is subscribed on the IO scheduler and observed on the main
 * thread, and its outcome goes into a LiveData or event LiveData that the screen reads through the
 * matching getter. The four paged lists (accessories, similar products, review gallery and
 * questions) each keep a page counter that starts at 1 and advances in doFinally, so repeat calls
 * ask for the next page until an all-loaded flag stops them. Subscriptions are added to the
 * inherited disposables. The card cached by loadProductCard feeds addToComparison, and the user id
 * and email for local records come from AppPrefs.
 */
package app.productcard

import allo.ua.data.api.ApiManager
import allo.ua.data.models.Accessories
import allo.ua.data.models.BaseResponse
import allo.ua.data.models.ProductAccessoriesResponse
import allo.ua.data.models.allo_cyratec.InformerMessageResponse
import allo.ua.data.models.exceptions.ResponseException
import allo.ua.data.models.favorites.FavoritesResponse
import allo.ua.data.models.productCard.GetInStoreResponse
import allo.ua.data.models.productCard.MainProductCard
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productCard.TtShop
import allo.ua.data.models.productSets.ProductSetCategoryWithSets
import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.data.models.review_and_questions.Item
import allo.ua.data.models.social_proofs.CalraTorUiModel
import allo.ua.data.room.model.ViewedProduct
import allo.ua.utils.LogUtil
import allo.ua.utils.Utils
import androidx.lifecycle.MutableLiveData
import app.database.DatabaseManager
import app.comparison.ComparisonRepository
import app.comparison.ComparisonRepositoryImpl
import app.favorites.FavoriteStore
import app.favorites.FavoriteStoreDb
import app.logging.Logger
import app.prefs.AppPrefs
import app.calrator.SocialProofsHelper
import app.viewed.ViewedProductRepo
import app.viewed.ViewedProductRepoImpl
import app.viewmodel.BaseViewModel
import viewed.ViewedRequest
import app.event.GenericEventLiveData
import app.event.ProgressLiveData
import app.event.ProgressState
import cache.LikesCache
import ui.reviews.ReviewLikeData
import app.data.review.ReviewLikeRepositoryImpl
import sorting.ProductSort
import java.util.Date
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class ProductCardViewModel : BaseViewModel() {
    private val viewedRepo: ViewedProductRepo = ViewedProductRepoImpl

    private val productRepo: ProductCardApi = ProductCardApiImpl

    private val comparisonRepo: ComparisonRepository = ComparisonRepositoryImpl

    private val favoriteStore: FavoriteStore = FavoriteStoreDb
    /**
     * Holds the last card that loadProductCard accepted; it stays null until a load succeeds with
     * no error.
     */
    private var productCard: MainProductCard? = null
    /**
     * Set true only when an accessories page arrives non-empty with isAllLoaded true, and nothing
     * in this class sets it back, so later loadAccessories calls return at once.
     */
    private var accessoriesAllLoaded: Boolean = false
    /**
     * Set true only by a non-empty similar-products page that reports isAllLoaded; once true,
     * loadSimilarProducts returns immediately.
     */
    private var similarAllLoaded: Boolean = false
    /**
     * Written only through setGalleryAllLoaded, which loadReviewGallery calls with the response's
     * isAllLoaded whenever that value is present.
     */
    private var galleryAllLoaded: Boolean = false
    /**
     * loadReviewGallery sets this to true before its request, and only setReviewsLoading sets it
     * back to false; while it is true, loadReviewGallery returns without a request.
     */
    private var reviewsLoading: Boolean = false
    /**
     * loadReviewQuestions sets this to true before requesting, and only setQuestionsLoading sets
     * it back to false; while it is true, new question loads are skipped.
     */
    private var questionsLoading: Boolean = false
    private var questionsAllLoaded: Boolean = false
    private var similarLoading: Boolean = false

    private val productCardLiveData: MutableLiveData<MainProductCard> = MutableLiveData()
    /**
     * The first element is the shop list from the response, or null when the request failed; the
     * second echoes the caller's forceRefresh unchanged.
     */
    private val ttListLiveData: MutableLiveData<Pair<ArrayList<TtShop>?, Boolean>> = MutableLiveData()
    private val errorMessage: GenericEventLiveData<String> = GenericEventLiveData()
    private val informerMessage: GenericEventLiveData<String> = GenericEventLiveData()
    private val reviewErrorMessage: GenericEventLiveData<String> = GenericEventLiveData()
    private val questionInformer: GenericEventLiveData<String> = GenericEventLiveData()
    private val specialPriceDescription: GenericEventLiveData<String> = GenericEventLiveData()
    private val productLoading: GenericEventLiveData<Boolean> = GenericEventLiveData()
    private val favoriteResult: GenericEventLiveData<Pair<Boolean, Product>> = GenericEventLiveData()
    private val awaitingMessage: GenericEventLiveData<String> = GenericEventLiveData()
    private val selectedIndex: GenericEventLiveData<Int> = GenericEventLiveData()
    private val informerPairs: GenericEventLiveData<Pair<String, String>> = GenericEventLiveData()
    /**
     * These list holders start with empty lists, so an observer that reads value before any load
     * sees an empty list instead of null.
     */
    private val otherOffersLiveData: MutableLiveData<List<Product>> = MutableLiveData(ArrayList())
    private val accessoriesLiveData: MutableLiveData<List<Accessories>> = MutableLiveData(ArrayList())
    private val productSetsLiveData: MutableLiveData<List<ProductSetCategoryWithSets>> = MutableLiveData(ArrayList())

    private val crossSellLiveData: MutableLiveData<List<Product>> = MutableLiveData(ArrayList())
    private val similarProductsLiveData: MutableLiveData<List<Product>> = MutableLiveData(ArrayList())
    private val galleryLiveData: MutableLiveData<List<GalleryModel>> = MutableLiveData(ArrayList())
    private val questionItemsLiveData: MutableLiveData<List<Item>> = MutableLiveData(ArrayList())
    private val galleryEvents: ProgressLiveData = ProgressLiveData()
    private val questionEvents: ProgressLiveData = ProgressLiveData()
    /**
     * Holds the position of the voted item in the question list: -1 when no item matches, null
     * when the question list has no value.
     */
    private val voteIndexLiveData: MutableLiveData<Int?> = MutableLiveData()
    /**
     * Kept separately so reloadInformerMessage can cancel a previous accrual-informer request
     * before starting a new one.
     */
    private var informerDisposable: Disposable? = null
    private val socialProofsLiveData = GenericEventLiveData<List<CalraTorUiModel>?>()

    /**
     * Page counters begin at 1 and only grow; each completed, failed or disposed request moves its
     * counter on by one.
     */
    private var accessoriesPage: Int = 1
    private var similarPage: Int = 1
    private var reviewsPage: Int = 1
    private var questionsPage: Int = 1
    /**
     * These counts mirror the counters sent by the server (gallery counter, question countItems)
     * and stay 0 until a response supplies them.
     */
    private var galleryCount: Int = 0
    private var questionsCount: Int = 0

    /**
     * Unlike the other list loaders, this one keeps no page state; the caller chooses page and
     * pageSize. Each call replaces the whole other-offers list.
     */
    fun loadOtherOffers(productId: Int, sort: ProductSort, page: Int = 1, pageSize: Int = 10) {
        ApiManager.getInstance()
            .getProductOtherOffers(productId, sort, page, pageSize, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response?.let {
                    // The list is posted only when success is exactly true and products is
                    // non-null; a failed response is only logged with its error and code.
                    if (it.success == true) {
                        it.result.products?.let { products -> otherOffersLiveData.postValue(products) }
                    } else {
                        LogUtil.logMessage("${it.error}, errorCode: ${it.errorCode}, ws/product/otherOffers")
                    }
                }
            }, { LogUtil.logMessage(it.message) })
            .also { disposables.add(it) }
    }

    fun getProductSetsLiveData(): MutableLiveData<List<ProductSetCategoryWithSets>> = productSetsLiveData

    fun reportProductAdded(productId: Int) {
        SocialProofsHelper.sendProductAdded(productId, null)
    }

    fun loadProductSets(productId: Int) {
        ApiManager.getInstance()
            .getProductSets(productId, null, null, null, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response?.let {
                    // On success the categories list is posted as received, which may replace
                    // earlier sets; otherwise only the error and code are logged.
                    if (it.isSuccess) {
                        productSetsLiveData.postValue(it.categoriesWithSets)
                    } else {
                        LogUtil.logMessage("${it.error}, errorCode: ${it.errorCode}, ws/catalog/packages")
                    }
                }
            }, { LogUtil.logMessage(it.message) })
            .also { disposables.add(it) }
    }

    fun reportProductShared(productId: Int) {
        SocialProofsHelper.sendProductShared(productId, null)
    }

    fun submitProductRequest(productId: Int) {
        // With no user id, the method returns before building a request, so nothing is sent.
        val userId: String = Utils.getUserId() ?: return
        val request = ViewedRequest(productId, userId)
        // The viewed report is fire-and-forget: success or failure is only logged and never
        // reaches any LiveData.
        productRepo.sendViewed(request, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse ->
                Logger.verbose("---dispatchToServer success: %s", response.isSuccess)
            }, { Logger.error(it, "---dispatchToServer error") })
            .also { disposables.add(it) }
    }

    /**
     * Loads the next gallery page using reviewsPage. Defaults ask for 21 items of type "all"
     * sorted "by_date". Progress is reported through galleryEvents at subscribe time and again in
     * doFinally.
     */
    fun loadReviewGallery(productId: Int, pageSize: Int = 21, type: String = "all", sortId: String = "by_date") {
        // A call made while a request is running, or after the server has reported the gallery
        // fully loaded, makes no request.
        if (reviewsLoading || galleryAllLoaded) return
        reviewsLoading = true

        ApiManager.getInstance()
            .getReviewGallery(productId, type, sortId, reviewsPage, pageSize, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { galleryEvents.postProgress(ProgressState(true)) }
            .doFinally {
                // The page moves on in doFinally, so it advances after success, error or disposal
                // alike; a failed page is not retried at the same number.
                reviewsPage++
                galleryEvents.postProgress(ProgressState(false))
            }
            .subscribe({ response ->
                response?.let {
                    if (it.success == true) {
                        // The all-loaded flag is stored before the list check, so even a final
                        // empty page stops further gallery loads.
                        it.result?.isAllLoaded?.let { allLoaded -> setGalleryAllLoaded(allLoaded) }
                        // A missing result, an empty gallery, or a counter that is null or ≤ 0 all
                        // post an empty list. For example, counter null becomes 0 and an empty
                        // list is posted, while gallery of 3 items with counter 40 sets
                        // galleryCount to 40 and posts those 3 items.
                        if (it.result == null || it.result.gallery.isNullOrEmpty() || (it.result.counter ?: 0) <= 0) {
                            galleryLiveData.postValue(ArrayList())
                        } else {
                            setGalleryCount(it.result.counter ?: 0)
                            // The !! cannot fail here because the branch above already handled a
                            // null or empty gallery.
                            galleryLiveData.postValue(it.result.gallery!!.toList())
                        }
                    } else {
                        LogUtil.logMessage("getReviewGallery load failed: ws/reviewQuestion/gallery")
                    }
                }
            }, { LogUtil.logMessage(it.message) })
            .also { disposables.add(it) }
    }

    fun forwardSubscribeWishlist(product: Product) {
        // The wishlist toggle uses the user id stored in AppPrefs, while submitProductRequest uses
        // Utils.getUserId.
        val userId = AppPrefs.getInstance().userId
        viewedRepo.toggleFavorite(userId, product, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe({ response: FavoritesResponse ->
                favoriteResult.postGeneric(Pair(response.isSuccess, product))
            }, { error ->
                favoriteResult.postGeneric(Pair(false, product))
                LogUtil.logMessage(error.message)
            })
            .also { disposables.add(it) }
    }

    fun addToComparison(productId: Int, categoryId: Int) {
        // An empty label is passed when no card is cached or the card has no breadcrumbs.
        val breadcrumbLabel = productCard?.breadcrumbsList?.firstOrNull()?.label.orEmpty()
        // The safe call is needed because addProduct can return null; the subscription has no
        // handlers and is not added to disposables.
        comparisonRepo.addProduct(productId, categoryId, breadcrumbLabel)?.subscribe()
    }

    fun addToViewedHistory(productId: Int) {
        // Date().time gives milliseconds since the epoch, so each view is stored with the moment
        // this method ran.
        val timestamp = Date()
        val userId = AppPrefs.getInstance().userId
        val viewed = ViewedProduct(productId, timestamp.time, userId)
        viewedRepo.addViewed(viewed)
    }

    /**
     * Sends a like or unlike vote and, on success, updates three places in order: the in-memory
     * LikesCache, the local like record, and voteIndexLiveData so the screen can refresh one row.
     */
    fun sendVote(type: String, isLiked: Boolean, voteItemId: Int, qualityVoteId: Int) {
        ApiManager.getInstance()
            .addVote(type, isLiked, voteItemId, qualityVoteId, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response?.let {
                    if (it.isSuccess) {
                        val votes = it.result.dataSuccess.numberUsefulMarks
                        val liked = it.result.dataSuccess.liked
                        val key = Pair(voteItemId, qualityVoteId)
                        // The cache is keyed by the (voteItemId, qualityVoteId) pair and stores
                        // the server's useful-marks count and liked state, replacing any earlier
                        // entry for that pair.
                        LikesCache.likes[key] = ReviewLikeData(voteItemId, qualityVoteId, votes, liked)
                        // The local like record follows the server's liked flag rather than
                        // isLiked. A liked result inserts the record with an empty completion
                        // handler, and any other result deletes it.
                        if (liked) {
                            disposables.add(
                                ReviewLikeRepositoryImpl
                                    .insertLike(voteItemId, qualityVoteId)
                                    .subscribe {

                                    },
                            )
                        } else {
                            ReviewLikeRepositoryImpl.delete(voteItemId, qualityVoteId)
                        }
                        // indexOfFirst returns -1 when no item has this itemId. For items with ids
                        // [7, 9, 12] and voteItemId 9 the index is 1, and when the list value is
                        // null the whole expression is null.
                        val index = getQuestionItemsLiveData().value?.indexOfFirst { it != null && it.itemId == voteItemId }
                        voteIndexLiveData.postValue(index)
                    } else {
                        LogUtil.logMessage("addVoteProduct failed: ws/reviewQuestion/addVote")
                    }
                }
            }, { LogUtil.logMessage(it.message) })
            .also { disposables.add(it) }
    }

    /**
     * Pages through the questions tab using questionsPage. Defaults are sort "by_usefulness", tab
     * "all" and 10 items per page. The guard matches loadReviewGallery, with questionsLoading
     * cleared only by setQuestionsLoading.
     */
    fun loadReviewQuestions(productId: Int, sortId: String = "by_usefulness", tabId: String = "all", pageSize: Int = 10) {
        if (questionsLoading || questionsAllLoaded) return
        questionsLoading = true

        ApiManager.getInstance()
            .getReviewQuestionsTabItems(productId, sortId, null, tabId, questionsPage, pageSize, null, null, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { questionEvents.postProgress(ProgressState(true)) }
            .doFinally {
                // As with the gallery, the page advances even when the request fails, and progress
                // is turned off afterwards.
                questionsPage++
                questionEvents.postProgress(ProgressState(false))
            }
            .subscribe({ response ->
                if (response?.success == true) {
                    // Each step of this chain may be null; a null anywhere skips the update
                    // silently, so a success response can change nothing.
                    response.reviewQuestionResult
                        ?.reviewsQuestionsBlock
                        ?.itemsBlock
                        ?.all?.let { all ->
                            all.isAllLoaded?.let { loaded -> setQuestionsAllLoaded(loaded) }
                            // The item count is converted with toInt before it is stored in
                            // questionsCount.
                            all.countItems?.let { count -> setQuestionsCount(count.toInt()) }
                            // An empty items page posts nothing, unlike the gallery and similar
                            // loaders, so observers keep the last non-empty list.
                            all.items?.let { items ->
                                if (items.isNotEmpty()) {
                                    questionItemsLiveData.postValue(items.toList())
                                }
                            }
                        }
                } else {
                    LogUtil.logMessage("getReviewQuestion load failed: ws/reviewQuestion/getTabItems")
                }
            }, { LogUtil.logMessage(it.message) })
            .also { disposables.add(it) }
    }

    fun setSelectedRegion(regionId: Int) {
        // Only the stored city id changes; nothing is reloaded here.
        AppPrefs.getInstance().setCityId(regionId)
    }

    fun setGalleryAllLoaded(value: Boolean) {
        galleryAllLoaded = value
    }

    fun removeFromComparison(productId: Int, categoryId: Int) {
        comparisonRepo.removeProduct(productId, categoryId)
    }

    fun setReviewsLoading(value: Boolean) {
        reviewsLoading = value
    }

    fun getAccessoriesLiveData(): MutableLiveData<List<Accessories>> = accessoriesLiveData

    /**
     * Setting this has no other effect; loadReviewGallery sets it from the response counter, and
     * getGalleryCount reads it back.
     */
    fun setGalleryCount(value: Int) {
        galleryCount = value
    }

    /**
     * The caller's title is paired with the informer text returned for value, and a pair is posted
     * only when the response carries a message. The shared progress is shown for the duration of
     * the request.
     */
    fun loadProductInfo(value: Int, title: String) {
        ApiManager.getInstance()
            .getInformerLabel(value, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe({ response: InformerMessageResponse? ->
                response?.let { informerMessageResponse ->
                    informerMessageResponse.informerMessage?.let { informerPairs.postGeneric(Pair(title, it)) }
                }
            }, { LogUtil.logMessage(it.message) })
            .also { disposables.add(it) }
    }

    fun setQuestionsAllLoaded(value: Boolean) {
        questionsAllLoaded = value
    }

    fun setQuestionsLoading(value: Boolean) {
        questionsLoading = value
    }

    fun isGalleryAllLoaded(): Boolean = galleryAllLoaded

    fun setQuestionsCount(value: Int) {
        questionsCount = value
    }

    fun getGalleryLiveData(): MutableLiveData<List<GalleryModel>> = galleryLiveData

    fun getGalleryCount(): Int = galleryCount

    fun getQuestionInformer(): GenericEventLiveData<String> = questionInformer

    fun getReviewsPage(): Int = reviewsPage

    /**
     * The bonus informer text goes to questionInformer, not informerMessage; a null response or
     * message posts nothing.
     */
    fun loadSpecialInformer() {
        productRepo.getInformerBonus(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: InformerMessageResponse? ->
                response?.let { it.informerMessage?.let { message -> questionInformer.postGeneric(message) } }
            }, { LogUtil.logException(it) })
            .also { disposables.add(it) }
    }

    fun isQuestionsAllLoaded(): Boolean = questionsAllLoaded

    fun getQuestionItemsLiveData(): MutableLiveData<List<Item>> = questionItemsLiveData

    fun getQuestionsPage(): Int = questionsPage

    fun getInformerLiveData(): GenericEventLiveData<Pair<String, String>> = informerPairs

    fun getReviewErrorMessage(): GenericEventLiveData<String> = reviewErrorMessage

    /**
     * Shop availability is requested for the city and product with shared progress shown. On error
     * a null list is posted with the same forceRefresh flag, so observers can tell a failure from
     * an empty result.
     */
    fun loadInStoreStock(cityId: Int, productId: String, forceRefresh: Boolean) {
        productRepo.getInStoreProducts(cityId, productId, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe({ response: GetInStoreResponse ->
                ttListLiveData.postValue(Pair(response.result.ttList, forceRefresh))
            }, {
                ttListLiveData.postValue(Pair(null, forceRefresh))
            })
            .also { disposables.add(it) }
    }

    fun getAwaitingMessage(): GenericEventLiveData<String> = awaitingMessage

    fun getGalleryEvents(): ProgressLiveData = galleryEvents

    fun getQuestionEvents(): ProgressLiveData = questionEvents

    fun getProductLoading(): GenericEventLiveData<Boolean> = productLoading

    fun getSimilarProductsLiveData(): MutableLiveData<List<Product>> = similarProductsLiveData

    fun getInformerMessage(): GenericEventLiveData<String> = informerMessage

    /**
     * Pages through similar products with similarPage, 12 per page by default. The -1 argument is
     * passed unchanged.
     */
    fun loadSimilarProducts(productId: Int, pageSize: Int = 12) {
        // A request already in flight makes further calls return until it finishes.
        if (similarAllLoaded || similarLoading) return
        similarLoading = true

        ApiManager.getInstance()
            .getSimilarProducts(productId, -1, similarPage, pageSize, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Clearing similarLoading here lets the next call proceed whether the request
                // succeeded, failed or was disposed.
                similarPage++
                similarLoading = false
            }
            .subscribe({ response ->
                response?.let {
                    if (it.success == true) {
                        // An empty result array or a null first product list posts an empty list.
                        // Only result[0] is read, and any later entries are ignored.
                        if (it.result.isEmpty() || it.result[0].products == null) {
                            similarProductsLiveData.postValue(ArrayList())
                        } else {
                            val products = it.result[0].products!!
                            if (products.isNotEmpty()) {
                                // The all-loaded flag is honoured only with a non-empty page. For
                                // example, an empty page marked isAllLoaded posts an empty list
                                // but leaves further loads possible.
                                if (it.result[0].isAllLoaded == true) similarAllLoaded = true
                                similarProductsLiveData.postValue(products)
                            } else {
                                similarProductsLiveData.postValue(ArrayList())
                            }
                        }
                    } else {
                        LogUtil.logMessage("Similar products load failed: ws/catalog/similarProducts")
                    }
                }
            }, { LogUtil.logMessage(it.message) })
            .also { disposables.add(it) }
    }

    /**
     * Disposing the previous request first means at most one accrual-informer request from this
     * method is live, and a slow older reply cannot post after a newer call.
     */
    fun reloadInformerMessage() {
        informerDisposable?.dispose()
        informerDisposable = productRepo.getInformerAccrue(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: InformerMessageResponse? ->
                response?.let { it.informerMessage?.let { message -> informerMessage.postGeneric(message) } }
            }, { LogUtil.logException(it) })

        // The new subscription is also tracked in disposables, so it ends together with the other
        // requests.
        informerDisposable?.let { disposables.add(it) }
    }

    fun getProductCardLiveData(): MutableLiveData<MainProductCard> = productCardLiveData

    fun getErrorMessage(): GenericEventLiveData<String> = errorMessage

    /**
     * The result's items are configured against the product before they are posted. The list is
     * posted even when it is null, so observers get null both for a missing result and for an
     * error.
     */
    fun loadSocialProofs(product: Product) {
        SocialProofsHelper.fetchSocialProofsFlat(product.productId, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.result?.configProductItems(product)
                socialProofsLiveData.postGeneric(response.result?.socialProofsItems)
            }, { error ->
                Logger.verbose("getCalraTor error: $error")
                socialProofsLiveData.postGeneric(null)
            })
            .also { disposables.add(it) }
    }

    fun getFavoriteResult(): GenericEventLiveData<Pair<Boolean, Product>> = favoriteResult

    fun getSelectedIndex(): GenericEventLiveData<Int> = selectedIndex

    fun getOtherOffersLiveData(): MutableLiveData<List<Product>> = otherOffersLiveData

    fun getSocialProofsLiveData(): GenericEventLiveData<List<CalraTorUiModel>?> = socialProofsLiveData

    /**
     * Only accessoriesAllLoaded guards this loader, with no in-flight flag, so overlapping calls
     * each request the current page and then each advance the counter.
     */
    fun loadAccessories(productId: Int, pageSize: Int = 12) {
        if (accessoriesAllLoaded) return

        ApiManager.getInstance()
            .getProductAccessories(productId, -1, accessoriesPage, pageSize, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { accessoriesPage++ }
            .subscribe({ response: ProductAccessoriesResponse? ->
                response?.let {
                    if (it.success) {
                        if (it.result.isEmpty() || it.result[0].products == null) {
                            accessoriesLiveData.postValue(ArrayList())
                        } else {
                            val items = it.result[0].products!!
                            if (items.isNotEmpty()) {
                                if (it.result[0].isAllLoaded) accessoriesAllLoaded = true
                                // The whole result list is posted, not just the products of
                                // result[0] that were checked above.
                                accessoriesLiveData.postValue(it.result)
                            } else {
                                accessoriesLiveData.postValue(ArrayList())
                            }
                        }
                    } else {
                        LogUtil.logMessage("${it.error}, errorCode: ${it.errorCode}, ws/catalog_product/accessories")
                    }
                }
            }, { LogUtil.logMessage(it.message) })
            .also { disposables.add(it) }
    }

    fun getSpecialPriceDescription(): GenericEventLiveData<String> = specialPriceDescription

    /**
     * Posts the special-price description from the response; errors are only logged, and no
     * progress is shown.
     */
    fun loadSpecialPrice(productId: Int) {
        productRepo.getSpecialPriceDescription(productId, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                specialPriceDescription.postGeneric(response.result.description)
            }, { LogUtil.logException(it) })
            .also { disposables.add(it) }
    }

    fun getInStoreLiveData(): MutableLiveData<Pair<ArrayList<TtShop>?, Boolean>> = ttListLiveData

    /**
     * The productLoading event is raised on subscribe and lowered in doFinally, so it brackets
     * every attempt, including failures.
     */
    fun loadProductCard(productId: String) {
        productRepo.getMainProductCard(productId, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { productLoading.postGeneric(true) }
            .doFinally { productLoading.postGeneric(false) }
            .subscribe({ card ->
                if (card.isSuccess && card.error == null) {
                    productCardLiveData.postValue(card)
                    // Cached after posting. addToComparison reads the first breadcrumb label from
                    // it, and until a card loads that label is an empty string.
                    productCard = card
                } else {
                    LogUtil.logMessage(card.error)
                }
            }) { throwable ->
                if (throwable.cause is ResponseException) {
                    if ((throwable.cause as ResponseException).code == "2001") {
                        errorMessage.postGeneric((throwable.cause as ResponseException).message ?: "")
                    } else {
                        LogUtil.logException(throwable)
                    }
                } else {
                    LogUtil.logException(throwable)
                }
            }
            .also { disposables.add(it) }
    }

    fun getVoteIndexLiveData(): MutableLiveData<Int?> = voteIndexLiveData

    /**
     * A null product id is false without consulting the store.
     */
    fun isFavorite(productId: Int?): Boolean = if (productId == null) false else favoriteStore.isFavorite(productId.toLong())

    fun isInComparison(productId: Int, categoryId: Int): Boolean =
        comparisonRepo.containsProduct(productId, categoryId)

    fun updateSelectedSize(categoryId: Int) {
        // With 0 or 1 products in the category the posted index is -1; for example, 3 products in
        // category 42 post 42.
        val index = if (comparisonRepo.countProducts(categoryId) <= 1) -1 else categoryId
        selectedIndex.postGeneric(index)
    }

    fun toggleAwaitingList(productId: Int) {
        // The awaited state is read once, and that value picks the add or remove request, the
        // local database change and the message.
        val alreadyAwaited = DatabaseManager.peekInstance().isProductAwaited(productId)
        val request = if (alreadyAwaited) {
            ApiManager.getInstance().removeInStockNotification(productId.toString(), this)
        } else {
            ApiManager.getInstance().addInStockNotification(productId.toString(), this)
        }
        request
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe({ result: BaseResponse ->
                if (result.isSuccess) {
                    // The local record changes only after the server reports success, so a failed
                    // request leaves the database untouched.
                    val message = if (alreadyAwaited) {
                        DatabaseManager.peekInstance().removeAwaitProduct(productId)
                        "remove_from_awaiting"
                    } else {
                        val userEmail = AppPrefs.getInstance().userEmail.orEmpty()
                        DatabaseManager.peekInstance().addAwaitProduct(userEmail, productId)
                        "add_to_awaiting"
                    }
                    awaitingMessage.postGeneric(message)
                } else {
                    // On failure the server's error text is posted through the same
                    // awaitingMessage event as the success keys.
                    awaitingMessage.postGeneric(result.error)
                }
            }, { LogUtil.logException(it) })
            .also { disposables.add(it) }
    }
}
