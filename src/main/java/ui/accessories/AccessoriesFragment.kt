/*
 * Shows a product's accessories: a horizontal strip of categories above the inherited product
 * list, both fed by CalmeViaViewModel. The category list given to newInstance is pushed into the
 * view model in onCreate, or read back from it when the field is empty. initContent then builds
 * the strip, subscribes to the view model's streams and asks it to load the initial accessories.
 * Tapping a category notifies the view model and scrolls that chip to the centre. Scrolling the
 * product list downward near its end asks the view model for more.
 */
package ui.accessories

import allo.ua.R
import allo.ua.data.models.Accessories
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.productCard.Product
import allo.ua.ui.product_card.OtherOffersFragment
import allo.ua.ui.products.BaseProductsFragment
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig
import analytics2.AnalyticPage
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.event.EventObserver
import toolbar.ToolbarCallback

class AccessoriesFragment : BaseProductsFragment() {

    private val viewModel: CalmeViaViewModel by lazy {
        ViewModelProvider(this).get(
            CalmeViaViewModel::class.java
        )
    }
    private var productId = -1
    private var shareUrl = ""
    private var categoryList: List<Accessories> = mutableListOf()
    private lateinit var categoryAdapter: AccessoriesAdapter

    companion object {
        private val TAG = AccessoriesFragment::class.java.simpleName
        val PRODUCT_ID_KEY = "product_id"
        val SHARE_URL_KEY = "share_url"

        fun newInstance(
            productId: Int,
            shareUrl: String,
            categoryList: List<Accessories>
        ): AccessoriesFragment {
            val fragment = AccessoriesFragment()
            val args = Bundle()
            args.putInt(PRODUCT_ID_KEY, productId)
            args.putString(SHARE_URL_KEY, shareUrl)
            fragment.arguments = args
            fragment.categoryList = categoryList.toMutableList()
            return fragment
        }
    }

    override fun getScreenName(): String = "Accessories"
    override fun getTrackedScreenName(): String = "Accessories"

    override fun onCreate(savedInstanceState: Bundle?) {
        setViewModel(viewModel)
        // The list is kept only in a field, not in the arguments Bundle. A non-empty field
        // therefore comes from newInstance and becomes the view model's copy. An empty field falls
        // back to the copy the view model has retained.
        if (categoryList.isNotEmpty()) {
            viewModel.accessories = categoryList
        } else {
            categoryList = viewModel.accessories
        }
        arguments?.let {
            productId = it.getInt(PRODUCT_ID_KEY)
            shareUrl = it.getString(OtherOffersFragment.SHARE_URL, "")
        }
        super.onCreate(savedInstanceState)
    }

    override fun initContent(view: View, savedInstanceState: Bundle?) {
        setupView()
        observeViewModel()
        viewModel.setInitialAccessories(productId, categoryList)
    }

