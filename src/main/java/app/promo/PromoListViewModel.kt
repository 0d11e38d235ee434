/*
 * Drives a paged promotions list by fetching filters and the first page of promotions together,
 * then appending further pages on demand and publishing each result through event live data. The
 * paging state is shared by every loader: currentPage, reachedEnd and loading. Each loader copies
 * currentPage into filterRequest.filterRequestParams.page so the next request asks for the
 * following page. A first page begins with a type-filter row and then promo rows, while later
 * pages hold only promo rows. reloadAll restarts from the first page with the current
 * filterRequest, and applyFilterAndResponse installs a response obtained elsewhere.
 */
package app.promo

import allo.ua.data.models.filter.FilterRequest
import allo.ua.data.models.filter.FilterResponse
import allo.ua.data.models.promo.PromoListResponse
import allo.ua.data.models.promo.PromotionModel
import allo.ua.data.models.promo.TypeFilter
import allo.ua.data.models.promo.proxy.PromoListProxy
import app.event.GenericEventLiveData
import app.logging.Logger
import app.promo.api.PromoFilterApi
import app.schedulers.AndroidSchedulers
import app.viewmodel.BaseViewModel
import listtypes.ListItemType
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.atomic.AtomicBoolean

class PromoListViewModel : BaseViewModel() {

    val promos = GenericEventLiveData<MutableList<PromoListProxy>>()
    /**
     * The Boolean is the updateTypeFilter flag, so the observer can tell whether the list begins
     * with a type-filter row (true) or holds promo rows only (false).
     */
    val morePromosState = GenericEventLiveData<Pair<MutableList<PromoListProxy>,Boolean>>()
    val morePromos = GenericEventLiveData<MutableList<PromoListProxy>>()
    val skeletonList = GenericEventLiveData<MutableList<PromoListProxy>>()
    val skeletonPromos = GenericEventLiveData<MutableList<PromoListProxy>>()
    val selectedFilterCount = GenericEventLiveData<Int>()
    private val repository = PromoFilterApi

    private var initialPage = 1
    private var pageSize = 28
    /**
     * Holds the next page to request, and each successful page load increments it.
     */
    private var currentPage = initialPage
    /**
     * Becomes true once a page returns fewer than pageSize items, and loadMorePromos stops
     * requesting while it is set.
     */
    private var reachedEnd = false
    /**
     * Blocks overlapping page requests, because loadMorePromos returns early while this is true.
     */
    private val loading = AtomicBoolean(false)
    var promoLoadCount = 0
    var eventsUrl = "https://store.example/events-and-discounts/"
        private set

    var filterRequest = FilterRequest()
        private set

