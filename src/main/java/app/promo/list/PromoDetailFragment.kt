/*
 * Shows one promotion's products in a RecyclerView, in list or grid form, where the view model's
 * loadCount is the number of leading rows that come before the products; layout spans, dividers
 * and analytics positions are all offset by it. onCreate copies the promo id, filters and sort
 * from the arguments into the view model's filterRequest and starts loading before the base class
 * runs. initContent then adds a floating filter header and subscribes to the view model's streams,
 * which fill the shared PromoListAdapter. The same sort, filter and refresh lambdas go to both the
 * adapter and the floating header, so both drive the view model the same way. Analytics calls run
 * as Completables on the io scheduler and are registered through addDisposable.
 */
package app.promo.list

import allo.ua.R
import allo.ua.data.models.filter.FilterOptionModel
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.promo.proxy.ProductPromoProxy
import allo.ua.ui.products.BaseProductsFragment
import allo.ua.ui.products.adapter.RVProductAdapter
import allo.ua.ui.promo.promo_detail.filter.FilterHeaderView
import allo.ua.ui.widget.DividerItemDecoration
import allo.ua.ui.widget.GridDividerDecoration
import allo.ua.ui.widget.VerticalDividerDecoration
import allo.ua.utils.UrlVerifier
import allo.ua.utils.recycler.WrapContentGridLayoutManager
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticPage
import app.event.EventObserver
import app.filter.FilterFragment
import app.logging.Logger
import app.prefs.AppPrefs
import app.product.list.ListItemType
import app.product.list.PromoListenersModel
import app.sort.SortOption
import app.sort.OfferType
import sorting.ProductSort
import toolbar.ToolbarCallback
import extensions.removeAllItemDecorations
import extensions.setGone
import extensions.setVisibleOrGone
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter

class PromoDetailFragment : BaseProductsFragment() {

    /**
     * Lazy, scoped to this fragment by ViewModelProvider(this); the lambdas below only read it
     * when they are invoked, after the fragment exists.
     */
    private val viewModelDelegate = lazy { ViewModelProvider(this).get(PromoViewModel::class.java) }
    private val viewModel: PromoViewModel get() = viewModelDelegate.value

    /**
     * Created and added to the root layout in setupFilterHeader; null before that, which is why
     * every use below is null-safe.
     */
    private var filterHeaderView: FilterHeaderView? = null

    private val onFilterSelected: (FilterOptionModel) -> Unit = { viewModel.selectFilterOption(it) }

    /**
     * Rebuilds the layout manager on a later UI-thread pass, then posts true to loading, whose
     * observer resyncs the header's grid icon and the adapter's filter row.
     */
    private val onRefresh: () -> Unit = {
        recreateLayoutManager()
        viewModel.loading.postGeneric(true)
    }

    /**
     * Order matters: the new ProductSort is written into filterRequest before loadPromo, so the
     * reload uses it; the stateEvents post makes both the header and the adapter show the chosen
     * sort.
     */
    private val onSortSelected: (SortOption) -> Unit = { sort ->
        viewModel.filterRequest.filterRequestParams.sorting =
            ProductSort(sort.sortOrder, sort.sortDirection)
        viewModel.stateEvents.postGeneric(sort)
        viewModel.loadPromo()
        trackSortChange(sort)
    }

    private val onOpenFilterDialog: () -> Unit = { showFilterDialog() }

    /**
     * One bundle goes to the adapter, and the same lambdas are handed to the floating header in
     * the filterProxy observer.
     */
    private val listeners = PromoListenersModel(onFilterSelected, onRefresh, onSortSelected, onOpenFilterDialog)

    /**
     * The single adapter instance for the fragment's life; createAdapter returns it, so the base
     * class and the observers work on the same item list.
     */
    private val promoAdapter = PromoListAdapter(listeners, this, ArrayList())

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls near the bottom, as reported by the base class's isNearBottom,
            // ask for another page.
            if (dy > 0 && isNearBottom()) {
                viewModel.loadAdditionalProducts()
            }

            // A negative filterCount means no filter row position is known, so the floating
            // header's visibility is left unchanged.
            if (viewModel.filterCount < 0) return

            val lm = recyclerView.layoutManager ?: return
            val firstVisible = when (lm) {
                is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
                else -> -1
            }
            // -1 arrives here when no item is visible or the manager is not linear.
            if (firstVisible < 0) return

