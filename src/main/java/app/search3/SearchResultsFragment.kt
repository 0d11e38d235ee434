/*
 * Runs the product search screen. The toolbar's text field sends typed and submitted queries to
 * SearchViewModel, which publishes a (SearchState, SearchUiState) pair; configUiState turns that
 * pair into the visible panel: history, suggestions, the product list or the empty-result message.
 * onCreate gives the view model its page size, sort order and any query from the arguments before
 * the base fragment's own onCreate runs. initContent then builds the extra views and starts
 * observing. Product pages arrive as events that replace or extend the adapter, and scrolling down
 * near the bottom asks for the next page.
 */
package app.search3

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.search.ProductSearch
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.products.BaseProductsFragment
import allo.ua.ui.search.view.SearchHistoryView
import allo.ua.ui.search.view.SearchSuggestView
import allo.ua.ui.send_report.activity.SendLogActivity
import allo.ua.utils.CollectionUtils
import allo.ua.utils.toolbar.ToolbarConfig
import analytics2.AnalyticPage
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoyaltyInfoBinding
import app.event.EventObserver
import app.event.ProgressState
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import extensions.truncateWithEllipsis
import app.filter.FilterFragment
import app.filter.ProductListSource
import app.basket.mapping.SearchProductMapper
import sorting.ProductSort
import searchmodel.SearchState
import searchmodel.SearchSuggestItem
import searchmodel.SearchUiState
import searchmodel.SuggestItemType
import app.sort.OfferType
import app.sort.SortOption
import toolbar.ToolbarCallback
import timber.log.Timber
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable

class SearchResultsFragment : BaseProductsFragment() {

    /**
     * Scoped to this fragment and created on first access, which happens at the start of onCreate;
     * searchViewModel below only unwraps it.
     */
    private val viewModel: Lazy<SearchViewModel> = lazy { ViewModelProvider(this)[SearchViewModel::class.java] }
    private var searchHistoryView: SearchHistoryView? = null
    private var searchSuggestView: SearchSuggestView? = null
    /**
     * Bound when the stub inflates in setupViews and cleared in onDestroyView; emptyBinding throws
     * if it is read outside that window.
     */
    private var _emptyBinding: LoyaltyInfoBinding? = null
    private val emptyBinding get() = _emptyBinding!!
    private val searchViewModel: SearchViewModel get() = viewModel.value

    /**
     * Set only by newInstance(ProductSearch) and handed to the view model in onCreate.
     */
    private var productSearch: ProductSearch? = null

    /**
     * Attached to the toolbar in the SEARCH state; share sends the view model's current url.
     */
    private val toolbarCallback = object : ToolbarCallback {
        override fun onShareClick() {
            shareText(searchViewModel.url)
        }

        override fun onComparisonClick() {
        }

        override fun onFavoriteClick() {
        }
    }

    override fun getScreenName(): String = SCREEN_NAME

    override fun shouldResizeOnKeyboard(): Boolean = true

    override fun initContent(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setupViews()
        observeViewModel()
    }

    override fun refreshIfPending() {
        super.refreshIfPending()
        // The search screen's toolbar is the search field, which the user types into.
        toolbarManager?.setTitleText(ToolbarConfig.ToolbarElement.SEARCH, "")
        // An empty query resets the search filters before the query is passed on, so clearing the
        // field drops filters chosen for the previous search.
        toolbarManager?.setOnTextChanged { query ->
            clearErrorState()
            if (query.isEmpty()) {
                searchViewModel.filterRequest.resetFilters(ProductListSource.SEARCH)
            }
            searchViewModel.updateQuery(query)
        }
        // A submitted query is logged as a "search" event, with the query as both term and value,
        // then searched.
        toolbarManager?.setOnSearchStarted {
            clearErrorState()
            analyticsTracker.get().trackSearch(it, "search", it, "")
            searchViewModel.startSearch(it)
        }

        toolbarManager
            ?.setOnQueryChanged {
                clearErrorState()
                searchViewModel.onQueryChanged(it)
            }
        // Called after every toolbar handler above is installed.
        searchViewModel.setStep()
    }