    private fun setupView() {
        setupCategories()
        // The product adapter is created only on first setup, through an empty showProducts call
        // whose items are then cleared. After that, products arrive only through the observers.
        if (getAdapter() == null) {
            showProducts(ArrayList(), -1, AnalyticPage.ACCESSORY)
            getAdapter().clear()
        }
        addScrollListener(scrollListener)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls, with positive dy, can trigger paging.
            if (dy <= 0) return

            if (isNearBottom()) {
                viewModel.loadMoreIfNeeded()
            }
        }
    }

    private fun setupCategories() {
        categoryAdapter = AccessoriesAdapter { _, item ->
            viewModel.onCategorySelected(item)
            scrollToSelectedCategory(smooth = true)
        }

        binding.recyclerView.apply {
            adapter = categoryAdapter
            layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        if (categoryList.isNotEmpty()) {
            // drop(1) runs after wrapping, so the first category is never shown: five categories
            // give four chips.
            categoryAdapter.setItems(categoryList.map { category ->
                WrapperModel(category).apply {
                    // A chip starts selected only when selectedCategoryId is non-negative and the
                    // category's products include the view model's current product.
                    isSelected = viewModel.selectedCategoryId >= 0 &&
                            category.products?.contains(viewModel.state.product) == true
                }
            }.drop(1).toMutableList())
        }

        scrollToSelectedCategory(smooth = false)
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun getCenterOffset(): Int {
        val recyclerWidth = binding.recyclerView.width
        val childWidth = binding.recyclerView.getChildAt(0)?.width ?: 0
        // The first attached child's width stands in for every chip. A 1080 px list with a 200 px
        // child gives 540 - 100 = 440. With no child, the offset is half the list width.
        return recyclerWidth / 2 - childWidth / 2
    }

    private fun scrollToSelectedCategory(smooth: Boolean) {
        val selectedId = viewModel.selectedCategoryId
        val position =
            categoryAdapter.models.indexOfFirst { it.item.categoryId == selectedId }
        // Nothing happens if no chip has the selected categoryId, or if the layout manager is not
        // a LinearLayoutManager.
        if (position < 0) return

        val layoutManager =
            binding.recyclerView.layoutManager as? LinearLayoutManager ?: return

        if (smooth) {
            val smoothScroller = CenterSmoothScroller(context).apply {
                targetPosition = position
            }
            layoutManager.startSmoothScroll(smoothScroller)
        } else {
            // The scroll is posted so that getCenterOffset reads widths later, after the list has
            // had a chance to lay out. Before layout, both widths read as 0.
            binding.recyclerView.post {
                layoutManager.scrollToPositionWithOffset(
                    position,
                    getCenterOffset()
                )
            }
        }
    }

    private fun observeViewModel() {
        viewModel.categoryProducts.observe(viewLifecycleOwner, EventObserver { products ->
            getAdapter()?.setProducts(products as ArrayList<Product>)
        })
        viewModel.appendedProducts
            .observe(viewLifecycleOwner, EventObserver { products ->
                getAdapter()?.appendProducts(products as ArrayList<Product>)
            })
        // A visible progressMessage shows the loader and a hidden one hides the sort bar. A
        // visible progressState calls refreshIfNotLoading and a hidden one hides the loader.
        viewModel.progressMessage.observe(viewLifecycleOwner, EventObserver { sceleton ->
            if (sceleton.visible) showLoader() else hideSortBar()
        })
        viewModel.progressState.observe(viewLifecycleOwner, EventObserver { loader ->
            if (loader.visible) refreshIfNotLoading() else hideLoader()
        })
    }

    override fun refreshIfPending() {
        // Each toolbar setter is reached through a safe call, so a null return skips the rest of
        // the chain, including the share callback.
        super.refreshIfPending()
        hideSortBar()
        getToolbarManager()?.apply {
            setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                ?.setTitleText(
                    ToolbarConfig.ToolbarElement.TOOLBAR_WITH_SHARE_BUTTON_WITHOUT_DIVIDER,
                    getString(R.string.accessories)
                )
                ?.setToolbarCallback(toolbarListener)
        }
        analyticsTracker?.get()?.trackScreenView(requireActivity(), "otherOffers", true)
    }

    private val toolbarListener: ToolbarCallback = object : ToolbarCallback {
        // Share is the only toolbar action with an effect.
        override fun onShareClick() {
            shareText(shareUrl)
        }

        override fun onComparisonClick() {}
        override fun onFavoriteClick() {}
    }

    private class CenterSmoothScroller(
        context: Context?
    ) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        /**
         * The value is milliseconds per pixel, so 1000 px take about 100 ms, which
         * calculateTimeForScrolling then doubles to about 200 ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 0.1f

        override fun calculateTimeForScrolling(dx: Int): Int = super.calculateTimeForScrolling(dx) * 2

        // Aligns the center of the target view with the center of the list.
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // For a chip spanning 300..500 in a 0..1080 box, the centres are 400 and 540, so the
            // delta is 140. snapPreference is not used.
            val viewCenter = (viewStart + viewEnd) / 2
            val boxCenter = (boxStart + boxEnd) / 2
            return boxCenter - viewCenter
        }
    }
}
