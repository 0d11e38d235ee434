/*
 * Drives a product-filter screen. It keeps a working FilterRequest, asks the backend which filters
 * are available and which products match for the current source (category, seller catalog, search,
 * promo detail or promo list), and publishes the results through event LiveData fields that the
 * view observes. setScreenType and setFilterRequest must both run before any load, because type
 * and filterRequest are lateinit and loadScreen branches on type. Each network load pairs a
 * filter-availability request with a product request through combineLatest. The availability side
 * runs processFilters, which rebuilds the filter list, the selected filters and the history, and
 * then handleFilterResponse, which posts counts and the scroll position. When the request's cash
 * holds an earlier response for the screen, the network is skipped and that response is replayed
 * once and then dropped.
 */
package app.filter

import allo.ua.R
import allo.ua.data.api.ApiManager
import allo.ua.data.models.Products
import allo.ua.data.models.filter.CheckBoxType
import allo.ua.data.models.filter.FilterCategories
import allo.ua.data.models.filter.FilterModel
import allo.ua.data.models.filter.FilterOptionModel
import allo.ua.data.models.filter.FilterRequest
import allo.ua.data.models.filter.FilterResponse
import allo.ua.data.models.promo.PromoListResponse
import allo.ua.data.models.promo.PromoProductsResponse
import allo.ua.data.models.search.ProductSearch
import allo.ua.utils.Utils
import analytics.AnalyticsTracker
import android.view.View
import app.event.GenericEventLiveData
import extensions.deepCopy
import extensions.getErrorMessage
import extensions.isNetworkError
import app.favorites.FavoriteStoreDb
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import app.prefs.AppPrefs
import app.promo.api.PromoFilterApi
import analytics2.PromoPageType
import sorting.ProductSort
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * State lives mostly in filterRequest, which each user action mutates and each load reads through
 * getRequestMap. Every Rx subscription goes into the base class disposables.
 */
class FilterViewModel : BaseViewModel() {

    /**
     * The working copy the screen edits. setFilterRequest fills it with a deep copy, so the
     * caller's own instance stays separate and is what getOriginalFilterRequest returns.
     */
    internal lateinit var filterRequest: FilterRequest
    /**
     * Assigned only in setScreenType. loadScreen, addFilter and setFilterRequest read it, so they
     * throw if setScreenType has not run first.
     */
    private lateinit var type: ProductListSource
    private val filterRequestLiveData = GenericEventLiveData<FilterRequest>()
    /**
     * Baseline taken by the first processFilters after setFilterRequest. Later results compare
     * filterRequest against it to decide whether the apply button is active.
     */
    private var originalFilterRequest: FilterRequest? = null
    private var screenType: ProductListSource? = null
    /**
     * The uncopied instance handed to setFilterRequest. getOriginalFilterRequest returns this
     * field, not originalFilterRequest.
     */
    private var initialFilterRequest: FilterRequest? = null

    private val isButtonActive = GenericEventLiveData<Boolean>()
    private val isEmptyResult = GenericEventLiveData<Boolean>()
    private val productCount = GenericEventLiveData<Int>()
    private val selectedFiltersCount = GenericEventLiveData<Int>()
    private val isLoading = GenericEventLiveData<Boolean>()
    /**
     * The processed filter list, plus the last filter position and pixel offset, so the list can
     * restore its scroll after a reload.
     */
    private val filtersWithPosition = GenericEventLiveData<Triple<MutableList<FilterModel>, Int?, Int?>>()
    private val productsWithRequest = GenericEventLiveData<Pair<FilterRequest, Products>>()
    private val productSearchWithRequest = GenericEventLiveData<Pair<FilterRequest, ProductSearch>>()
    private val promoListWithRequest = GenericEventLiveData<Pair<FilterRequest, PromoListResponse>>()

    private val promoProductsWithRequest = GenericEventLiveData<Pair<FilterRequest, PromoProductsResponse>>()

    fun getFilterRequestLiveData(): GenericEventLiveData<FilterRequest> = filterRequestLiveData

    fun getOriginalFilterRequest(): FilterRequest? = initialFilterRequest

    fun getFiltersWithPosition(): GenericEventLiveData<Triple<MutableList<FilterModel>, Int?, Int?>> = filtersWithPosition

    fun getProductSearchLiveData(): GenericEventLiveData<Pair<FilterRequest, ProductSearch>> = productSearchWithRequest

    fun getScreenType(): ProductListSource? = screenType

    fun getIsButtonActiveLiveData(): GenericEventLiveData<Boolean> = isButtonActive

    fun getIsEmptyResultLiveData(): GenericEventLiveData<Boolean> = isEmptyResult

