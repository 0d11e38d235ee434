/*
 * Shows a bottom sheet of product filters for one of several list sources (category, partner,
 * search, promo detail, promo list), backed by FilterViewModel. The factory methods keep the
 * request and source type in fields. onCreate passes them to the ViewModel, or takes them back
 * from it when the fields are empty. Taps on filter rows, and picks made in the value dialogs,
 * both go through scrollToFilter, which records the row's scroll offset and adds the filter.
 * Results from the ViewModel are only cached per source, and the one matching the type goes to its
 * listener when the filter button is pressed.
 */
package app.filter

import allo.ua.R
import allo.ua.data.models.Products
import allo.ua.data.models.filter.FilterModel
import allo.ua.data.models.filter.FilterRequest
import allo.ua.data.models.promo.PromoListResponse
import allo.ua.data.models.promo.PromoProductsResponse
import allo.ua.data.models.search.ProductSearch
import allo.ua.ui.filter.view.StickyHeaderFilterDecoration
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.event.EventObserver
import app.ui.binding.ListScreenBinding2
import app.ui.cart.BaseBottomSheetFragment
import extensions.setVisible
import extensions.setVisibleOrGone
import filter.FilterFragment as FilterValuesDialogFragment

class FilterFragment : BaseBottomSheetFragment() {

    companion object {
        private val TAG = FilterFragment::class.java.simpleName

        @JvmStatic
        fun getFragmentTag(): String = TAG

        @JvmStatic
        fun newInstance(
            categoryId: Int,
            partnerId: Int,
            filterRequest: FilterRequest,
            type: ProductListSource
        ): FilterFragment {
            // The caller's request object is changed in place, so the caller also sees the new
            // category and partner ids, and the fragment keeps that same reference.
            filterRequest.filterRequestParams.categoryId = categoryId
            filterRequest.filterRequestParams.partnerId = partnerId
            return FilterFragment().apply {
                // The request and type live only in fields while the arguments bundle stays empty,
                // so a recreated fragment starts with both null and must rely on the ViewModel in
                // onCreate.
                storeFilterRequestAndType(filterRequest, type)
                arguments = Bundle()
            }
        }

        fun newPromoDetailInstance(filterRequest: FilterRequest): FilterFragment = FilterFragment().apply {
            storeFilterRequestAndType(filterRequest, ProductListSource.PROMO_DETAIL)
            arguments = Bundle()
        }

        fun newPromoListInstance(filterRequest: FilterRequest): FilterFragment = FilterFragment().apply {
            storeFilterRequestAndType(filterRequest, ProductListSource.PROMO_LIST)
            arguments = Bundle()
        }

        /**
         * Unlike newInstance, the category id may be null here and is written to the request as
         * given.
         */
        fun newSearchInstance(categoryId: Int?, partnerId: Int, filterRequest: FilterRequest): FilterFragment {
            filterRequest.filterRequestParams.categoryId = categoryId
            filterRequest.filterRequestParams.partnerId = partnerId
            return FilterFragment().apply {
                storeFilterRequestAndType(filterRequest, ProductListSource.SEARCH)
                arguments = Bundle()
            }
        }
    }

    private lateinit var viewModel: FilterViewModel

    private var filterRequest: FilterRequest? = null
    private var type: ProductListSource? = null
    private var _binding: ListScreenBinding2? = null

    /**
     * The latest result for each source, paired with the request that produced it; each stays null
     * until its LiveData emits, and only the pair matching type is read when the button is
     * pressed.
     */
    private var pendingProducts: Pair<FilterRequest, Products>? = null
    private var pendingSearch: Pair<FilterRequest, ProductSearch>? = null
    private var pendingPromoProducts: Pair<FilterRequest, PromoProductsResponse>? = null
    private var pendingPromoList: Pair<FilterRequest, PromoListResponse>? = null