    /**
     * Filter skeletons are posted first. The page is then written into filterRequest before the
     * Singles are built, because getPromoList receives currentPage as an argument when
     * loadInitialPromos is called. The zip result is discarded because each source publishes its
     * own result inside its map step.
     */
    fun startLoad() {
        fillFilterSkeletons()
        loading.set(true)
        filterRequest.filterRequestParams.pageSize = pageSize
        filterRequest.filterRequestParams.page = currentPage
        val filterSingle = loadFilters()
        val promoSingle = loadInitialPromos()

        val d = Single.zip(filterSingle, promoSingle) { _, _ -> }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { })
        disposables.add(d)
    }

    /**
     * Publishes from a response the caller already has, without a network call, and adopts the
     * caller's filterRequest. The response is treated as page 1, so paging continues from
     * initialPage + 1, which is 2. For example, 28 promotions leave reachedEnd false, while 10
     * promotions set it to true.
     */
    fun applyFilterAndResponse(filterRequest: FilterRequest, response: PromoListResponse) {
        val d = Completable.create {
            // 1. Устанавливаем фильтры
            this.filterRequest = filterRequest

            // 2. Обрабатываем и публикуем список промо
            val newList = mutableListOf<PromoListProxy>()
            newList.add(createTypeFilterElement(response.result.filters.typeFilter))
            appendPromotions(response.result.promotions, newList)
            reachedEnd = response.result.promotions.size < pageSize
            promos.postGeneric(newList)
            promoLoadCount = 1

            // 3. Обновляем пагинацию
            currentPage = initialPage + 1
            // The page is written into the newly assigned filterRequest, not into the one it
            // replaced.
            filterRequest.filterRequestParams.page = currentPage

            // 4. Подсчитываем количество выбранных фильтров
            countSelectedFilters()

        }
            .observeOn(Schedulers.io())
            .subscribe()

        disposables.add(d)
    }

    /**
     * For example, with currentPage at 2 and a response of 28 items, 28 promo rows are posted and
     * currentPage becomes 3. A response of 5 items sets reachedEnd instead, so the next call
     * returns immediately.
     */
    fun loadMorePromos() {
        if (loading.get() || reachedEnd) return
        loading.set(true)

        val d = repository.getPromoList(
            page = currentPage,
            pageSize = pageSize,
            type = filterRequest.filterRequestParams.filtersTypeParam,
            top = filterRequest.filterRequestParams.filtersTopParam,
            filterMap = filterRequest.getRequestMap(),
            disposables = this
        )
            .map { response ->
                val appendedList = appendPromotions(response.result.promotions)
                // Only the new page's rows are posted here, and the observer appends them to what
                // it already shows.
                morePromos.postGeneric(appendedList)
                if (response.result.promotions.isEmpty()
                    || response.result.promotions.size < pageSize
                ) {
                    reachedEnd = true
                }
                currentPage++
                filterRequest.filterRequestParams.page = currentPage
                response
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                showSkeleton()
            }
            .doFinally {
                hideSkeleton()
                // Clearing the flag in doFinally re-enables paging after both success and error.
                loading.set(false)
            }
            .doOnError { e -> toastEvent.postString(e.message ?: "Error load promos") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { })

        disposables.add(d)
    }

    /**
     * Clearing disposables first disposes in-flight loads, whose map steps would otherwise advance
     * currentPage after the reset. Paging then restarts from initialPage. updateTypeFilter decides
     * whether the new list starts with a type-filter row and which skeleton list is posted.
     */
    fun reloadAll(updateTypeFilter: Boolean = false) {
        disposables.clear()
        loading.set(true)
        reachedEnd = false
        currentPage = initialPage
        filterRequest.filterRequestParams.page = currentPage
        val filterSingle = loadFilters()
        val promoSingle = loadChangedPromos(updateTypeFilter)
        val d = Single.zip(filterSingle, promoSingle) { _, _ -> }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { })
        disposables.add(d)
    }

    // --------------------------------------------------------------------
    // privates
    // --------------------------------------------------------------------

    private fun loadFilters(): Single<FilterResponse> {
        // The fetched filters are stored in filterRequest.cash before the selection is recounted.
        // The count itself comes from filterRequest.selectedFilters, not from the fetched
        // response.
        return repository.getPromoListFilters(
            filterMap = filterRequest.getRequestMap(),
            disposables = this@PromoListViewModel
        )
            .doOnError { e -> Logger.verbose("Error get list Filters error: $e") }
            .map { filters ->
                this@PromoListViewModel.filterRequest.cash.cashFilterResponse = filters
                countSelectedFilters()
                filters
            }
    }

    /**
     * Builds the first-page list as one type-filter row followed by the promotions, then advances
     * the page and stores the response in filterRequest.cash. Because this runs inside map, these
     * effects happen only when the request succeeds.
     */
    private fun loadInitialPromos(): Single<PromoListResponse> {
        return repository.getPromoList(
            page = currentPage,
            pageSize = pageSize,
            type = filterRequest.filterRequestParams.filtersTypeParam,
            top = filterRequest.filterRequestParams.filtersTopParam,
            filterMap = filterRequest.getRequestMap(),
            disposables = this@PromoListViewModel
        )
            .map { response ->
                val newList = mutableListOf<PromoListProxy>()
                newList.add(createTypeFilterElement(response.result.filters.typeFilter))
                promoLoadCount++
                appendPromotions(response.result.promotions, newList)
                reachedEnd = response.result.promotions.size < pageSize
                promos.postGeneric(newList)
                currentPage++
                filterRequest.filterRequestParams.page = currentPage
                filterRequest.cash.cashPromoListResponse = response
                response
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.set(true) }
            .doFinally { loading.set(false) }
            .doOnError { e -> toastEvent.postString(e.message ?: "Error load promos") }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike loadInitialPromos, the list goes to morePromosState rather than promos, and the
     * type-filter row is added only when updateTypeFilter is true. For example, with
     * updateTypeFilter false and 0 promotions, an empty list is posted and reachedEnd becomes
     * true.
     */
    private fun loadChangedPromos(updateTypeFilter: Boolean): Single<MutableList<PromoListProxy>> {
        return repository.getPromoList(
            page = currentPage,
            pageSize = pageSize,
            type = filterRequest.filterRequestParams.filtersTypeParam,
            top = filterRequest.filterRequestParams.filtersTopParam,
            filterMap = filterRequest.getRequestMap(),
            disposables = this@PromoListViewModel
        )
            .map { response ->
                val newList = mutableListOf<PromoListProxy>()
                if (updateTypeFilter) {
                    newList.add(createTypeFilterElement(response.result.filters.typeFilter))
                }
                appendPromotions(response.result.promotions, newList)
                reachedEnd = response.result.promotions.size < pageSize
                // An empty page also marks the end, in addition to the size check above.
                if (response.result.promotions.isEmpty()) {
                    reachedEnd = true
                }
                morePromosState.postGeneric(Pair(newList,updateTypeFilter))
                currentPage++
                filterRequest.filterRequestParams.page = currentPage
                filterRequest.cash.cashPromoListResponse = response
                newList
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // The choice of skeleton follows the same flag that decides whether the real list
                // will include a filter row.
                loading.set(true)
                if (updateTypeFilter) {
                    fillFilterSkeletons()
                } else {
                    fillPromoSkeletons()
                }
            }
            .doFinally { loading.set(false) }
            .doOnError { e -> toastEvent.postString(e.message ?: "Error load promos") }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Posts one filter placeholder followed by two promo placeholders on skeletonList, mirroring
     * the layout of a first page.
     */
    private fun fillFilterSkeletons() {
        val skeletonList = mutableListOf<PromoListProxy>()
        skeletonList.add(PromoListProxy().apply { type = ListItemType.SCELETON_FILTER })
        skeletonList.add(PromoListProxy().apply { type = ListItemType.SCELETON_PROMO })
        skeletonList.add(PromoListProxy().apply { type = ListItemType.SCELETON_PROMO })
        this.skeletonList.postGeneric(skeletonList)
    }

    /**
     * Posts only two promo placeholders, on the separate skeletonPromos stream.
     */
    private fun fillPromoSkeletons() {
        val skeletonList = mutableListOf<PromoListProxy>()
        skeletonList.add(PromoListProxy().apply { type = ListItemType.SCELETON_PROMO })
        skeletonList.add(PromoListProxy().apply { type = ListItemType.SCELETON_PROMO })
        skeletonPromos.postGeneric(skeletonList)
    }

    /**
     * Counts active options across all selected filter groups. For example, groups with 3 active
     * options and 1 active option post 4.
     */
    private fun countSelectedFilters() {
        var count = 0
        for (item in (this@PromoListViewModel.filterRequest.selectedFilters).values) {
            for (model in item.options) if (model.active) count++
        }
        selectedFilterCount.postGeneric(count)
    }

    /**
     * The type-filter row carries the filter list from the response so the list can render it.
     */
    private fun createTypeFilterElement(typeFilter: List<TypeFilter>): PromoListProxy {
        return PromoListProxy(
            typeFilter = typeFilter,
            type = ListItemType.FILTER_TYPE
        )
    }

    /**
     * Wraps each promotion as a PROMO row, adds it to out and returns out. The default argument
     * creates a fresh list, which loadMorePromos uses to get rows for its page alone.
     */
    private fun appendPromotions(
        promotions: List<PromotionModel>,
        out: MutableList<PromoListProxy> = mutableListOf()
    ): MutableList<PromoListProxy> {
        for (promo in promotions) {
            out.add(PromoListProxy(promo = promo, type = ListItemType.PROMO))
        }
        return out
    }

}
