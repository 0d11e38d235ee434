/*
 * Shows a scrollable list of promotions driven by PromoListViewModel, with a sort spinner, a
 * filter button that opens a filter dialog, and a share action in the toolbar. onCreate reads the
 * filter string from the arguments and starts loading before any view exists. onViewCreated then
 * wires up the recycler, the spinner and the observers. Adapter contents change only through
 * view-model events: a full replacement, appended pages, skeleton placeholders and a loader row.
 * User actions write into the shared viewModel.filterRequest parameters and then ask the view
 * model to reload or to load more.
 */
package allo.ua.ui.promo.promo_list

import allo.ua.R
import allo.ua.data.models.promo.FilterTopEnum
import allo.ua.utils.UrlVerifier
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ViewModelFragment
import app.ui.binding.FilterShimmerBinding
import app.event.EventObserver
import app.filter.FilterFragment
import app.logging.Logger
import app.promo.list.PromoDetailFragment
import promo.filter.PromoFilterTopSortAdapter
import app.promo.PromoListAdapter
import app.promo.PromoListViewModel
import toolbar.ToolbarCallback

class PromoListFragment : ViewModelFragment<PromoListViewModel>(
    PromoListViewModel::class.java
) {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window, so any callback that reads it must run only while the view exists.
     */
    private var binding: FilterShimmerBinding? = null
    private val requireBinding get() = binding!!

    private lateinit var filterSortAdapter: PromoFilterTopSortAdapter
    // The spinner reports a selection once while being set up; that one is ignored.
    private var isInitialSelection = true
    /**
     * A real pick stores the chosen sort value in filtersTopParam and clears any type filter
     * before reloading, so the sort and type filters are not combined after a sort change.
     */
    private val itemSelectedListener = object : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (!isInitialSelection) {
                filterSortAdapter.selectItem(position)
                viewModel.filterRequest.filterRequestParams.apply {
                    filtersTopParam = filterSortAdapter.getSelectedFilter().value
                    filtersTypeParam = null
                }
                viewModel.reloadAll(true)
            }
            // The flag is cleared after every callback, so only the first callback after
            // setupViews sets it to true is skipped.
            isInitialSelection = false
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Do nothing
        }
    }

    /**
     * The first callback handles a toggled type filter: an active filter stores its value as a
     * string, an inactive one clears the parameter, and either case reloads. The second opens the
     * detail screen only when the event carries a promo.
     */
    private val productAdapter: PromoListAdapter = PromoListAdapter(
        { typeFilter ->
            viewModel.filterRequest.filterRequestParams.filtersTypeParam = if (typeFilter.active) typeFilter.value.toString() else null
            viewModel.reloadAll()
        },
        { event, _ ->
            event.promo?.let {
                addFragment(PromoDetailFragment.newInstance(it.id))
            }
        },
    )

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls count, and loadMorePromos is called on every such scroll event
            // while the near-end check holds.
            if (dy > 0 && isNearEndOfList) {
                viewModel.loadMorePromos()
            }
        }
    }

    private val shareListener = object : ToolbarCallback {
        override fun onShareClick() {
            val shareIntent = Intent()
            shareIntent.type = "text/plain"
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The shared text is the view model's events URL after it passes through ensureHttps.
            val fixUrl = UrlVerifier().ensureHttps(viewModel.eventsUrl)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                fixUrl
            )
            startActivity(Intent.createChooser(shareIntent, "Share using"))
        }

        override fun onComparisonClick() {}

        override fun onFavoriteClick() {}
    }

    /**
     * Counts the items after the last visible one. For example, with 20 items and last visible
     * position 17, 20 - 17 = 3 is below 4, so this is true; with position 15 the result is 5, so
     * it is false. It is also false whenever the layout manager is not a LinearLayoutManager.
     */
    private val isNearEndOfList: Boolean
        get() {
            val layoutManager = requireBinding.rcvListProduct.layoutManager as? LinearLayoutManager
                ?: return false

            val endOfListPosition = layoutManager.itemCount
            val currentFirstVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val currentPosition = endOfListPosition - currentFirstVisiblePosition
            return (currentPosition < 4)
        }

    private fun showFiltersDialog() {
        // The dialog receives the same filterRequest object, and when it reports back, the view
        // model applies both the request and the ready response without a separate reload from
        // here.
        val mFilterFragment = FilterFragment.newPromoListInstance(viewModel.filterRequest)
        mFilterFragment.setNeedUpdatePromoListListener { filterRequest, promoListResponse ->
            viewModel.applyFilterAndResponse(filterRequest, promoListResponse)
        }
        mFilterFragment.show(childFragmentManager, FilterFragment.getFragmentTag())
    }

    private fun observeViewModel() {
        viewModel.promos.observe(viewLifecycleOwner, EventObserver {
            productAdapter.replaceItems(it)
        })
        viewModel.morePromos.observe(viewLifecycleOwner, EventObserver {
            productAdapter.appendItems(it)
        })
        // Empty skeleton lists are ignored; a non-empty one replaces everything in the adapter.
        viewModel.skeletonList.observe(viewLifecycleOwner, EventObserver { list ->
            if (list.isNotEmpty()) {
                productAdapter.clear()
                productAdapter.addItems(list)
            }
        })
        // A count of zero hides the badge on the filter button; any other count is shown on it.
        viewModel.selectedFilterCount.observe(viewLifecycleOwner, EventObserver {
            if (it == 0) {
                requireBinding.filterButton.hideBadge()
            } else {
                requireBinding.filterButton.showBadge(it)
            }
        })
        viewModel.morePromosState.observe(viewLifecycleOwner, EventObserver { pair ->
            Logger.verbose("---addPromoSceleton itemsUpdate pair: ${pair.second}")
            // True clears the whole list before appending; false removes only the skeleton
            // placeholders and keeps the type-filter row before them.
            if (pair.second) {
                productAdapter.clear()
            } else {
                productAdapter.removeSkeletonPromos()
            }
            productAdapter.appendItems(pair.first)
        })
        viewModel.skeletonPromos.observe(viewLifecycleOwner, EventObserver { list ->
            productAdapter.addSkeletons(list)
        })
        // The loader row is added or removed according to the visible flag on each event.
        viewModel.progressState.observe(viewLifecycleOwner, EventObserver { metaData ->
            if (metaData.visible) productAdapter.addLoader()
            else productAdapter.removeLoader()
        })
    }

    private fun setupViews() {
        requireBinding.rcvListProduct.layoutManager = WrapContentLinearLayoutManager(requireContext())
        requireBinding.rcvListProduct.adapter = productAdapter
        requireBinding.rcvListProduct.addOnScrollListener(scrollListener)
        // Keeps up to 12 off-screen item views cached.
        requireBinding.rcvListProduct.setItemViewCacheSize(12)
        requireBinding.rcvListProduct.stopScroll()

        requireBinding.filterButton.setClickListener {
            showFiltersDialog()
        }
        filterSortAdapter = PromoFilterTopSortAdapter(requireContext())
        filterSortAdapter.setFilters(FilterTopEnum.values().toList())
        // The flag is reset before the listener is attached, so the callback caused by the initial
        // setSelection is swallowed rather than triggering a reload.
        if (requireBinding.spinnerOrder.adapter != null) {
            filterSortAdapter.notifyDataSetChanged()
        } else {
            requireBinding.spinnerOrder.adapter = filterSortAdapter
            requireBinding.spinnerOrder.setSelection(filterSortAdapter.selectedPosition)
            isInitialSelection = true
            requireBinding.spinnerOrder.onItemSelectedListener = itemSelectedListener
        }
    }

    override fun refreshIfPending() {
        super.refreshIfPending()
        // Without a toolbar manager, refreshOnAttach is set to true and the toolbar chain below
        // does nothing, but the screen view is still tracked.
        if (toolbarManager == null) {
            refreshOnAttach = true
        }
        toolbarManager?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(
                ToolbarConfig.ToolbarElement.TOOLBAR_WITH_SHARE_BUTTON_WITHOUT_DIVIDER,
                getString(R.string.toolbar_title_action_list)
            )
            ?.setToolbarCallback(shareListener)
        analyticsTracker?.get()?.trackScreenView(requireActivity(), toolbarTitle, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing or null argument becomes an empty string before conversion, and loading starts
        // before super.onCreate and before any observer is registered.
        val filters = arguments?.getString(ARG_FILTERS) ?: ""
        viewModel.filterRequest.convertFilters(filters)
        viewModel.startLoad()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container; the returned root is what
        // the fragment shows.
        binding = FilterShimmerBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A fixed title string used here only for screen-view tracking.
     */
    val toolbarTitle: String
        get() = "Promotion list"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    companion object {

        private const val ARG_FILTERS = "filters"
        private val TAG = PromoListFragment::class.java.simpleName

        @JvmStatic
        @JvmOverloads
        fun newInstance(filters: String? = null): PromoListFragment {
            val fragment = PromoListFragment()
            val args = Bundle()
            args.putString(ARG_FILTERS, filters)
            fragment.arguments = args
            return fragment
        }
    }
}