    /**
     * No-op defaults mean that if the host never registers a listener, pressing the button just
     * dismisses the sheet.
     */
    private var needUpdateListener: (FilterRequest, Products) -> Unit = { _, _ -> }
    private var needUpdateSearchListener: (FilterRequest, ProductSearch) -> Unit = { _, _ -> }
    private var needUpdatePromoListener: (FilterRequest, PromoProductsResponse) -> Unit = { _, _ -> }
    private var needUpdatePromoListListener: (FilterRequest, PromoListResponse) -> Unit = { _, _ -> }

    /**
     * Created in setupViews, which onViewCreated calls before observeViewModel, so the scroll
     * callback in the filter observer always finds it set.
     */
    private lateinit var layoutManager: WrapContentLinearLayoutManager

    // Negative positions open a selection dialog; any other value applies the clicked filter
    private val adapter = FilterAdapter { filterModel, position ->
        when (position) {
            -1 -> showPartnerDialog(filterModel)
            -2 -> showCategoryDialog(filterModel)
            -3 -> showFilterDialog(filterModel, filterModel.clickedCategoryPosition)
            else -> {
                // The button shows a loader while a new count is computed; the product count
                // observer turns the loader off again.
                binding.filterButton.setVisibleOrGone(true)
                binding.filterButton.setProgress(true)
                scrollToFilter(filterModel)
            }
        }
    }
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    fun setNeedUpdateListener(needUpdateListener: (FilterRequest, Products) -> Unit) {
        this.needUpdateListener = needUpdateListener
    }

    fun setNeedUpdatePromoListener(needUpdatePromoListener: (FilterRequest, PromoProductsResponse) -> Unit) {
        this.needUpdatePromoListener = needUpdatePromoListener
    }

    fun setNeedUpdatePromoListListener(needUpdatePromoListListener: (FilterRequest, PromoListResponse) -> Unit) {
        this.needUpdatePromoListListener = needUpdatePromoListListener
    }

    fun setNeedUpdateSearchListener(needUpdateSearchListener: (FilterRequest, ProductSearch) -> Unit) {
        this.needUpdateSearchListener = needUpdateSearchListener
    }