    /**
     * Empties the adapter before the filtered search, so results from the previous query are gone
     * while the new ones load.
     */
    fun searchWithFilters(query: String, filters: String) {
        adapter?.clear()
        searchViewModel.searchWithFilters(query, filters)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        searchViewModel.productSearch = productSearch
        setViewModel(searchViewModel)
        val filterRequest = searchViewModel.filterRequest
        // newInstance stores null here when no sort is given; in that case, or when the key is
        // missing, the order and direction of the standard offer type are used.
        val sortOptions = arguments?.getSerializable(
            KEY_SORT
        ) as ProductSort? ?: ProductSort(
            SortOption.fromOfferType(OfferType.STANDARD).sortOrder,
            SortOption.fromOfferType(OfferType.STANDARD).sortDirection
        )
        filterRequest.filterRequestParams.pageSize =
            requireContext().resources.getInteger(R.integer.products_page_size_from_search)
        filterRequest.filterRequestParams.sorting = sortOptions
        // The same sort is kept on the base fragment as well as in the request parameters.
        this.sortOptions = sortOptions

        // Runs only when the toolbar has a presenter. The argument query is written into the
        // toolbar's search state, and the presenter's search string, if not blank, becomes the
        // view model's query.
        toolbarManager
            ?.presenter
            ?.let { toolbarConfig ->
                val query = arguments?.getString(KEY_QUERY, "")
                // query is null only when the fragment has no arguments at all; a missing
                // KEY_QUERY gives an empty string, which is still written.
                if (query != null) {
                    toolbarManager?.searchState?.setSearchString(query)
                }
                val queryToolbar = toolbarConfig.searchState.searchString
                if (queryToolbar.isNotBlank()) {
                    searchViewModel.updateQuery(queryToolbar)
                }
            }

        // Called last, so the view model, page size and sorting are already set when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun getTrackedScreenName() = SCREEN_NAME

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner and are registered again by initContent for
        // each new view. Observing historyLiveData with an empty body only keeps it active;
        // history reaches the screen through stateLiveData.
        searchViewModel.historyLiveData.observe(viewLifecycleOwner) { }
        searchViewModel.progressState.observe(viewLifecycleOwner, EventObserver<ProgressState> { meta ->
            if (meta.visible) refreshIfNotLoading() else hideLoader()
        })
        // Opens MainActivity with the redirect URL as intent data and a "redirect_search" flag.
        searchViewModel.redirectDeeplink.observe(viewLifecycleOwner, EventObserver<String> { url ->
            startActivity(
                Intent(activity, MainActivity::class.java).also {
                    it.data = Uri.parse(url)
                    it.putExtra("redirect_search", true)
                }
            )
        })
        searchViewModel.filterCount.observe(viewLifecycleOwner, EventObserver<Int> {
            this.updateBadge(it)
        })
        // A first page replaces the adapter's products, and a later page is appended in the next
        // observer; both hide the keyboard as results appear.
        searchViewModel.firstPageProducts.observe(viewLifecycleOwner, EventObserver<List<Product>> {
            hideKeyboard()
            adapter?.setProducts(it as ArrayList<Product>?)
        })

        searchViewModel.nextPageProducts.observe(viewLifecycleOwner, EventObserver<List<Product>> {
            hideKeyboard()
            adapter?.appendProducts(it as ArrayList<Product>?)
        })

        // Analytics get a copy of the result's products, the query and the adapter's current item
        // count, or 0 when there is no adapter.
        searchViewModel.productSearchResult.observe(viewLifecycleOwner, EventObserver<ProductSearch> { search ->
            analyticsTracker?.get()?.trackSearchResultsView(
                CollectionUtils.copyList(
                    search.products
                ),
                search.query,
                adapter?.productArrayList?.size ?: 0,
                "SearchResults"
            )
        })
        // progressState is also observed at the top of this method. A visible state therefore
        // triggers both refreshIfNotLoading and showLoader, and a hidden one both hideLoader and
        // hideSortBar.
        searchViewModel.progressState.observe(viewLifecycleOwner, EventObserver<ProgressState> { meta ->
            if (meta.visible) showLoader() else hideSortBar()
        })
        searchViewModel.progressMessage.observe(viewLifecycleOwner, EventObserver<ProgressState> { meta ->
            if (meta.visible) refreshIfNotLoading() else hideLoader()
        })

        searchViewModel.stateLiveData.observe(viewLifecycleOwner) {
            configUiState(it)
        }
    }