    /**
     * Clears the selections through FilterRequest for the current source and reloads, so the fresh
     * availability response rebuilds the list.
     */
    fun resetFilters() {
        filterRequest.resetFilters(type)
        loadScreen()
    }

    /**
     * Steps back one entry in the filter history. pollLast drops the newest snapshot, then
     * selectedFilters becomes a copy of the new last snapshot, or an empty map if the stack is now
     * empty. For example, with history [A, B], B is removed and selectedFilters becomes a copy of
     * A. With [A], it becomes empty.
     */
    fun clearAnalyticsHistory() {
        disposables.add(
            Completable.create { emit ->
                filterRequest.stackFiltersHistory.pollLast()
                filterRequest.analytic.clear()
                if (filterRequest.stackFiltersHistory.isNotEmpty()) {
                    // A fresh map, so later edits to selectedFilters do not change the snapshot
                    // still held in the history.
                    val map = HashMap<String, FilterModel>()
                    val filterMap = filterRequest.stackFiltersHistory.last
                    map.putAll(filterMap)
                    filterRequest.selectedFilters = map
                } else filterRequest.selectedFilters = HashMap()
                emit.onComplete()
            }
                .doOnSubscribe { showProgress() }
                .subscribe { loadScreen() }
        )
    }

    /**
     * Reports the pending filter change, then clears its analytic data so the same change is not
     * reported twice. It runs on the io scheduler and uses the passed request, not the field.
     */
    fun saveAnalyticsAndClear(analytics: AnalyticsTracker, filterRequest: FilterRequest) {
        disposables.add(
            Completable.create { emitter ->
                analytics.trackFilterChanging(filterRequest)
                filterRequest.analytic.clear()
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    /**
     * Resets per-session state before copying. Nulling originalFilterRequest makes the next
     * processFilters take a new baseline. filterState is cleared on the caller's object, and
     * cash.type is stamped with the current type. If deepCopy returns null, an empty FilterRequest
     * is used instead.
     */
    fun setFilterRequest(filterRequest: FilterRequest) {
        originalFilterRequest = null
        filterRequest.filterState.clear()
        filterRequest.cash.type = type

        this.filterRequest = filterRequest.deepCopy() ?: FilterRequest()
        initialFilterRequest = filterRequest
    }

    /**
     * Marks every option of the model as an expanded category header. The change is made in place
     * and nothing is posted, so the view must redraw on its own.
     */
    fun expandCategory(model: FilterModel) {
        disposables.add(
            Completable.create {
                for (item in model.options) {
                    item.isCategoryHeaderExpand = true
                }
                it.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    /**
     * Stores how far the tapped filter row sits below the top of the root view, in screen pixels,
     * so the list can scroll back to it after the reload. For example, a row at y=640 inside a
     * root at y=120 gives an offset of 520. A null view keeps the previous offset.
     */
    fun saveFilterOffset(
        root: View,
        view: View?,
    ) {
        // Without the tapped row there is no position to measure.
        if (view == null) return
        val itemLocation = IntArray(2)
        val parentLocation = IntArray(2)

        view.getLocationOnScreen(itemLocation)
        root.getLocationOnScreen(parentLocation)

        // Index 1 of getLocationOnScreen is the vertical coordinate.
        val offset = itemLocation[1] - parentLocation[1]
        filterRequest.filterState.lastFilterOffset = offset
    }

    fun setScreenType(type: ProductListSource) {
        screenType = type
        this.type = type
    }

    /**
     * Applies a tap on a filter option, then reloads. The synthetic chip filter coded
     * code_selected_filters holds options that are already chosen, so a tap there is passed to
     * addFilter and then to removeFilter with the same model. In search the category is also
     * updated. The code and model are kept for scroll restore and analytics.
     */
    fun addFilter(model: FilterModel) {
        disposables.add(
            Completable.create { emit ->
                filterRequest.addFilter(model)
                if (model.code == "code_selected_filters") filterRequest.removeFilter(model)
                if (type == ProductListSource.SEARCH) filterRequest.updateCategory(model)
                filterRequest.filterState.lastFilterCode = model.code
                filterRequest.analytic.filterModel = model
                emit.onComplete()
            }
                .doOnSubscribe { showProgress() }
                .subscribe { loadScreen() }
        )
    }

    /**
     * Picks the loader for the current source. Any other ProductListSource value loads nothing and
     * leaves the state unchanged.
     */
    fun loadScreen() {
        when (type) {
            ProductListSource.CATEGORY -> {
                loadCategoryScreen()
            }
            ProductListSource.PARTNER -> {
                loadSellerCatalog()
            }
            ProductListSource.SEARCH -> {
                loadSearch()
            }
            ProductListSource.PROMO_DETAIL -> {
                loadPromoDetail()
            }
            ProductListSource.PROMO_LIST -> {
                loadPromoList()
            }

            else -> {}
        }
    }

    fun getProductCountLiveData(): GenericEventLiveData<Int> = productCount

    fun getSelectedFiltersCountLiveData(): GenericEventLiveData<Int> = selectedFiltersCount

    fun getIsLoadingLiveData(): GenericEventLiveData<Boolean> = isLoading

    fun getProductsLiveData(): GenericEventLiveData<Pair<FilterRequest, Products>> = productsWithRequest

    fun getPromoProductsLiveData(): GenericEventLiveData<Pair<FilterRequest, PromoProductsResponse>> = promoProductsWithRequest

    fun getPromoListLiveData(): GenericEventLiveData<Pair<FilterRequest, PromoListResponse>> = promoListWithRequest

    /**
     * Category listing. If cash holds a category or partner response, it is replayed. Otherwise
     * filter availability, favourite ids and the first page of products are requested together.
     * combineLatest calls the combiner only after all three have emitted. The combiner then marks
     * favourites and posts the request, the button state and the products.
     */
    private fun loadCategoryScreen() {
        filterRequest.analytic.screen = PromoPageType.CATALOG

        if (filterRequest.cash.isCashForCategoryPartnerProduct()) {
            loadCashProducts()
        } else {
            disposables.add(
                Observable.combineLatest(
                    loadCategoryAvailability(),
                    getFavouriteIds(),
                    getProductsObservable(),
                    Function3<Boolean, HashSet<Int>, Products, Unit> { isButtonActive, favorites, products ->
                        markFavouriteProducts(favorites, products)
                        // Stored for analytics. A missing url becomes an empty string.
                        filterRequest.analytic.url = products.url ?: ""
                        getFilterRequestLiveData().postGeneric(filterRequest)
                        getIsButtonActiveLiveData().postGeneric(isButtonActive)
                        getProductsLiveData().postGeneric(Pair(filterRequest, products))
                    },
                )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
                    .subscribe { }
            )
        }
    }

    /**
     * Same flow as the category screen, except that products come from the partner endpoint, which
     * also takes partnerId.
     */
    private fun loadSellerCatalog() {
        filterRequest.analytic.screen = PromoPageType.SELLER_CATALOG

        if (filterRequest.cash.isCashForCategoryPartnerProduct()) {
            loadCashProducts()
        } else {
            disposables.add(
                Observable.combineLatest(
                    loadCategoryAvailability(),
                    getFavouriteIds(),
                    getPartnerProductsObservable(),
                    Function3<Boolean, HashSet<Int>, Products, Unit> { isButtonActive, favorites, products ->
                        markFavouriteProducts(favorites, products)
                        filterRequest.analytic.url = products.url ?: ""
                        getFilterRequestLiveData().postGeneric(filterRequest)
                        getIsButtonActiveLiveData().postGeneric(isButtonActive)
                        getProductsLiveData().postGeneric(Pair(filterRequest, products))
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
                    .subscribe { }
            )
        }
    }

    /**
     * Promo detail. Favourites are not merged here; only promo filter availability and promo
     * products are combined.
     */
    private fun loadPromoDetail() {
        filterRequest.analytic.screen = PromoPageType.PROMO

        if (filterRequest.cash.isCashForPromoDetail()) {
            loadPromoDetailCash()
        } else {
            disposables.add(
                Observable.combineLatest(
                    loadPromoAvailability(),
                    getPromoProductsObservable(),
                    BiFunction<Boolean, PromoProductsResponse, Unit> { isButtonActive, products ->
                        getFilterRequestLiveData().postGeneric(filterRequest)
                        getIsButtonActiveLiveData().postGeneric(isButtonActive)
                        getPromoProductsLiveData().postGeneric(Pair(filterRequest, products))
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
                    .subscribe { }
            )
        }
    }

    /**
     * Promo list. The combiner returns the response's string only because BiFunction needs a
     * result; subscribe ignores it.
     */
    private fun loadPromoList() {
        filterRequest.analytic.screen = PromoPageType.PROMO_LIST

        if (filterRequest.cash.isCashForListPromo()) {
            loadCashPromoList()
        } else {
            disposables.add(
                Observable.combineLatest(
                    loadFilterAvailability(),
                    getPromoListObservable(),
                    BiFunction<Boolean, PromoListResponse, String> { isButtonActive, promoResponse ->
                        getFilterRequestLiveData().postGeneric(filterRequest)
                        getIsButtonActiveLiveData().postGeneric(isButtonActive)
                        getPromoListLiveData().postGeneric(Pair(filterRequest, promoResponse))
                        promoResponse.toString()
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
                    .subscribe { }
            )
        }
    }

    /**
     * Requests the filters for the category, and the partner when one is set, under the current
     * selection map. The response is turned into the apply-button flag.
     */
    private fun loadCategoryAvailability(): Observable<Boolean> {
        val response = ApiManager.getInstance().getFiltersForCategory(
            filterRequest.filterRequestParams.categoryId,
            filterRequest.filterRequestParams.partnerId,
            filterRequest.getRequestMap(),
            this
        )
        return fetchFilterResponseObservable(response)
    }

    /**
     * Same as the category request, but scoped by the search phrase q instead of a partner.
     */
    private fun loadSearchAvailability(): Observable<Boolean> {
        val response = ApiManager.getInstance().getFiltersForSearch(
            filterRequest.filterRequestParams.categoryId,
            filterRequest.filterRequestParams.q,
            filterRequest.getRequestMap(),
            this
        )
        return fetchFilterResponseObservable(response)
    }

    /**
     * Promo list filters depend only on the selection map.
     */
    private fun loadFilterAvailability(): Observable<Boolean> {
        val response = ApiManager.getInstance().getFiltersForPromoList(filterRequest.getRequestMap(), this)
        return fetchFilterResponseObservable(response)
    }

    /**
     * Promo detail filters are scoped to promoId.
     */
    private fun loadPromoAvailability(): Observable<Boolean> {
        return fetchFilterResponseObservable(
            PromoFilterApi.getPromoFilters(
                filterRequest.filterRequestParams.promoId,
                filterRequest.getRequestMap(),
                this
            )
        )
    }

    /**
     * Adapts a Single of FilterResponse into the one-shot Observable that combineLatest needs. On
     * success it runs processFilters and then handleFilterResponse on the io thread, emits the
     * apply-button flag once and completes. On failure only handleError runs and the emitter gets
     * no event, so the combiner for that load does not run.
     */
    private fun fetchFilterResponseObservable(single: Single<FilterResponse>): Observable<Boolean> {
        return Observable.create { emitter ->
            disposables.add(
                single.map { filterResponse ->
                    val isFilterActive = processFilters(filterResponse)
                    handleFilterResponse(filterResponse)
                    isFilterActive
                }
                    .subscribeOn(Schedulers.io())
                    .flatMap { isFilterActive -> Single.just(isFilterActive) }
                    .subscribe({ isFilterActive ->
                        emitter.onNext(isFilterActive)
                        emitter.onComplete()
                    }, { throwable ->
                        handleError(throwable)
                    })
            )
        }
    }

    /**
     * Fetches page one of category products with the current sorting and selection map, for the
     * city stored in AppPrefs. A missing categoryId becomes 0 and a missing page size becomes 28.
     * It emits once and completes. Errors go to handleError without emitting.
     */
    private fun getProductsObservable(): Observable<Products> {
        return Observable.create { emitter ->
            disposables.add(
                ApiManager.getInstance().getCategoryProducts(
                    filterRequest.filterRequestParams.categoryId ?: 0,
                    null,
                    "1",
                    (filterRequest.filterRequestParams.pageSize
                        ?: 28).toString(),
                    filterRequest.filterRequestParams.sorting,
                    filterRequest.getRequestMap(),
                    AppPrefs.getInstance().cityId,
                    this
                )
                    .flatMap { response -> Single.just(response) }
                    .subscribe({ products ->
                        emitter.onNext(products)
                        emitter.onComplete()
                    }, { handleError(it) })
            )
        }
    }

    /**
     * Partner version of the product request. A missing partnerId also becomes 0.
     */
    private fun getPartnerProductsObservable(): Observable<Products> {
        return Observable.create { emitter ->
            disposables.add(
                ApiManager.getInstance().getPartnerProducts(
                    filterRequest.filterRequestParams.categoryId ?: 0,
                    filterRequest.filterRequestParams.partnerId ?: 0,
                    null,
                    "1",
                    (filterRequest.filterRequestParams.pageSize ?: 28).toString(),
                    filterRequest.filterRequestParams.sorting,
                    filterRequest.getRequestMap(),
                    AppPrefs.getInstance().cityId,
                    this
                )
                    .flatMap { response -> Single.just(response) }
                    .subscribe({ products ->
                        emitter.onNext(products)
                        emitter.onComplete()
                    }, { e ->
                        handleError(e)
                    })
            )
        }
    }

    /**
     * Always page 1, since every filter change reloads the list from the top.
     */
    private fun getPromoProductsObservable(): Observable<PromoProductsResponse> {
        return Observable.create { emitter ->
            fetchPromoProducts(1, emitter)
        }
    }

    private fun getPromoListObservable(): Observable<PromoListResponse> {
        // The page size is read when the Observable is built, not when it is subscribed.
        val pageSize = filterRequest.filterRequestParams.pageSize ?: 28
        return Observable.create { emitter ->
            fetchPromoList(1, pageSize, emitter)
        }
    }

    /**
     * Emits the set of favourite product ids from the local store once. An empty set is emitted
     * when there is no user id or the read fails, so a failed favourites read does not hold back
     * the combined load.
     */
    private fun getFavouriteIds(): Observable<HashSet<Int>> {
        return Observable.create { emitter ->
            if (Utils.hasUserId()) {
                disposables.add(
                    FavoriteStoreDb.observeAll()
                        .subscribeOn(Schedulers.io())
                        .map { list -> list.map { it.productId.toInt() }.toHashSet() }
                        .subscribe({ ids ->
                            emitter.onNext(ids)
                            emitter.onComplete()
                        }, {
                            emitter.onNext(hashSetOf())
                            emitter.onComplete()
                        })
                )
            } else {
                emitter.onNext(hashSetOf())
                emitter.onComplete()
            }
        }
    }

    /**
     * Sets isFavourite on each product from favIds. With an empty set or no products it returns
     * early, so products keep whatever flag they arrived with instead of being set to false.
     */
    private fun markFavouriteProducts(favIds: HashSet<Int>, products: Products) {
        if (products.products.isNullOrEmpty() || favIds.isEmpty()) return

        for (product in products.products) {
            product.isFavourite = product.productId in favIds
        }
    }

    /**
     * Replays the cached products response. applyCashFilters first rebuilds the filters from the
     * cached filter response, then the products are posted. cashProducts must be non-null here, or
     * the !! throws.
     */
    private fun loadCashProducts() {
        runInBackground {
            applyCashFilters()
            getProductsLiveData()
                .postGeneric(Pair(filterRequest, filterRequest.cash.cashProducts!!))
            // The url is read before the cache entry is cleared below.
            filterRequest.analytic.url = filterRequest.cash.cashProducts?.url ?: ""
            getFilterRequestLiveData().postGeneric(filterRequest)
            // Cleared after posting, so the cached page is used once and the next load goes to the
            // network.
            filterRequest.cash.cashProducts = null
        }
    }

    /**
     * Promo detail counterpart of loadCashProducts. cashPromoDetailsProductsResponse must be
     * non-null and is dropped after one use.
     */
    private fun loadPromoDetailCash() {
        runInBackground {
            applyCashFilters()
            getPromoProductsLiveData()
                .postGeneric(Pair(filterRequest, filterRequest.cash.cashPromoDetailsProductsResponse!!))
            getFilterRequestLiveData().postGeneric(filterRequest)
            filterRequest.cash.cashPromoDetailsProductsResponse = null
        }
    }

    /**
     * Promo list counterpart. cashPromoListResponse must be non-null and is dropped after one use.
     */
    private fun loadCashPromoList() {
        runInBackground {
            applyCashFilters()
            getPromoListLiveData()
                .postGeneric(Pair(filterRequest, filterRequest.cash.cashPromoListResponse!!))
            getFilterRequestLiveData().postGeneric(filterRequest)
            filterRequest.cash.cashPromoListResponse = null
        }
    }

    /**
     * Search screen. Same pattern as the category screen, but without favourites, and results are
     * posted as ProductSearch.
     */
    private fun loadSearch() {
        filterRequest.analytic.screen = PromoPageType.SEARCH

        if (filterRequest.cash.isCashForSearch()) {
            loadCashSearch()
        } else {
            disposables.add(
                Observable.combineLatest(
                    loadSearchAvailability(),
                    createSearchObservable(),
                    BiFunction<Boolean, ProductSearch, Unit> { isButtonActive, products ->
                        filterRequest.analytic.url = products.url ?: ""
                        getFilterRequestLiveData().postGeneric(filterRequest)
                        getIsButtonActiveLiveData().postGeneric(isButtonActive)
                        getProductSearchLiveData().postGeneric(Pair(filterRequest, products))
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
                    .subscribe { }
            )
        }
    }

    private fun createSearchObservable(): Observable<ProductSearch> {
        // The adult flag is sent as 1 only when isAdultActiveSearch is exactly true. False or null
        // both send null.
        val adultSearch = if (filterRequest.filterRequestParams.isAdultActiveSearch == true) "1" else null
        // userId and cityId are captured when the Observable is built, before it is subscribed.
        val userId = Utils.getUserId()
        val cityId = AppPrefs.getInstance().cityId
        return Observable.create { emitter ->
            disposables.add(
                ApiManager.getInstance().getSearchedProducts(
                    filterRequest.filterRequestParams.q,
                    adultSearch,
                    (filterRequest.filterRequestParams.pageSize ?: 28).toString(),
                    userId,
                    filterRequest.getRequestMap(),
                    cityId,
                    filterRequest.filterRequestParams.sorting,
                    filterRequest.filterRequestParams.categoryId,
                    this
                )
                    .flatMap { response -> Single.just(response) }
                    .subscribe({
                        emitter.onNext(it)
                        emitter.onComplete()
                    }, { handleError(it) })
            )
        }
    }

    /**
     * Search counterpart of loadCashProducts. cashProductSearch must be non-null, and the url is
     * read before the entry is cleared.
     */
    private fun loadCashSearch() {
        runInBackground {
            applyCashFilters()
            getProductSearchLiveData()
                .postGeneric(Pair(filterRequest, filterRequest.cash.cashProductSearch!!))
            filterRequest.analytic.url = filterRequest.cash.cashProductSearch?.url ?: ""
            getFilterRequestLiveData().postGeneric(filterRequest)
            filterRequest.cash.cashProductSearch = null
        }
    }

    // Runs the block off the main thread while the progress is shown
    private fun runInBackground(func: () -> Unit) {
        // doFinally hides the progress whether func completes or throws.
        disposables.add(
            Completable.create {
                func()
                it.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe()
        )
    }

    /**
     * Requests one page of promo products. A missing promoId becomes 0, a missing page size
     * becomes 28, and a missing sorting becomes ProductSort.getDefault. It emits once and
     * completes, and errors go to handleError.
     */
    private fun fetchPromoProducts(page: Int, emitter: ObservableEmitter<PromoProductsResponse>) {
        disposables.add(
            PromoFilterApi.getPromoProducts(
                filterRequest.filterRequestParams.promoId ?: 0L,
                page,
                filterRequest.filterRequestParams.pageSize ?: 28,
                filterRequest.filterRequestParams.sorting ?: ProductSort.getDefault(),
                filterRequest.getRequestMap(),
                this
            )
                .flatMap { response -> Single.just(response) }
                .subscribe({ response ->
                    emitter.onNext(response)
                    emitter.onComplete()
                }, { e -> handleError(e) })
        )
    }

    /**
     * Requests one page of the promo list, passing the type and top filter params along with the
     * selection map. It emits once, and errors go to handleError.
     */
    private fun fetchPromoList(page: Int, pageSize: Int, emitter: ObservableEmitter<PromoListResponse>) {
        disposables.add(
            PromoFilterApi.getPromoList(
                page,
                pageSize,
                filterRequest.filterRequestParams.filtersTypeParam,
                filterRequest.filterRequestParams.filtersTopParam,
                filterRequest.getRequestMap(),
                this
            )
                .flatMap { response -> Single.just(response) }
                .subscribe({
                    emitter.onNext(it)
                    emitter.onComplete()
                }, { handleError(it) })
        )
    }

    /**
     * Hides the progress, then shows a fixed string resource for network errors or the throwable's
     * own message for any other error.
     */
    internal fun handleError(throwable: Throwable) {
        hideProgress()
        if (throwable.isNetworkError()) {
            showToastRes(R.string.filter_view_model_show_message)
        } else {
            showToast(throwable.getErrorMessage())
        }
    }

    /**
     * Rebuilds a filter response into the list the screen shows and derives the selection state
     * from it. It drops filters with nothing to choose, flattens options and sub-options, and
     * gathers active options into presentFiltersList. It also records each filter with a selection
     * in selectedFilters, keeps collapsed state and positions, and prepends a chip filter of the
     * gathered options. It returns true only when the request differs from the baseline and the
     * result has products.
     */
    internal fun processFilters(filterResponse: FilterResponse): Boolean {
        // Emptied because the selection is rederived below from the active flags in the response.
        filterRequest.selectedFilters.clear()
        val presentFiltersList: MutableList<FilterOptionModel> = mutableListOf()
        val stringBuilder = StringBuilder()
        // Read before the loop, so history is seeded only when the stack was empty at the start of
        // this pass.
        val isEmptyHistory = filterRequest.stackFiltersHistory.isEmpty()

        // Drops check-box or colour filters whose single option is inactive, and the cat filter
        // when its single option is already active. For example, a brand filter offering one
        // unselected brand is hidden, while one with two brands stays.
        filterResponse.filters = filterResponse.filters
            .filter {
                !((it.type.equals("check_box") && it.code != "cat" || it.type.equals("color_hex"))
                        && it.options.size == 1
                        && it.options.firstOrNull()?.active == false)
                        && !(it.type.equals("check_box") && it.code == "cat"
                        && it.options.size == 1
                        && it.options.firstOrNull()?.active == true)
            }
            .toMutableList()
        // Removes a chip filter with id -1000, the id this method gives the one it prepends, so
        // processing the same response object again does not stack a second chip filter.
        filterResponse.filters = filterResponse.filters
            .filterNot { it.id == -1000 }
            .toMutableList()

        for ((filterCounter, filter) in filterResponse.filters.withIndex()) {
            // For filters flagged with sub-options, only PARENT entries are kept here.
            // collectSubOptions then puts the children back after each parent.
            if (filter.hasSubOptions) {
                val list = ArrayList<FilterOptionModel>()
                for (option in filter.options) {
                    if (option.typeCheckBox == CheckBoxType.PARENT) {
                        list.add(option)
                    }
                }
                filter.options = list
            }

            var isOptionSelected = buildOptions(filter, presentFiltersList, stringBuilder)

            // For check-box filters, sub-options are flattened in right after their parents.
            if (filter.isCheckBox()) {
                collectSubOptions(filter, presentFiltersList)
            }

            var needToSave = isOptionSelected

            // The cat filter is rebuilt from its categories. presentFiltersList is cleared first,
            // so the chip list keeps only what is added from here on.
            if (filter.code == "cat" && filter.categories.isNotEmpty()) {
                presentFiltersList.clear()
                isOptionSelected = buildCategoryOptions(filter, presentFiltersList, stringBuilder)
                // needToSave keeps a selection found by buildOptions even when no category option
                // is active.
                needToSave = needToSave || isOptionSelected
            }

            if (needToSave) {
                filterRequest.selectedFilters[filter.code] = filter

                // This pushes the selectedFilters map itself, not a copy, once for each filter
                // with a selection in this pass.
                if (isEmptyHistory) {
                    filterRequest.stackFiltersHistory.addLast(filterRequest.selectedFilters)
                }
            }

            // Keeps the collapsed flag the user set for this code across reloads. A code seen for
            // the first time starts expanded.
            val stateFilter = filterRequest.filterState.filtersState[filter.code]
            filter.isCollapsed = stateFilter?.isCollapsed ?: false
            filterRequest.filterState.filtersState[filter.code] = filter
            filterRequest.filterState.checkFilterPosition(filter.code, filterCounter)
        }

        // The chip count includes sub-options chosen under an unselected parent, since
        // collectSubOptions adds those.
        selectedFiltersCount.postGeneric(presentFiltersList.size)
        if (presentFiltersList.isNotEmpty()) {
            val filterModel = FilterModel(
                id = -1000,
                code = "code_selected_filters",
                options = presentFiltersList
            )
            // The chip filter goes first in the list. Its id -1000 is what the removal above
            // matches on the next pass.
            filterResponse.filters.add(0, filterModel)

            filterRequest.filterState.checkSelectedFilterPosition(0)
        }

        // The first pass after setFilterRequest becomes the baseline for the comparison below.
        if (originalFilterRequest == null) {
            originalFilterRequest = filterRequest.deepCopy()
        }
        // The empty banner shows only when some history exists and nothing matches.
        val showEmptyBanner =
            filterRequest.stackFiltersHistory.isNotEmpty() && filterResponse.productCount == 0
        isEmptyResult.postGeneric(showEmptyBanner)

        // On the pass that takes the baseline, filterRequest is compared with a copy of itself.
        // After a change, a result of 12 products gives true and a result of 0 gives false.
        return filterRequest != originalFilterRequest && filterResponse.productCount > 0
    }

    /**
     * Collects active options as chosen and stamps every option with the filter's code, type,
     * label and its index before sorting. For suggest filters it also joins the search phrases.
     * Options are then ordered active first, then by sortOrder, so sortOrder 1, 2, 3 with only 3
     * active becomes 3, 1, 2. Returns whether any option was active.
     */
    private fun buildOptions(
        filter: FilterModel,
        presentFiltersList: MutableList<FilterOptionModel>,
        stringBuilder: StringBuilder,
    ): Boolean{
        var isOptionSelected = false
        filter.options.forEachIndexed { i, option ->
            if (option.active) {
                presentFiltersList.add(option)
                filter.activeOptions.add(option)
                isOptionSelected = true
            }
            option.code = filter.code
            option.type = filter.type
            option.label = filter.label
            option.index = i

            //заполняем строку searchPhrasesString для поиска по ключевым словам
            if (filter.showSuggest) {
                stringBuilder.clear()
                for (item in option.searchPhrases) {
                    stringBuilder.append(item)
                }
                option.searchPhrasesString = stringBuilder.toString()
            }
        }

        filter.options = filter.options
            .sortedWith(compareByDescending<FilterOptionModel> { it.active }.thenBy { it.sortOrder })
            .toMutableList()
        return isOptionSelected
    }

    /**
     * Flattens grouped categories into one option list: a header row for each category, followed
     * by that category's options. Categories that have an active option and more than one option
     * come first; the rest keep server order. Returns whether any option was active.
     */
    private fun buildCategoryOptions(
        filter: FilterModel,
        presentFiltersList: MutableList<FilterOptionModel>,
        stringBuilder: StringBuilder,
    ): Boolean{
        if (filter.categories.isEmpty()) return false

        val list: MutableList<FilterOptionModel> = ArrayList()
        // sortOrder is set to the server position, so the stable sort below falls back to it.
        filter.categories.forEachIndexed { i, item ->
            item.sortOrder = i
        }
        filter.categories = filter.categories
            .sortedWith(
                compareByDescending<FilterCategories> { it.activeCount > 0 && it.options.size > 1 }
                    .thenBy { it.sortOrder }
            )
            .toMutableList()

        var isOptionSelected = false
        for (item in filter.categories) {
            // A synthetic header row that carries its category's name, option count and options so
            // the view can show and expand it.
            val categoryHeader = FilterOptionModel()
            categoryHeader.name = item.name
            categoryHeader.innerOptionsCount = item.options.size
            categoryHeader.isCategoryHeader = true
            categoryHeader.code = filter.code
            categoryHeader.type = filter.type
            categoryHeader.label = filter.label
            list.add(categoryHeader)

            item.options.forEachIndexed { i, option ->
                if (option.active) {
                    presentFiltersList.add(option)
                    filter.activeOptions.add(option)
                    isOptionSelected = true
                }
                option.code = filter.code
                option.type = filter.type
                option.label = filter.label
                option.index = i

                //заполняем строку searchPhrasesString для поиска по ключевым словам
                if (filter.showSuggest) {
                    stringBuilder.clear()
                    for (item in option.searchPhrases) {
                        stringBuilder.append(item)
                    }
                    option.searchPhrasesString = stringBuilder.toString()
                    // The header accumulates every child's phrases, so a suggest search can match
                    // the category through any of its options.
                    categoryHeader.searchPhrasesString += stringBuilder
                }
            }
            // Within a category, active options come first, then options with higher counts.
            item.options = item.options
                .sortedWith(
                    compareByDescending<FilterOptionModel> { it.active }
                        .thenByDescending { it.count }
                )
                .toMutableList()

            categoryHeader.subOptions = item.options
            list.addAll(item.options)
        }
        var categoriesCounter = 0

        // Second pass: records where each header lands in the flat list and renumbers every row.
        // For example, categories of 2 and 3 options put headers at positions 0 and 3, with
        // options at 1, 2 and 4 to 6.
        for ((optionPosition, option) in list.withIndex()) {
            if (option.isCategoryHeader && filter.categories.size > categoriesCounter) {
                filter.categories[categoriesCounter].positionInFullSize = optionPosition
                categoriesCounter++
            }
            option.index = optionPosition
        }
        filter.options = list
        return isOptionSelected
    }

    /**
     * Places each option's sub-options directly after it and marks them SUB_OPTION. A sub-option
     * chosen under an unselected parent takes the parent's place in the chip list. options is
     * replaced only if at least one option had sub-options.
     */
    private fun collectSubOptions(
        filter: FilterModel,
        presentFiltersList: MutableList<FilterOptionModel>,
    ) {
        var hasSubOptions = false
        val list = ArrayList<FilterOptionModel>()
        filter.options.forEach { subFilter ->
            list.add(subFilter)
            if (!subFilter.subOptions.isNullOrEmpty()) {
                subFilter.subOptions.forEach { subOption ->
                    if (!subFilter.active && subOption.active) {
                        presentFiltersList.add(subOption)
                        presentFiltersList.remove(subFilter)
                    }
                    filter.hasSubOptions = true
                    subOption.typeCheckBox = CheckBoxType.SUB_OPTION
                }
                list.addAll(subFilter.subOptions)
                hasSubOptions = true
            }
        }
        if (hasSubOptions) {
            filter.options = list
        }
    }

    /**
     * Runs the same processing as a network availability response, but on the cached one, and
     * posts the button flag directly. cashFilterResponse must be non-null.
     */
    private fun applyCashFilters() {
        showProgress()
        val isFilterActive = processFilters(filterRequest.cash.cashFilterResponse!!)
        handleFilterResponse(filterRequest.cash.cashFilterResponse!!)
        hideProgress()
        isButtonActive.postGeneric(isFilterActive)
    }

    /**
     * On success, posts the product count and the processed filters, with the last position and
     * offset for scroll restore. Otherwise it shows the server's error text.
     */
    internal fun handleFilterResponse(filterResponse: FilterResponse) {
        if (filterResponse.isSuccess) {
            productCount.postGeneric(filterResponse.productCount)
            filtersWithPosition.postGeneric(
                Triple(
                    filterResponse.filters,
                    filterRequest.filterState.lastFilterPosition,
                    filterRequest.filterState.lastFilterOffset
                )
            )
        } else {
            showToast(filterResponse.error)
        }
    }
}
