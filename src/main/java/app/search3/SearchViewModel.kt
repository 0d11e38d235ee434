/*
 * Runs a product search screen: it moves the screen between history, suggestion, result, empty and
 * reopen states, loads suggestions as the query is typed, and pages through results together with
 * filter data. Every state change goes through setStep, which posts the step with a SearchUiState
 * built from the latest history, suggestions, query and message. A search starts in startSearch or
 * searchWithFilters and runs loadSearchPage, which zips a filter request with a product request.
 * It ends in handleProductSearch, which routes products to firstPageProducts or nextPageProducts
 * and picks SEARCH or EMPTY. Paging state is currentPage, lastPage, allLoaded and loading;
 * suggestion requests live in searchDisposables, and every other request lives in disposables.
 */
package app.search3

import cache.ProductCache
import allo.ua.data.api.ApiManager
import allo.ua.data.models.filter.FilterRequest
import allo.ua.data.models.filter.FilterResponse
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.search.ProductSearch
import allo.ua.data.room.model.SearchHistoryModel
import allo.ua.utils.LogUtil
import allo.ua.utils.Utils
import analytics2.SearchResultState
import app.event.GenericEventLiveData
import app.filter.ProductListSource
import app.logging.Logger
import app.prefs.AppPrefs
import app.search.SearchHistoryFactory
import app.search2.SearchHistoryRepository
import app.search2.SearchHistoryRepositoryImpl
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import searchmodel.SearchState
import searchmodel.SearchSuggestItem
import searchmodel.SearchUiState
import searchmodel.SuggestItemType
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class SearchViewModel : BaseViewModel() {

    private val historyRepository: SearchHistoryRepository = SearchHistoryRepositoryImpl()

    /**
     * Carries the current step with the UI state built for it; only setStep writes it.
     */
    val stateLiveData = MutableLiveData<Pair<SearchState, SearchUiState>>()
    val historyLiveData = MediatorLiveData<List<SearchHistoryModel>>()
    val redirectDeeplink = GenericEventLiveData<String>()
    val filterCount = GenericEventLiveData<Int>()
    val firstPageProducts = GenericEventLiveData<List<Product>>()
    val nextPageProducts = GenericEventLiveData<List<Product>>()
    val productSearchResult = GenericEventLiveData<ProductSearch>()
    private val notFoundState = GenericEventLiveData<SearchResultState>()

    /**
     * Public and mutable; holds the query text, page, sorting, category and active filters sent
     * with each search and filter request, plus the cached responses of the last load.
     */
    var filterRequest = FilterRequest()

    private val searchDisposables = CompositeDisposable()

    private var stepState = SearchUiState()
    /**
     * Remembered so that setStep() with no argument and the history callback can re-post the step
     * currently on screen.
     */
    private var step = SearchState.HISTORY
    private var historyList: List<SearchHistoryModel> = ArrayList()
    private var suggestionList: List<SearchSuggestItem> = ArrayList()
    /**
     * Set once a response reports all products loaded or a first page comes back empty; it stops
     * further next-page loads until a fresh search resets it.
     */
    private var allLoaded: Boolean = false

    var query: String = ""
        private set
    /**
     * The page the next request asks for; it advances only when a page request succeeds.
     */
    private var currentPage = 1
    /**
     * Set equal to currentPage after each success, so 1 means no page of this search has arrived
     * yet; handleProductSearch and the skeleton logic read it to tell the first page from later
     * ones.
     */
    private var lastPage = 1
    var url: String? = null
        private set
    /**
     * True from the start of loadSearchPage until the product request finishes; while set,
     * next-page loads are skipped.
     */
    private val loading = AtomicBoolean(false)


    init {
        // MediatorLiveData observes its sources only while it has an active observer, so
        // historyList stays current only while the screen observes historyLiveData.
        historyLiveData.addSource(historyRepository.getSearchHistory()) {
            historyList = it
            // The new list is posted right away only when history is on screen; other steps pick
            // it up on their next setStep.
            if (step == SearchState.HISTORY) {
                setStep(step)
            }
        }
    }

    /**
     * Read only by onReset: when set, it is shown directly instead of starting a network search.
     */
    var productSearch: ProductSearch? = null

    private fun createSearchObservable(checkAvailability: Boolean): Observable<ProductSearch> {
        val cityId = AppPrefs.getInstance().cityId
        val userId = Utils.getUserId()
        // Defaults to 28 products per page when the request params give no size.
        val pageSize = filterRequest.filterRequestParams.pageSize ?: 28
        // The request map and currentPage are read inside create, so they take their values at
        // subscription time, while city, user and page size are fixed when the observable is
        // built.
        return Observable.create { emitter ->
            val optionsMap = filterRequest.getRequestMap()

            val call = ApiManager.getInstance().getSearchedProducts(
                query,
                currentPage.toString(),
                pageSize.toString(),
                userId,
                optionsMap,
                cityId,
                filterRequest.filterRequestParams.sorting,
                filterRequest.filterRequestParams.categoryId,
                this@SearchViewModel
            )

            disposables.add(
                call.subscribeOn(Schedulers.io())
                    .map {
                        // Search analytics fire only for the first page of a search started with
                        // checkAvailability, which startSearch requests.
                        if (lastPage == 1 && checkAvailability) {
                            val products = it.products
                            val firstProduct = products.firstOrNull()
                            // stock states 0 and 4 of the first product count as out of stock
                            val outOfStock = firstProduct?.getIsInStock() == 0 || firstProduct?.getIsInStock() == 4
                            // An empty result is checked first; a first product whose stock state
                            // is 0 or 4 gives OUT_OF_STOCK, e.g. state 4 with three products
                            // found.
                            val eventType = when {
                                products.isEmpty() -> {
                                    SearchResultState.NOTHING_FOUND
                                }

                                outOfStock -> {
                                    SearchResultState.OUT_OF_STOCK
                                }

                                else -> {
                                    SearchResultState.NORMAL_SEARCH
                                }
                            }
                            resultCallback?.get()
                                ?.trackSearchResultsShown(eventType, query)
                        }
                        it
                    }
                    .doOnSubscribe {
                        // A fresh search has lastPage 1 and shows the full progress; loads after
                        // the first page show the skeleton instead.
                        if (lastPage > 1) {
                            showSkeleton()
                        } else {
                            showProgress()
                        }
                    }
                    .doOnSuccess {
                        // Prefix increment: currentPage 1 becomes 2 and lastPage becomes 2, so the
                        // next call asks for page 2 and, on success, both become 3.
                        lastPage = ++currentPage
                    }
                    .doFinally {
                        // doFinally runs after doOnSuccess, so a successful first page already has
                        // lastPage 2 and also reaches hideSkeleton.
                        loading.set(false)
                        if (lastPage > 1) {
                            hideSkeleton()
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ productSearch ->
                        emitter.onNext(productSearch)
                        emitter.onComplete()
                    }, { throwable ->
                        hideSkeletonMessage()
                        LogUtil.logException(throwable)
                        // tryOnError does not raise the error again when the downstream zip has
                        // already been disposed.
                        emitter.tryOnError(throwable)
                    })
            )
        }
    }

    private fun loadSuggestions(
        query: String
    ) {
        // Typing a new query cancels any page load and puts the paging counters back to the first
        // page.
        resetSearch()

        // Drops any earlier suggestion request, so only the newest query can replace
        // suggestionList.
        searchDisposables.clear()
        searchDisposables.add(
            ApiManager.getInstance().getSuggestSearch(query, this@SearchViewModel)
                .subscribeOn(Schedulers.io())
                .map {
                    val previews = mutableListOf<SearchSuggestItem>()
                    // At most three query suggestions are kept, numbered 1 to 3; null lists are
                    // skipped.
                    it.query?.forEachIndexed { index, query ->
                        if (index < 3) {
                            previews.add(
                                SearchSuggestItem(
                                    query = query,
                                    type = SuggestItemType.Query,
                                    position = index + 1
                                )
                            )
                        }
                    }
                    // Every product suggestion is kept after the queries, with its own numbering
                    // starting again at 1.
                    it.products?.forEachIndexed { index, product ->
                        previews.add(
                            SearchSuggestItem(
                                product = product,
                                type = SuggestItemType.Product,
                                position = index + 1
                            )
                        )
                    }
                    return@map previews
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On failure the error is only logged, and the screen keeps the previous
                    // suggestions.
                    suggestionList = it
                    setStep(SearchState.SUGGEST)
                }, {
                    Logger.logThrowable(it)
                })
        )
    }

    private fun resetSearch() {
        // Clearing disposables also cancels pending history saves and filter requests, not only
        // search pages.
        disposables.clear()
        hideSkeleton()
        hideSkeletonMessage()
        currentPage = 1
        lastPage = 1
        allLoaded = false
        loading.set(false)
    }

    private fun saveProducts(search: ProductSearch) {
        productSearchResult.postGeneric(search)
        ProductCache.getInstance().cacheProducts(search.products)
    }

    /**
     * Called for every page load, so each page fetched adds a history entry with the current
     * query; blank queries are ignored.
     */
    private fun saveHistory(query: String) {
        if (query.isBlank()) return
        val searchHistoryModel = SearchHistoryFactory.creator.create()
        searchHistoryModel.query = query
        disposables.add(
            historyRepository.addSearchHistory(searchHistoryModel)
                .subscribe({ },
                    { ex -> showToast(ex?.localizedMessage ?: "Error") })
        )
    }

    /**
     * On success HISTORY is posted with the current historyList; the list itself changes only when
     * the repository source observed in init emits.
     */
    fun removeFromHistory(historyModel: SearchHistoryModel) {
        disposables.add(
            historyRepository.deleteSearchHistory(historyModel)
                .subscribe({ setStep(SearchState.HISTORY) },
                    { ex -> showToast(ex?.localizedMessage ?: "Error") })
        )
    }

    /**
     * Called with no argument, it re-posts the current step with fresh data.
     */
    fun setStep(step: SearchState = this.step) {
        this.step = step
        // The message is carried over from the previous state; only handleProductSearch replaces
        // it.
        stepState = SearchUiState(historyList, suggestionList, query, stepState.message)
        // postValue works from any thread, but several posts before the main thread runs deliver
        // only the last one.
        stateLiveData.postValue(Pair(this.step, stepState))
    }

    fun searchWithFilters(query: String, filters: String) {
        if (query.isBlank()) return
        // Filters are cleared for the search source before the given filter string is applied, so
        // earlier filters never mix in.
        filterRequest.resetFilters(ProductListSource.SEARCH)
        if (filters.isNotBlank()) filterRequest.convertFilters(filters)
        startSearch(query)
    }

    /**
     * Only records the query and switches the step; no request is made here.
     */
    fun onQueryChanged(query: String) {
        this.query = query

        // While results or the empty screen are shown, any edit gives REOPEN; the next edit then
        // falls into the else branch, e.g. "tv" shows SUGGEST and "" shows HISTORY.
        when (step) {
            SearchState.SEARCH, SearchState.EMPTY -> {
                setStep(SearchState.REOPEN)
            }
            else -> {
                if (query.isBlank()) {
                    setStep(SearchState.HISTORY)
                } else {
                    setStep(SearchState.SUGGEST)
                }
            }
        }
    }

    fun updateQuery(query: String) {
        // A repeated value returns early and does not reload suggestions.
        if (this.query == query) return

        filterRequest.filterRequestParams.q = query
        this.query = query
        stepState.query = this.query

        if (this.query.isBlank()) {
            setStep(SearchState.HISTORY)
            return
        }

        // SUGGEST is posted at once with the previous suggestions, which loadSuggestions replaces
        // when its response arrives.
        setStep(SearchState.SUGGEST)
        loadSuggestions(this.query)
    }

    override fun onCleared() {
        super.onCleared()
        if (searchDisposables.isDisposed.not()) searchDisposables.dispose()
    }

    /**
     * Handles both network results and results handed in from outside, such as productSearch in
     * onReset.
     */
    fun handleProductSearch(search: ProductSearch?) {
        // hide in any case
        if (search == null) {
            hideSkeletonMessage()
            return
        }

        // fill query
        if (search.query?.isNotEmpty() == true) {
            // A non-empty query in the response replaces the typed query, so later pages and
            // filters use it.
            filterRequest.filterRequestParams.q = search.query
            query = search.query ?: ""
        }

        // redirect to deeplink
        if (search.type == "redirect") {
            redirectDeeplink.postGeneric(search.deeplink)
            showProgress()
            return
        }

        // hide all messages and progresses
        hideSkeletonMessage()
        // Built without a message argument, so a barcode message from an earlier search does not
        // carry into this one.
        stepState = SearchUiState(historyList, suggestionList, query)

        // save counter
        filterCount.postGeneric(search.filterCount ?: 0)

        // save products
        if (!search.products.isNullOrEmpty()) {
            url = search.url
            saveProducts(search)
            // A loaded first page arrives with lastPage already 2, because the counters advance
            // before the result is handed on; a preloaded result comes with lastPage still 1.
            // Both values therefore count as the first page.
            if (lastPage == 1 || lastPage == 2) {
                firstPageProducts.postGeneric(search.products)
            } else {
                // Example: a second page arrives with lastPage 3 and goes to nextPageProducts.
                nextPageProducts.postGeneric(search.products)
            }
            setStep(SearchState.SEARCH)
            // Taken from the response, so the last page stops further next-page loads.
            allLoaded = search.isAllLoaded
        } else {
            // add message only on first page
            if (lastPage != 1 && lastPage != 2) return
            if (search.type == "barcode_empty_type") {
                // Only this type is kept as a message, and setStep carries stepState.message into
                // later states until the next search result clears it.
                stepState.message = search.type
            }
            setStep(SearchState.EMPTY)
            allLoaded = true
        }
    }

    /**
     * Forces lastPage to 2 so the handed-in result is treated as a first page.
     */
    fun handleFollowUpSearch(search: ProductSearch?) {
        lastPage = 2
        handleProductSearch(search)
    }

    fun startSearch(query: String) {
        filterRequest.filterRequestParams.q = query
        this.query = query
        stepState.query = this.query

        // The query is stored even when blank, but no request is sent for it.
        if (this.query.isBlank()) return

        setStep(SearchState.SEARCH)
        // A non-null page restarts the search at page 1 and turns on availability analytics.
        loadSearchPage(page = 1, true)
    }

    /**
     * page null means load the next page; any non-null page only resets the counters, so only
     * whether it is null matters.
     */
    fun loadSearchPage(page: Int? = null, checkAvailability: Boolean = false) {
        if ((loading.get() || allLoaded) && page == null) return
        if (page != null) {
            currentPage = 1
            lastPage = 1
            allLoaded = false
        }
        filterRequest.filterRequestParams.page = currentPage
        // Cancels a pending suggestion request so its response cannot switch the screen back to
        // SUGGEST after results arrive.
        searchDisposables.clear()

        saveHistory(query)
        loading.set(true)
        // The zip emits once both requests have answered; since filter errors become an empty
        // FilterResponse, only a product request error reaches the toast.
        disposables.add(
            Observable.zip(
                createFilterObservable(),//filter request
                createSearchObservable(checkAvailability),//search request
                { filterResponse, productSearch ->
                    filterRequest.cash.cashFilterResponse = filterResponse.takeIf { it.isSuccess }
                    // Both responses are cached in filterRequest for later reuse; a failed filter
                    // request is not, so the filter screen asks for its filters itself.
                    filterRequest.cash.cashProductSearch = productSearch
                    productSearch
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ productSearch ->
                    handleProductSearch(productSearch)
                    // The adult flag is only ever turned on here, never off.
                    if (productSearch.excludeAdults == true) filterRequest.filterRequestParams.isAdultActiveSearch = true
                }, { ex -> showToast(ex.localizedMessage ?: "Error") })
        )
    }

    /**
     * Resets the loading flag first so that a retry with page null is not blocked by the guard in
     * loadSearchPage.
     */
    fun retrySearch(page: Int?) {
        disposables.clear()
        loading.set(false)

        // Passes false, so a retry never sends the search-results analytics event.
        loadSearchPage(page, false)
    }

    /**
     * Filters are requested for the same query, category and options as the product request, once
     * per page load.
     */
    private fun createFilterObservable(): Observable<FilterResponse> {
        return Observable.create { emitter ->
            disposables.add(
                ApiManager.getInstance().getFiltersForSearch(
                    filterRequest.filterRequestParams.categoryId,
                    filterRequest.filterRequestParams.q,
                    filterRequest.getRequestMap(),
                    this@SearchViewModel
                )
                    .subscribeOn(Schedulers.io())
                    .subscribe({ filtersResponse ->
                        emitter.onNext(filtersResponse)
                        emitter.onComplete()
                    }, { err ->
                        LogUtil.logException(err)
                        // An empty answer lets the zip hand on the products without filters.
                        emitter.onNext(FilterResponse())
                        emitter.onComplete()
                    })
            )
        }
    }

    /**
     * The filter string from the arguments is applied before either search path runs.
     */
    override fun onReset() {
        super.onReset()
        arguments?.let { intent ->
            var query = intent.getString(SearchResultsFragment.getQueryKey(), "")
            val filter = intent.getString(SearchResultsFragment.getFilterKey())
            filter?.let {
                filterRequest.convertFilters(filter)
            }
            when {
                productSearch != null -> handleProductSearch(productSearch)
                query.isNotBlank() -> startSearch(query)
            }
        }
    }
}