    /**
     * Looks only at the rows currently attached to the RecyclerView, matching each row's tag
     * against the filter code; the first match wins, and with no match nothing is saved or added.
     */
    private fun scrollToFilter(filterModel: FilterModel) {
        val children = binding.recyclerList.childCount
        for (i in 0 until children) {
            val child = binding.recyclerList.getChildAt(i)
            if (child.tag == filterModel.code) {
                // The offset is saved before addFilter so the ViewModel has it when the changed
                // filter list is published.
                viewModel.saveFilterOffset(binding.recyclerList, child)
                viewModel.addFilter(filterModel)
                break
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the ViewModel and the request it holds outlive a
        // configuration change, while the plain fields do not.
        viewModel = ViewModelProvider(this).get(FilterViewModel::class.java)
        // Both fields null means the fragment was recreated rather than built by a factory, so the
        // saved request and type are taken from the ViewModel.
        if (filterRequest == null || type == null) {
            if (viewModel.getOriginalFilterRequest() == null) {
                // Both missing-state checks show the same toast and close the sheet; the return
                // skips the setup below.
                Toast.makeText(requireContext(), "Filter request must not be null", Toast.LENGTH_SHORT).show()
                dismiss()
                return
            }
            if (viewModel.getScreenType() == null) {
                Toast.makeText(requireContext(), "Filter request must not be null", Toast.LENGTH_SHORT).show()
                dismiss()
                return
            }
            filterRequest = viewModel.getOriginalFilterRequest()
            type = viewModel.getScreenType()
        }
        // By here both fields are set, either by a factory or by the fallback above.
        viewModel.setScreenType(type!!)
        viewModel.setFilterRequest(filterRequest!!)
        setViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ListScreenBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    /**
     * Opens the value dialog for one category; when it closes, the ViewModel expands that filter's
     * category in the list.
     */
    private fun showFilterDialog(filterModel: FilterModel, categoryPosition: Int) {
        val filterFragment = FilterValuesDialogFragment.newCategoryInstance(filterModel, categoryPosition)
        filterFragment.setDismissListener { viewModel.expandCategory(filterModel) }
        attachAndShowDialog(filterFragment)
    }

    private fun showCategoryDialog(filterModel: FilterModel) {
        val filterFragment = FilterValuesDialogFragment.newSearchInstance(filterModel)
        attachAndShowDialog(filterFragment)
    }

    private fun showPartnerDialog(filterModel: FilterModel) {
        val filterFragment = FilterValuesDialogFragment.newCommonInstance(filterModel)
        attachAndShowDialog(filterFragment)
    }

    /**
     * Every dialog sends its chosen filter back through scrollToFilter, the same path a direct row
     * tap takes; the child fragment manager ties the dialog to this sheet.
     */
    private fun attachAndShowDialog(filterFragment: FilterValuesDialogFragment) {
        filterFragment.setNeedUpdateListener { filterModel -> scrollToFilter(filterModel) }
        filterFragment.show(childFragmentManager, TAG)
    }

    private fun observeViewModel() {
        viewModel.loadScreen()
        viewModel.getIsButtonActiveLiveData().observe(viewLifecycleOwner, EventObserver { binding.filterButton.setVisible() })
        viewModel.getIsEmptyResultLiveData().observe(viewLifecycleOwner, EventObserver {
            binding.actionButton.setVisibleOrGone(it)
        })
        // PROMO_LIST uses its own plural resource and other sources share another; count is both
        // the quantity that picks the plural form and the number shown in the text.
        viewModel.getProductCountLiveData().observe(viewLifecycleOwner, EventObserver<Int> { count ->
            val result = if (type == ProductListSource.PROMO_LIST) {
                resources.getQuantityString(R.plurals.products_items, count, count)
            } else {
                resources.getQuantityString(R.plurals.products_count_items, count, count)
            }
            binding.filterButton.setText(getString(R.string.filter_fragment_btn_show_filters_text) + " " + result)
            // The count has come: the button's loader gives way to its label.
            binding.filterButton.setProgress(false)
        })
        // A positive count makes the reset label clickable and coloured and adds the count, e.g. 3
        // gives "… (3)"; zero disables and greys it and drops the suffix.
        viewModel.getSelectedFiltersCountLiveData().observe(viewLifecycleOwner, EventObserver { count ->
            if (count > 0) {
                binding.labelFirst.isClickable = true
                binding.labelFirst.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_primary))
                binding.labelSecond.text = getString(R.string.filter_fragment_label_second_text) + " (" + count + ")"
            } else {
                binding.labelFirst.isClickable = false
                binding.labelFirst.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_region_name))
                binding.labelSecond.text = getString(R.string.filter_fragment_label_second_text)
            }
        })
        // The event carries the items plus an optional position and offset; the scroll runs in the
        // submit callback, once the adapter has the new items, with null treated as 0.
        viewModel.getFiltersWithPosition().observe(viewLifecycleOwner, EventObserver { filters ->
            adapter.submitItems(items = filters.first) {
                layoutManager.scrollToPositionWithOffset(filters.second ?: 0, filters.third ?: 0)
            }
        })
        // Results are only stored here; nothing reaches the host until the filter button is
        // pressed.
        viewModel.getProductsLiveData().observe(viewLifecycleOwner, EventObserver { products ->
            pendingProducts = products
        })
        viewModel.getProductSearchLiveData().observe(viewLifecycleOwner, EventObserver { search ->
            pendingSearch = search
        })
        viewModel.getPromoListLiveData().observe(viewLifecycleOwner, EventObserver { promoList ->
            pendingPromoList = promoList
        })
        viewModel.getPromoProductsLiveData().observe(viewLifecycleOwner, EventObserver { promoProducts ->
            pendingPromoProducts = promoProducts
        })
        viewModel.toastEvent.observe(viewLifecycleOwner, EventObserver { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        })
        // A true loading event closes the sheet; false is ignored.
        viewModel.getIsLoadingLiveData().observe(viewLifecycleOwner, EventObserver { if (it) dismiss() })
        viewModel.getFilterRequestLiveData().observe(viewLifecycleOwner, EventObserver { request -> applyFilterRequest(request) })
    }

    /**
     * Requests without an analytics filter model are ignored; others go to the ViewModel with the
     * analytics delegate to be recorded and cleared.
     */
    private fun applyFilterRequest(request: FilterRequest) {
        if (request.analytic.filterModel == null) return
        viewModel.saveAnalyticsAndClear(analyticsDelegate.get(), request)
    }

    private fun setupViews() {
        layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.recyclerList.adapter = adapter
        binding.recyclerList.layoutManager = layoutManager
        // The decoration draws sticky headers from the adapter's data, and the touch listener
        // below passes taps on those headers to it.
        val stickyHeaderFilterDecoration = StickyHeaderFilterDecoration(adapter, binding.root)
        binding.recyclerList.addItemDecoration(stickyHeaderFilterDecoration)
        val listener = StickyHeaderTouchListener(stickyHeaderFilterDecoration)
        binding.recyclerList.addOnItemTouchListener(listener)
        // A tap on the content frame closes the sheet.
        binding.frameContent.setOnClickListener { onCloseClick(it) }
        binding.labelFirst.setOnClickListener { onResetClick(it) }
        binding.actionButton.setClickListener { viewModel.clearAnalyticsHistory() }
        // The button starts visible with its loader on, and stays that way until the first product
        // count arrives.
        binding.filterButton.setVisible()
        binding.filterButton.setProgress(true)
        // Each source type reads only its own pending pair and calls its own listener, then
        // dismisses; a null or unlisted type just dismisses.
        binding.filterButton.setClickListener {
            when (type) {
                ProductListSource.CATEGORY, ProductListSource.PARTNER -> {
                    var pair = pendingProducts
                    if (pair != null) {
                        // Only the category and partner path stores the products in the request's
                        // cache field before handing it on.
                        pair.first.cash.cashProducts = pair.second
                        needUpdateListener(pair.first, pair.second)
                    }
                    dismiss()
                }
                ProductListSource.SEARCH -> {
                    val pair = pendingSearch
                    if (pair != null) needUpdateSearchListener(pair.first, pair.second)
                    dismiss()
                }
                ProductListSource.PROMO_DETAIL -> {
                    val pair = pendingPromoProducts
                    if (pair != null) needUpdatePromoListener(pair.first, pair.second)
                    dismiss()
                }
                ProductListSource.PROMO_LIST -> {
                    val pair = pendingPromoList
                    if (pair != null) needUpdatePromoListListener(pair.first, pair.second)
                    dismiss()
                }
                else -> dismiss()
            }
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onResetClick(v: View) {
        viewModel.resetFilters()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed stops the fragment from keeping the old
        // view tree.
        _binding = null
    }

    private fun storeFilterRequestAndType(filterRequest: FilterRequest, type: ProductListSource) {
        this.filterRequest = filterRequest
        this.type = type
    }

    /**
     * Intercepts only ACTION_UP and lets the decoration's handleTap decide whether the tap is
     * claimed; other actions pass through to the rows.
     */
    class StickyHeaderTouchListener(private val headerFilterDecoration: StickyHeaderFilterDecoration) :
        RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
            return if (motionEvent.action == MotionEvent.ACTION_UP) {
                headerFilterDecoration.handleTap(motionEvent)
            } else {
                false
            }
        }

        /**
         * Left empty: the listener keeps no state that a child's disallow request would need to
         * change.
         */
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        /**
         * Left empty: intercepting happens only on ACTION_UP, which ends the gesture, so no later
         * events need handling here.
         */
        override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
        }
    }
}