    /**
     * Each branch sets the visibility of the history view, suggest view, empty-message group and
     * product list. Before changing the title or menu, most branches read the toolbar's current
     * listener and set it back afterwards when there was one.
     */
    private fun configUiState(state: Pair<SearchState, SearchUiState>) {
        val uiState = state.second

        Timber.e("---configUiState state: ${state.first}")

        when (state.first) {
            // Only the history panel is shown, filled from uiState.history; the list, skeleton and
            // filter bar are hidden.
            SearchState.HISTORY -> {
                val callback = toolbarManager?.listener
                toolbarManager?.setTitle(uiState.query)

                if (callback != null)
                    toolbarManager?.setCallback(callback)

                val historyList = uiState.history
                searchSuggestView?.setGone()
                emptyBinding.firstGroup.setGone()
                searchHistoryView?.setVisible()
                searchHistoryView?.setData(historyList)
                binding.productList.setGone()
                binding.skeleton.setGone()

                setFilterVisible(false)
            }

            // Shows the list and filter bar, switches the toolbar to the back menu with the query
            // as hint, and attaches toolbarCallback.
            SearchState.SEARCH -> {
                updateCompareIcon()
                setFilterVisible(true)

                searchHistoryView?.setGone()
                searchSuggestView?.setGone()
                emptyBinding.firstGroup.setGone()
                binding.productList.setVisible()
                hideKeyboard()

                val callback = toolbarManager?.listener
                toolbarManager
                    ?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    ?.setHint(uiState.query)
                    ?.setToolbarCallback(toolbarCallback)

                if (callback != null)
                    toolbarManager?.setCallback(callback)
            }
            // Like SEARCH, but the query stays as the title, and the filter bar and
            // toolbarCallback are left as they were.
            SearchState.REOPEN -> {
                val callback = toolbarManager?.listener
                toolbarManager
                    ?.setTitle(uiState.query)
                    ?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)

                if (callback != null)
                    toolbarManager?.setCallback(callback)
                emptyBinding.firstGroup.setGone()
                searchHistoryView?.setGone()
                searchSuggestView?.setGone()
                binding.productList.setVisible()
            }
            // Hides the filter bar, shows the empty message and clears the adapter with a new
            // empty list.
            SearchState.EMPTY -> {
                setFilterVisible(false)
                configEmptyState(uiState)
                adapter.setProducts(ArrayList())
            }

            // The suggest view is shown only for a non-empty list. With no suggestions, the
            // history, suggest, empty and list views are all hidden.
            SearchState.SUGGEST -> {
                val callback = toolbarManager?.listener
                toolbarManager?.setTitle(uiState.query)

                if (callback != null) {
                    toolbarManager?.setCallback(callback)
                }

                val suggests = uiState.suggests
                searchHistoryView?.setGone()
                emptyBinding.firstGroup.setGone()
                searchSuggestView?.setVisibleOrGone(suggests.isNotEmpty())
                searchSuggestView?.setData(suggests)
                binding.productList.setGone()

                setFilterVisible(false)
            }
        }
    }

    /**
     * Re-reads the sort from the screen before retrying, so the new category is searched with the
     * current order, then logs the view change.
     */
    override fun onCategoryChanged(categoryId: Int) {
        searchViewModel.filterRequest.filterRequestParams.sorting = buildSortOptions()
        searchViewModel.retrySearch(1)
        subscribeSearchEvents()
    }

    /**
     * The analytics call runs inside Completable.create on an io scheduler thread, keeping it off
     * the main thread.
     */
    private fun subscribeSearchEvents() {
        addDisposable(
            Completable.create {
                analyticsTracker.get().trackViewChanging("Search", -1, searchViewModel.filterRequest)
            }.subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    private fun configEmptyState(uiState: SearchUiState) {
        // A barcode search with no match shows the second group with the barcode texts. Otherwise
        // the first group shows the no-results text and a link to SendLogActivity. Only the first
        // group is hidden again by the other states.
        if (uiState.message == "barcode_empty_type") {
            emptyBinding.thirdText.text = getString(R.string.barcode_scanner_not_found_suggest)
            emptyBinding.secondText.text = getString(R.string.common_barcode_search_note)
            emptyBinding.secondGroup.setVisible()
        } else {
            // The query is cut to FOUR_LINES_MAX_CHARS, 32 characters, so a long query such as a
            // 50-character one is shortened before it goes into the message.
            emptyBinding.thirdText.text = getString(
                R.string.search_no_products_without_log,
                uiState.query.truncateWithEllipsis(FOUR_LINES_MAX_CHARS)
            )
            emptyBinding.firstText.setOnDebouncedClickListener {
                startActivity(SendLogActivity.newIntent(context))
            }
            emptyBinding.firstGroup.setVisible()
        }
    }

    /**
     * Logs the same view-changing event as a category change, also on an io thread.
     */
    override fun onCompareModeChanged() {
        addDisposable(
            Completable.create {
                analyticsTracker.get().trackViewChanging(
                    "Search",
                    -1,
                    searchViewModel.filterRequest
                )
            }.subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    /**
     * The views and binding created in setupViews are dropped after super so they do not outlive
     * the view. The toolbar callbacks, whose lambdas capture this fragment, are reset.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchHistoryView = null
        searchSuggestView = null
        _emptyBinding = null

        toolbarManager?.resetCallbacks()
    }

    private fun setupViews() {
        binding.stub.layoutResource = R.layout.loyalty_info
        // The inflate listener must be set before inflate(), or _emptyBinding would never be
        // bound.
        binding.stub.setOnInflateListener { _, view ->
            _emptyBinding = LoyaltyInfoBinding.bind(view)
        }
        binding.stub.inflate()

        // An adapter is created only if none exists, so a rebuilt view keeps the existing one.
        if (adapter == null) {
            showProducts(
                null,
                -1,
                AnalyticPage.SEARCH
            )
        }
        addScrollListener(scrollListener)

        // The history and suggestion views fill the root and start hidden; configUiState decides
        // which one is shown.
        searchHistoryView = SearchHistoryView(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setGone()

            setRemoveHistoryListener { query ->
                searchViewModel.removeFromHistory(query)
            }
            // The index is zero-based but logged one-based, so tapping the first entry sends "1".
            setHistoryClickListener { query, index ->
                analyticsTracker.get().trackSearch(
                    query.query,
                    "search_history",
                    query.query,
                    (index + 1).toString()
                )
                searchViewModel.startSearch(query.query)
            }
            this@SearchResultsFragment.binding.root.addView(this)
        }



        searchSuggestView = SearchSuggestView(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setGone()

            setSuggestClickListener {
                handleSuggestAction(it)
            }

            this@SearchResultsFragment.binding.root.addView(this)
        }


        // Syncs the sort into the request and opens FilterFragment with the category id, or -1
        // when none is set, and the current request. The filter screen's result replaces the view
        // model's filterRequest and triggers a follow-up search.
        binding.filterButton.setClickListener {
            val filterRequest = searchViewModel.filterRequest
            filterRequest.filterRequestParams.sorting = buildSortOptions()
            val category = filterRequest.filterRequestParams.categoryId
            val filterFragment = FilterFragment.newSearchInstance(
                category?.toInt() ?: -1,
                0,
                filterRequest
            )
            filterFragment.setNeedUpdateSearchListener { newFilterRequest, search ->
                searchViewModel.filterRequest = newFilterRequest
                searchViewModel.handleFollowUpSearch(search)
            }
            filterFragment.show(
                childFragmentManager,
                FilterFragment.getFragmentTag()
            )
        }
    }

    private fun setFilterVisible(visible: Boolean) {
        binding.group.setVisibleOrGone(visible)
        binding.sortSpinner.setVisibleOrGone(visible)
        binding.filterButton.setVisibleOrGone(visible)
        binding.divider.setVisibleOrGone(visible)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only a downward scroll (dy > 0) near the bottom requests the next page; scrolling up
            // or a zero delta never does.
            if (dy > 0 && isNearBottom()) {
                searchViewModel.loadSearchPage()
            }
        }
    }

    /**
     * Product suggestions open the mapped product when one is present, and log the sku. Query
     * suggestions search the query, or an empty string when it is null. Category suggestions add a
     * category filter and then search with the suggestion's query. Other types are ignored. Each
     * handled type is logged with the current query and the item's position.
     */
    private fun handleSuggestAction(suggestItem: SearchSuggestItem) {
        when (suggestItem.type) {
            SuggestItemType.Product -> {
                val product = suggestItem.product
                if (product != null) {
                    analyticsTracker.get().trackSearch(
                        searchViewModel.query,
                        "product",
                        product.sku,
                        suggestItem.position.toString()
                    )
                    openProduct(SearchProductMapper().toProduct(product))
                }
            }

            SuggestItemType.Query -> {
                val query = suggestItem.query.orEmpty()
                analyticsTracker.get().trackSearch(
                    searchViewModel.query,
                    "query",
                    suggestItem.query,
                    suggestItem.position.toString()
                )
                searchViewModel.startSearch(query)
            }

            SuggestItemType.Category -> {
                // A suggestion without a category gives -1, which is logged and still passed to
                // addCategoryFilter.
                val category = suggestItem.category?.id ?: -1
                analyticsTracker.get().trackSearch(
                    searchViewModel.query,
                    "category",
                    category.toString(),
                    suggestItem.position.toString()
                )
                searchViewModel.filterRequest.addCategoryFilter(
                    category.toInt(),
                    null
                )
                searchViewModel.startSearch(suggestItem.query.orEmpty())
            }

            else -> {}
        }
    }

    /**
     * The argument keys are exposed through getters so other classes can build or read this
     * fragment's arguments.
     */
    companion object {
        private val TAG = SearchResultsFragment::class.java.simpleName
        private const val SCREEN_NAME = "SearchResults"
        private const val KEY_QUERY = "key_query"
        private const val KEY_FILTER = "key_filter"
        private const val KEY_SORT = "key_sort"
        private const val FOUR_LINES_MAX_CHARS = 32

        fun getFilterKey(): String = KEY_FILTER

        fun getQueryKey(): String = KEY_QUERY

        fun getSortKey(): String = KEY_SORT

        fun getTag(): String = TAG

        @JvmStatic
        fun newInstance() = newInstance("", null)

        @JvmStatic
        fun newInstance(query: String, sort: ProductSort?) = newInstance(query, null, sort)

        @JvmStatic
        fun newInstance(query: String, filters: String?, sort: ProductSort?): SearchResultsFragment {
            val fragment = SearchResultsFragment()
            val args = Bundle()
            args.putString(KEY_QUERY, query)
            args.putString(KEY_FILTER, filters)
            args.putSerializable(KEY_SORT, sort)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(model: ProductSearch): SearchResultsFragment {
            val fragment = SearchResultsFragment()
            fragment?.productSearch = model
            fragment?.arguments = Bundle()
            return fragment
        }
    }
}