            // The floating filter header is shown once the list's filter row (filterCount) reaches
            // the top of the list and hidden above it. The grid manager is a LinearLayoutManager
            // subclass, so both view modes reach this line.
            filterHeaderView?.setVisibleOrGone(firstVisible >= viewModel.filterCount)
        }
    }

    private val toolbarListener = object : ToolbarCallback {
        override fun onShareClick() {
            // Nothing is shared when the view model has no url; the url goes through
            // UrlVerifier.ensureHttps before it becomes the plain-text extra.
            viewModel.url?.let { url ->
                val shareIntent = Intent().apply {
                    type = "text/plain"
                    action = Intent.ACTION_SEND
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_TEXT, UrlVerifier().ensureHttps(url))
                }
                startActivity(Intent.createChooser(shareIntent, "Share using"))
            }
        }

        // Comparison and favorite buttons do nothing on this screen.
        override fun onComparisonClick() {}
        override fun onFavoriteClick() {}
    }

    /**
     * Opens the filter sheet on the current filterRequest; when the sheet reports a new request
     * and response, both go to applyFilterChange. It is shown on childFragmentManager, so it
     * belongs to this fragment.
     */
    private fun showFilterDialog() {
        val filterFragment = FilterFragment.newPromoDetailInstance(viewModel.filterRequest)
        filterFragment.setNeedUpdatePromoListener { filterRequest, promoDetailsResponse ->
            viewModel.applyFilterChange(filterRequest, promoDetailsResponse)
        }
        filterFragment.show(childFragmentManager, FilterFragment.getFragmentTag())
    }

    /**
     * Cart handling stays with the base class; the content-selected event is sent afterwards, off
     * the main thread.
     */
    override fun addToCart(product: Product, position: Int) {
        super.addToCart(product, position)
        addDisposable(Completable.create {
            sendProductCardAnalytics(position, product, it)
        }.subscribeOn(Schedulers.io()).subscribe())
    }

    private fun sendProductCardAnalytics(position: Int, product: Product, emitter: CompletableEmitter) {
        // Turns the adapter position into a 1-based product position by removing the leading rows:
        // with loadCount 3, adapter position 3 becomes 1 and position 5 becomes 3.
        val positionInList = position - viewModel.loadCount + 1
        // A tracking failure is only logged and the emitter still completes, so this Completable
        // does not end with an error.
        try {
            analyticsTracker.get().trackContentSelected(
                "Promotion",
                (viewModel.filterRequest.filterRequestParams.promoId ?: 0L).toString(),
                "ProductPage",
                product.sku,
                positionInList.toString(),
                product.name,
                product.categoryId.toString(),
                product.brand.toString()
            )
        } catch (e: Exception) {
            Logger.verbose("Error seeProductCard send analytic: $e")
        }
        emitter.onComplete()
    }

    /**
     * Collects PRODUCT_LIST items as products for the promotion view event; other item types are
     * skipped, and the list name comes from the last HEADER item seen.
     */
    private fun sendPromoListAnalytics(productList: ArrayList<ProductPromoProxy>, emitter: CompletableEmitter) {
        var title = ""
        val products = ArrayList<Product>()
        for (item in productList) {
            if (item.type == ListItemType.PRODUCT_LIST) {
                products.add(item as Product)
            } else if (item.type == ListItemType.HEADER) {
                // A header without a title resets the list name
                title = item.header?.title ?: ""
            }
        }
        analyticsTracker.get().trackPromotionDetailView(
            products,
            0,
            viewModel.filterRequest.filterRequestParams.promoId ?: 0L,
            title
        )
        emitter.onComplete()
    }

    /**
     * Reports the sort currently selected in sortSpinnerAdapter; onCategoryChanged calls this
     * after it resets the sorting.
     */
    private fun trackDefaultSort() {
        addDisposable(Completable.create {
            sendDefaultSortAnalytics(it)
        }.subscribeOn(Schedulers.io()).subscribe())
    }

    /**
     * Reports the sort the user just picked, in the background, after onSortSelected has already
     * started the reload.
     */
    private fun trackSortChange(sort: SortOption) {
        addDisposable(Completable.create { emitter ->
            sendSortAnalytics(sort, emitter)
        }.subscribeOn(Schedulers.io()).subscribe())
    }

    private fun sendDefaultSortAnalytics(emitter: CompletableEmitter) {
        analyticsTracker.get().trackSortChanging(
            "Promotion", -1,
            sortSpinnerAdapter.getSelectedSort(),
            viewModel.filterRequest
        )
        emitter.onComplete()
    }

    private fun sendSortAnalytics(sort: SortOption, emitter: CompletableEmitter) {
        analyticsTracker.get().trackSortChanging(
            "Promotion",
            -1,
            sort,
            viewModel.filterRequest
        )
        emitter.onComplete()
    }

    /**
     * Shows or hides the group, sort spinner, filter button and divider together;
     * setupFilterHeader calls it with false.
     */
    private fun setControlsVisible(visible: Boolean) {
        binding.group.setVisibleOrGone(visible)
        binding.sortSpinner.setVisibleOrGone(visible)
        binding.filterButton.setVisibleOrGone(visible)
        binding.divider.setVisibleOrGone(visible)
    }

    /**
     * progressState gets three separate observers below, each handling the visible and hidden
     * cases with its own calls; the header updates are skipped while filterHeaderView is null.
     */
    private fun observeViewModel() {
        viewModel.progressState.observe(viewLifecycleOwner, EventObserver {
            if (it.visible) {
                refreshIfNotLoading()
                promoAdapter.addLoader()
            } else {
                hideLoader()
                promoAdapter.removeLoader()
            }
        })

        viewModel.commonProducts.observe(viewLifecycleOwner, EventObserver {
            // An empty list is ignored, so the current rows stay; a non-empty list replaces every
            // adapter item and triggers the promotion list analytics.
            if (it.isNotEmpty()) {
                promoAdapter.clearItems()
                promoAdapter.addProducts(it)
                submitProducts(it)
            }
        })

        // This is a second observer on progressState. The first observer consumes each event, so
        // it both shows or hides the screen loader and adds or removes the adapter's loader row.
        viewModel.progressState.observe(viewLifecycleOwner, EventObserver {
            if (it.visible) {
                promoAdapter.addLoader()
            } else {
                promoAdapter.removeLoader()
            }
        })

        // Added without clearing, unlike commonProducts.
        viewModel.mainProducts.observe(viewLifecycleOwner, EventObserver { promoAdapter.addProducts(it) })
        viewModel.promoProducts.observe(viewLifecycleOwner, EventObserver {
            // Replaces the product skeleton with the new products; the header, category and filter
            // rows before it stay.
            promoAdapter.removeSkeleton()
            promoAdapter.appendProducts(it)
        })
        viewModel.filterProxy.observe(viewLifecycleOwner, EventObserver {
            filterHeaderView?.bindFilters(it.filterRequest, it.filtersCount, onRefresh, onSortSelected, onOpenFilterDialog)
        })
        // first goes to both the adapter and the header's filter count; second only goes to the
        // adapter.
        viewModel.productCounts.observe(viewLifecycleOwner, EventObserver {
            promoAdapter.updateCounts(it.first, it.second)
            filterHeaderView?.setFilterCount(it.first)
        })
        viewModel.loading.observe(viewLifecycleOwner, EventObserver {
            filterHeaderView?.syncGridIcon()
            promoAdapter.refreshFilter()
        })
        viewModel.stateEvents.observe(viewLifecycleOwner, EventObserver {
            filterHeaderView?.selectSort(it)
            promoAdapter.updateSort(it)
        })
        // Appended after the current rows; unlike promoProducts, the skeleton is not removed
        // first.
        viewModel.additionalProducts.observe(viewLifecycleOwner, EventObserver { promoAdapter.appendProducts(it) })
        viewModel.skeletonProduct.observe(viewLifecycleOwner, EventObserver { promoAdapter.addProduct(it) })
        viewModel.progressState.observe(viewLifecycleOwner, EventObserver {
            if (it.visible) {
                showLoader()
            } else {
                hideSortBar()
            }
        })
        viewModel.progressMessage.observe(viewLifecycleOwner, EventObserver {
            if (it.visible) {
                refreshIfNotLoading()
            } else {
                hideLoader()
            }
        })
        // Filter-change analytics are left to the view model, which is given the tracker.
        viewModel.filterChanged.observe(viewLifecycleOwner, EventObserver {
            viewModel.trackAnalytics(analyticsTracker.get())
        })
    }

    private fun sendPageViewAnalytics(emitter: CompletableEmitter) {
        analyticsTracker.get().trackViewChanging(
            "Promotion", -1,
            viewModel.filterRequest
        )
        emitter.onComplete()
    }

    /**
     * Only starts the list analytics; the commonProducts observer fills the adapter before calling
     * this.
     */
    fun submitProducts(productList: ArrayList<ProductPromoProxy>) {
        addDisposable(Completable.create {
            sendPromoListAnalytics(productList, it)
        }.subscribeOn(Schedulers.io()).subscribe())
    }

    /**
     * Must run before observeViewModel, or header updates from the observers are dropped while
     * filterHeaderView is null. The header starts gone and the scroll listener reveals it. When
     * the base class has no adapter yet, an empty showProducts call installs one, which
     * createAdapter answers with promoAdapter.
     */
    private fun setupFilterHeader() {
        filterHeaderView = FilterHeaderView(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setStartSort(viewModel.filterRequest.filterRequestParams.sorting)
        }
        Logger.verbose("---sortAdapter create filterView view: $filterHeaderView")
        binding.root.addView(filterHeaderView)
        filterHeaderView?.setGone()
        setControlsVisible(false)
        if (adapter == null) {
            showProducts(ArrayList(), -1, AnalyticPage.PROMOTION)
        }
        addScrollListener(scrollListener)
        binding.filterButton.setClickListener { showFilterDialog() }
    }

    /**
     * Keeps the scroll position across a list/grid switch: it records the first visible position,
     * rebuilds the manager from the saved mode, redoes the dividers, then rebinds only the rows
     * from loadCount on. For example, with loadCount 3 and 23 items, rows 3 to 22 are rebound.
     */
    private fun applyLayoutChanges() {
        val scrollPosition = firstVisiblePosition
        promoAdapter.refreshGridMode()
        layoutManager = createLayoutManager(safeContext)
        recyclerView.layoutManager = layoutManager
        setupDividers()
        promoAdapter.notifyItemRangeChanged(viewModel.loadCount, promoAdapter.getItemCount() - viewModel.loadCount)
        recyclerView.scrollToPosition(scrollPosition)
    }

    /**
     * When there is no toolbar controller yet, refreshOnAttach is set and the null-safe chain does
     * nothing; otherwise it sets the back state, the share-button title and the share callback.
     */
    override fun refreshIfPending() {
        super.refreshIfPending()
        val toolbar = toolbarController
        if (toolbar == null) refreshOnAttach = true

        toolbar?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)?.setTitleText(
            ToolbarConfig.ToolbarElement.TOOLBAR_WITH_SHARE_BUTTON, getString(R.string.promo_detail)
        )?.setToolbarCallback(toolbarListener)

        analyticsTracker?.get()?.trackScreenView(requireActivity(), trackedScreenName, false)
    }

    override fun recreateLayoutManager() {
        // Posted, so the switch runs later on the UI thread rather than inside the current
        // callback or scroll.
        recyclerView.post { applyLayoutChanges() }
    }

    /**
     * Old decorations are removed first, so repeated mode switches don't stack dividers; each new
     * decoration gets loadCount as its start or skip position.
     */
    override fun setupDividers() {
        recyclerView.removeAllItemDecorations()
        if (layoutManager is WrapContentGridLayoutManager) {
            val dividerGrid = ContextCompat.getDrawable(safeContext, R.drawable.grid_divider)
            val itemDecorationGrid = GridDividerDecoration(safeContext, dividerGrid)
            itemDecorationGrid.setStartPosition(viewModel.loadCount)
            recyclerView.addItemDecoration(itemDecorationGrid)

            val itemDecoration = VerticalDividerDecoration(safeContext, R.drawable.grid_divider)
            itemDecoration.setLastSkippedPosition(viewModel.loadCount)
            recyclerView.addItemDecoration(itemDecoration)
        } else {
            val divider = ContextCompat.getDrawable(safeContext, R.drawable.grid_divider)
            val itemDecoration = DividerItemDecoration(divider, false, false)
            itemDecoration.setSkipBefore(viewModel.loadCount)
            recyclerView.addItemDecoration(itemDecoration)
        }
    }

    /**
     * Ignores both arguments and always returns the single promoAdapter.
     */
    override fun <T : Product> createAdapter(products: ArrayList<Product>, pageReference: Int): RVProductAdapter<*> =
        promoAdapter

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        val layoutManager: LinearLayoutManager
        if (AppPrefs.getInstance().isListViewModeGrid()) {
            val gridLayoutManager = WrapContentGridLayoutManager(context, 2)
            // Product rows take one of the two columns and every other row spans both; a position
            // past the list gets 1. For example, a HEADER at 0 gets 2 and a PRODUCT_GRID at 4 gets
            // 1.
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (promoAdapter.productArrayList.size <= position) return 1
                    val item = promoAdapter.productArrayList[position] as ProductPromoProxy
                    return if (item.type == ListItemType.PRODUCT_GRID || item.type == ListItemType.PRODUCT_LIST) 1 else 2
                }
            })
            layoutManager = gridLayoutManager
        } else {
            layoutManager = WrapContentLinearLayoutManager(context)
        }
        // Both kinds of manager are vertical.
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        return layoutManager
    }

    /**
     * Header setup comes first so the observers find filterHeaderView in place.
     */
    override fun initContent(view: View, savedState: Bundle?) {
        setupFilterHeader()
        observeViewModel()
    }

    override fun getTrackedScreenName() = "Promotion detail"

    /**
     * A category change restores sorting from buildSortOptions, calls onFetchComplete(1) and
     * reports the resulting default sort.
     */
    override fun onCategoryChanged(position: Int) {
        viewModel.filterRequest.filterRequestParams.sorting = buildSortOptions()
        viewModel.onFetchComplete(1)
        trackDefaultSort()
    }

    /**
     * Sends the view-changing event in the background with the current filterRequest.
     */
    override fun onCompareModeChanged() {
        addDisposable(Completable.create {
            sendPageViewAnalytics(it)
        }.subscribeOn(Schedulers.io()).subscribe())
    }

    override fun getScreenName(): String = "Promotion detail"

    /**
     * Arguments are read and loading starts before super.onCreate. Missing values fall back to
     * promoId -1, empty filters, and the STANDARD offer type's sort order and direction. A null
     * stored under sort_order, as newInstanceWithFilters does by default, also falls back, because
     * getString returns null for it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setViewModel(viewModel)
        val promoId = arguments?.getLong("promo_id") ?: -1L
        val filters = arguments?.getString("filters") ?: ""
        val sortOrder = arguments?.getString("sort_order") ?: SortOption.fromOfferType(OfferType.STANDARD).sortOrder
        val sortDir = arguments?.getString("sort_dir") ?: SortOption.fromOfferType(OfferType.STANDARD).sortDirection

        val sort = ProductSort(sortOrder, sortDir)
        sortOptions = sort
        // Page size is read from resources, not from the arguments.
        viewModel.filterRequest.filterRequestParams.pageSize = requireContext().resources.getInteger(R.integer.products_pagination_limit)
        viewModel.filterRequest.filterRequestParams.sorting = sort
        viewModel.filterRequest.filterRequestParams.promoId = promoId
        // The filters string from the arguments is turned into the request by convertFilters.
        viewModel.filterRequest.convertFilters(filters)
        viewModel.loadHeaderAndProducts()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = PromoDetailFragment::class.java.simpleName
        private const val SORT_KEY = "key_sort"

        /**
         * Passes only the promo id, so onCreate ends up with empty filters and the STANDARD sort
         * defaults.
         */
        @JvmStatic
        fun newInstance(promoId: Long): PromoDetailFragment = newInstanceWithFilters(promoId)

        @JvmStatic
        fun newInstanceWithFilters(
            promoId: Long,
            filters: String = "",
            sortOrder: String? = null,
            sortDir: String? = null,
            promoDirect: Boolean = false
        ): PromoDetailFragment {
            // The keys written here are the ones onCreate reads back; a null sortOrder or sortDir
            // is stored as null.
            val fragment = PromoDetailFragment()
            val args = Bundle()
            args.putLong("promo_id", promoId)
            args.putString("filters", filters)
            args.putString("sort_order", sortOrder)
            args.putString("sort_dir", sortDir)
            args.putBoolean("promo_direct", promoDirect)
            fragment.arguments = args
            return fragment
        }
    }
}
