/*
 * Loads a promo page's details, filters and products through PromoFilterApi, turns the products
 * into ProductPromoProxy list rows and posts them to the screen through GenericEventLiveData
 * streams. loadHeaderAndProducts builds the first list with header, category block, filter row and
 * products. loadPromo reloads after a filter option changes, loadAdditionalProducts fetches the
 * next page, and applyFilterChange rebuilds the rows from a response fetched elsewhere. All paths
 * share filterRequest, currentPage, allLoaded and the requesting flag. Each successful load moves
 * currentPage forward and writes it into filterRequest's page, so the next product request asks
 * for the following page.
 */
package app.promo.list

import allo.ua.data.models.filter.FilterCategories
import allo.ua.data.models.filter.FilterModel
import allo.ua.data.models.filter.FilterOptionModel
import allo.ua.data.models.filter.FilterRequest
import allo.ua.data.models.filter.FilterResponse
import allo.ua.data.models.promo.PromoDetailResponse
import allo.ua.data.models.promo.PromoProductsResponse
import allo.ua.data.models.promo.proxy.ProductPromoProxy
import analytics.AnalyticsTracker
import analytics2.PromoPageType
import app.event.GenericEventLiveData
import app.product.list.ListItemType
import app.promo.api.PromoFilterApi
import app.promo2.ProductPromoMapper
import app.sort.SortOption
import app.viewmodel.BaseViewModel
import sorting.ProductSort
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PromoViewModel : BaseViewModel() {

    /**
     * Rises by one for each completed initial load, plus one more each time the category block or
     * the filter row is added to that list.
     */
    var loadCount: Int = 0
    /**
     * Promo URL taken from the details response; trackAnalytics copies it into the analytics data
     * when it is set.
     */
    var url: String? = null
        private set
    /**
     * The filter with code "cat" from the last filters response; selectFilterOption falls back to
     * it when selectedFilters has no "cat" entry.
     */
    private var categoryFilter: FilterModel? = null

    private val repository = PromoFilterApi
    private val productMapper = ProductPromoMapper()

    /**
     * Holds paging parameters, selected filters, cached responses and analytics data;
     * applyFilterChange replaces it with the caller's instance.
     */
    var filterRequest = FilterRequest()
        private set
    /**
     * One instance is reused across loads: it is added to the initial list, and later reloads
     * update its categories in place.
     */
    private val headerProxy = ProductPromoProxy(type = ListItemType.CATEGORY)
    /**
     * currentPage is the page the next product request asks for. Full reloads reset it to
     * firstPage and each success increments it, so after an initial load of page 1 the next
     * loadAdditionalProducts fetches page 2, then 3.
     */
    private var firstPage = 1
    private var currentPage = 1
    /**
     * Used only when filterRequestParams.pageSize is null.
     */
    private var defaultPageSize = 28
    /**
     * Keeps loadAdditionalProducts from starting while another load runs; it is set at the start
     * of a load and cleared in doFinally or onFetchComplete.
     */
    private val requesting = AtomicBoolean(false)
    /**
     * Copied from isAllLoaded of the latest products response and stops further paging; a missing
     * result counts as false, so paging continues.
     */
    private var allLoaded = false

    /**
     * Receives the skeleton header and product rows posted before the initial load.
     */
    val mainProducts = GenericEventLiveData<ArrayList<ProductPromoProxy>>()

    /**
     * Receives the complete initial list, or an empty list when that load fails.
     */
    val commonProducts = GenericEventLiveData<ArrayList<ProductPromoProxy>>()

    /**
     * Receives the product rows after a filter reload or applyFilterChange.
     */
    val promoProducts =   GenericEventLiveData<ArrayList<ProductPromoProxy>>()
    /**
     * First value is filterCount from the products response (0 if absent); second is productCount
     * from the filters response.
     */
    val productCounts = GenericEventLiveData<Pair<Int, Int>>()

    /**
     * Receives only the rows of each next page.
     */
    val additionalProducts = GenericEventLiveData<ArrayList<ProductPromoProxy>>()

    val skeletonProduct = GenericEventLiveData<ProductPromoProxy>()
    val filterProxy = GenericEventLiveData<ProductPromoProxy>()

    val loading = GenericEventLiveData<Boolean>()
    val stateEvents = GenericEventLiveData<SortOption>()
    val filterChanged = GenericEventLiveData<Boolean>()

    /**
     * Position of the filter row in the initial list, i.e. the list size just before it is added:
     * 1 without a category block, 2 with one. Stays -1 until a load with products runs.
     */
    var filterCount = -1


    /**
     * Cancels every pending subscription and clears the flag, so paging can start again.
     */
    fun onFetchComplete(integer: Int?) {
        disposables.clear()
        requesting.set(false)
    }


    /**
     * Cancels running work, resets paging to the first page and requests details, filters and
     * products together.
     */
    fun loadPromo(isFilter: Boolean = false) {
        disposables.clear()
        requesting.set(true)
        allLoaded = false

        currentPage = firstPage
        filterRequest.filterRequestParams.page = currentPage

        val detailsSingle = loadPromoDetails()
        val filtersSingle = loadFilters()
        val productsSingle = loadProducts()

        // zip waits for all three responses; if any request fails, only the error toast runs and
        // no stream receives data.
        val combined = Single.zip(
            detailsSingle, filtersSingle, productsSingle
        ) { detailsResponse, filtersResponse, productsResponse ->

            val dataList = ArrayList<ProductPromoProxy>()

            allLoaded = productsResponse?.result?.isAllLoaded ?: false

            // Options of all categories of the "cat" filter are flattened into one list and stored
            // as that filter's options.
            categoryFilter = filtersResponse.filters.firstOrNull { it.code == "cat" }
            val options = flattenOptions(categoryFilter?.categories)
            options?.let {
                categoryFilter?.options = it
            }
            // The header is updated only when the new options are not equal to the ones it already
            // holds.
            if (options != headerProxy.categories) {
                headerProxy.categories = options
            }
            options?.let {
                categoryFilter?.options = it
            }
            // Stored under its own code, so selectFilterOption later finds it under "cat".
            categoryFilter?.let { filters ->
                filterRequest.selectedFilters.put(filters.code, filters)
            }

            productCounts.postGeneric(
                Pair(
                    productsResponse?.result?.filterCount ?: 0,
                    filtersResponse.productCount
                )
            )
            // Cached so that applyFilterChange can rebuild categories and counts without another
            // filters request.
            filterRequest.cash.cashFilterResponse = filtersResponse

            appendProductsFrom(productsResponse, dataList)

            promoProducts.postGeneric(dataList)

            url = detailsResponse.result?.url
        }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // A single skeleton product row is posted while the requests are pending.
                requesting.set(true)
                val skeleton = ProductPromoProxy().apply {
                    type = ListItemType.SCELETON_PRODUCT
                }
                skeletonProduct.postGeneric(skeleton)
            }
            .doFinally {
                requesting.set(false)
            }

        disposables.add(
            combined.subscribe(
                {
                    // Example: a reload requests page 1, so after success currentPage is 2 and is
                    // written into the request for the next page.
                    currentPage++
                    filterRequest.filterRequestParams.page = currentPage
                },
                { e -> showToast(e?.message ?: "Get Change Promo data Error") }
            )
        )
    }

    /**
     * Builds the initial list. It posts skeleton header and product rows first, then zips the
     * three requests and lays out the rows in a fixed order. Unlike loadPromo, it does not reset
     * currentPage.
     */
    fun loadHeaderAndProducts() {
        val skeleton = ArrayList<ProductPromoProxy>().apply {
            add(ProductPromoProxy().apply { type = ListItemType.SCELETON_HEADER })
            add(ProductPromoProxy().apply { type = ListItemType.SCELETON_PRODUCT })
        }

        mainProducts.postGeneric(skeleton)
        requesting.set(true)

        val detailsSingle = loadPromoDetails()
        val filtersSingle = loadFilters()
        val productsSingle = loadProducts()

        val combined = Single.zip(
            detailsSingle, filtersSingle, productsSingle
        ) { detailsResponse, filtersResponse, productsResponse ->
            // PAGINATION
            allLoaded = productsResponse?.result?.isAllLoaded ?: false

            // The header row comes first and is present even when the promo has no products.
            val dataList = arrayListOf<ProductPromoProxy>().apply {
                add(ProductPromoProxy(header = detailsResponse.result, type = ListItemType.HEADER))
            }

            filterRequest.cash.cashFilterResponse = filtersResponse
            // Both responses are kept in the request's cache for later filter work.
            filterRequest.cash.cashPromoDetailsProductsResponse = productsResponse
            loadCount++

            categoryFilter = filtersResponse.filters.firstOrNull { it.code == "cat" }
            val categories = categoryFilter?.categories

            // --- CATEGORY SECTION ---
            if ((categories?.size ?: 0) > 1 && productsResponse.result?.products?.isNotEmpty() == true) {
                val options = flattenOptions(categories)
                options?.let {
                    categoryFilter?.options = it
                }
                categoryFilter?.let { filters ->
                    filterRequest.selectedFilters.put(filters.code, filters)
                }
                loadCount++
                headerProxy.categories = options
                headerProxy.productCount = filtersResponse.productCount
                dataList.add(headerProxy)
            }

            // --- PRODUCTS SECTION ---
            if (productsResponse.result?.products?.isNullOrEmpty() == false) {
                filterCount = dataList.size
                loadCount++
                val filterProduct = ProductPromoProxy(
                    type = ListItemType.FILTER,
                    filterRequest = filterRequest,
                    filtersCount = productsResponse.result?.filterCount ?: 0,
                    startSort = filterRequest.filterRequestParams.sorting
                )
                // The filter row is posted on its own stream as well as being placed in the list.
                filterProxy.postGeneric(filterProduct)
                dataList.add(filterProduct)
            }

            appendProductsFrom(productsResponse, dataList)

            url = detailsResponse.result?.url
            dataList
        }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                requesting.set(true)
            }
            .doFinally {
                requesting.set(false)
            }
            .observeOn(AndroidSchedulers.mainThread())

        // On success the list goes to commonProducts and the page advances; on failure an empty
        // list is posted so the screen can drop its skeleton rows.
        disposables.add(
            combined.subscribe(
                { ArrangedList ->
                    commonProducts.postGeneric(ArrangedList)
                    currentPage++
                    filterRequest.filterRequestParams.page = currentPage
                },
                { throwable ->
                    commonProducts.postGeneric(ArrayList())
                    showToast(throwable?.message ?: "Get Common Promo data Error")
                }
            )
        )

    }

    /**
     * Loads the next page. It returns at once while any load is running or once the last page has
     * arrived, and sets the flag before building the request.
     */
    fun loadAdditionalProducts() {
        if (requesting.get() || allLoaded) return

        requesting.set(true)


        val productsSingle = loadProducts()
        val observable = productsSingle
            .map { productsResponse ->
                allLoaded = productsResponse?.result?.isAllLoaded ?: false
                val dataList = ArrayList<ProductPromoProxy>()
                appendProductsFrom(productsResponse, dataList)
                additionalProducts.postGeneric(dataList)
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // A skeleton is shown while the request runs and hidden in doFinally after success
                // or failure alike.
                showSkeleton()
            }
            .doFinally {
                hideSkeleton()
                requesting.set(false)
            }

        disposables.add(
            observable.subscribe(
                {
                    currentPage++
                    filterRequest.filterRequestParams.page = currentPage
                },
                { throwable ->
                    showToast(
                        throwable?.message ?: "Get Additional Products data Error"
                    )
                }
            )
        )
    }

    /**
     * Applies a tapped option to the category filter, then reloads the promo. If selectedFilters
     * has no "cat" entry, the stored category filter is used and registered under "cat" first.
     */
    fun selectFilterOption(model: FilterOptionModel) {
        disposables.add(
            Single.just(model).map { option ->
                var categoryFilter = filterRequest.selectedFilters["cat"]
                if (categoryFilter == null) categoryFilter = this.categoryFilter

                if (filterRequest.selectedFilters["cat"] == null && this.categoryFilter != null) {
                    filterRequest.selectedFilters.put("cat", this.categoryFilter!!)
                }

                categoryFilter?.let { filter ->
                    var foundOption = filter.options.find { it.value == option.value }
                    if (foundOption == null) {
                        filter.options.add(option)
                    } else {
                        foundOption.active = option.active
                    }
                    foundOption = foundOption ?: option
                    // The option is recorded on the filter and in the request's analytics data, so
                    // trackAnalytics can report it.
                    filter.analyticOption = foundOption
                    filterRequest.analytic.apply { filterModel = filter }
                }
                filterChanged.postGeneric(true)
                option
            }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The reload starts after the map step on the io thread and uses the request
                    // updated above.
                    loadPromo(true)
                }, ErrorLogger)
        )
    }

    /**
     * Fills the analytics data with the URL (when known) and the promo screen type, sends it, then
     * clears it so the next report starts empty.
     */
    fun trackAnalytics(analytics: AnalyticsTracker) {
        disposables.add(
            Completable.create { emitter ->
                url?.let { filterRequest.analytic.url = it }
                filterRequest.analytic.apply {
                    screen = PromoPageType.PROMO
                }
                analytics.trackFilterChanging(filterRequest)
                filterRequest.analytic.clear()
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .subscribe()
        )

    }

    /**
     * Rebuilds the product rows from a request and products response supplied by the caller
     * without any network call. It cancels pending work, adopts the given request, resets paging,
     * refreshes category options from the cached filter response, posts counts and rows, and then
     * advances the page.
     */
    fun applyFilterChange(filterRequest: FilterRequest, products: PromoProductsResponse) {
        disposables.clear()
        disposables.add(
            Completable.create {
                allLoaded = false
                currentPage = firstPage
                this.filterRequest = filterRequest
                filterRequest.filterRequestParams.page = currentPage

                skeletonProduct.postGeneric(ProductPromoProxy().apply {
                    type = ListItemType.SCELETON_PRODUCT
                })

                val dataList = ArrayList<ProductPromoProxy>()

                val cashFilterResponse = filterRequest.cash.cashFilterResponse
                val filtersList = cashFilterResponse?.filters

                filtersList?.firstOrNull { filters -> filters.code == "cat" }?.let { filters ->
                    val categories = filters.categories
                    // Categories are sorted in place by sortOrder before flattening, so option
                    // order follows sortOrder.
                    if (categories.size > 1) {
                        categories.sortWith(CategoryOrderComparator())
                    }
                    val options = flattenOptions(filters.categories)
                    options?.let {
                        categoryFilter?.options = it
                    }
                    if (options != headerProxy.categories) {
                        headerProxy.categories = options
                    }
                }

                allLoaded = products?.result?.isAllLoaded ?: false


                productCounts.postGeneric(
                    Pair(
                        products?.result?.filterCount ?: 0,
                        filterRequest.cash.cashFilterResponse?.productCount ?: 0
                    )
                )

                appendProductsFrom(products, dataList)

                promoProducts.postGeneric(dataList)
                // Starting from firstPage 1, the page becomes 2 for the next
                // loadAdditionalProducts.
                currentPage++
                filterRequest.filterRequestParams.page = currentPage
            }
                .observeOn(Schedulers.io())
                .subscribe()
        )
    }

    /**
     * Orders categories by ascending sortOrder.
     */
    class CategoryOrderComparator : Comparator<FilterCategories> {
        override fun compare(o1: FilterCategories, o2: FilterCategories): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }

    /**
     * Error handler for selectFilterOption that logs the throwable through Timber.
     */
    object ErrorLogger : (Throwable) -> Unit {
        override operator fun invoke(throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    /**
     * Page, page size and sort come from the request parameters; when null they fall back to
     * currentPage, 28 and the default sort.
     */
    private fun loadProducts(): Single<PromoProductsResponse> {
        return repository.getPromoProducts(
            promoId = filterRequest.filterRequestParams.promoId,
            page = filterRequest.filterRequestParams.page ?: currentPage,
            pageSize = filterRequest.filterRequestParams.pageSize ?: defaultPageSize,
            sort = filterRequest.filterRequestParams.sorting ?: ProductSort.getDefault(),
            request = filterRequest.getRequestMap(),
            context = this
        )
    }

    /**
     * Requests the promo's filters using the same request map as the product request.
     */
    private fun loadFilters(): Single<FilterResponse> {
        return repository.getPromoFilters(
            promoId = filterRequest.filterRequestParams.promoId,
            requestMap = filterRequest.getRequestMap(),
            context = this
        )
    }

    /**
     * Requests promo details with the current request map and sort, falling back to the default
     * sort.
     */
    private fun loadPromoDetails(): Single<PromoDetailResponse> {
        return repository.getPromoDetail(
            promoId = filterRequest.filterRequestParams.promoId,
            requestMap = filterRequest.getRequestMap(),
            sort = filterRequest.filterRequestParams.sorting ?: ProductSort.getDefault(),
            context = this
        )
    }

    /**
     * Joins each category's options in category order: categories with [a, b] and [c] give [a, b,
     * c]. It returns null for null input and an empty list for no categories.
     */
    private  fun flattenOptions(categories: List<FilterCategories>?): MutableList<FilterOptionModel>? {
        return categories?.map { it.options }?.flatMap { it }?.toCollection(ArrayList())
    }

    /**
     * Maps each product to a product-list row and appends it in response order; it adds nothing
     * when the response, result or product list is null.
     */
    private fun appendProductsFrom(
        productsResponse: PromoProductsResponse?,
        dataList: ArrayList<ProductPromoProxy>
    ) {
        productsResponse?.result?.products?.let { loadedProducts ->
            loadedProducts.forEach { product ->
                val promoProxy = productMapper.toPromoProxy(product).apply {
                    type = ListItemType.PRODUCT_LIST
                }
                dataList.add(promoProxy)
            }
        }
    }
}
