/*
 * Lists products similar to one product, paging through SimilarProductsViewModel. newInstance puts
 * the ids and share URL into the arguments. onCreate reads them and registers the view model
 * before the base class's onCreate. initContent sets up the recycler, subscribes to the view model
 * and asks for the first page. Scrolling down near the bottom asks for the next page. The view
 * model's products event replaces the list and its moreProducts event appends to it.
 */
package app.similar

import allo.ua.R
import allo.ua.ui.product_card.OtherOffersFragment
import allo.ua.ui.products.BaseProductsFragment
import toolbar.ToolbarCallback
import allo.ua.utils.toolbar.ToolbarConfig
import analytics2.AnalyticPage
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.event.EventObserver
import allo.ua.data.models.productCard.Product

class SimilarProductsFragment : BaseProductsFragment() {
    companion object {
        private val TAG: String = SimilarProductsFragment::class.java.simpleName
        private val PRODUCT_ID_KEY = "product_id"
        private val CATEGORY_ID_KEY = "category_id"
        private val SHARE_URL_KEY = "share_url"

        /**
         * These getters expose the private argument keys, so other code can use the same names
         * newInstance writes under.
         */
        fun getCategoryIdKey(): String {
            return CATEGORY_ID_KEY
        }

        fun getProductIdKey(): String {
            return PRODUCT_ID_KEY
        }

        fun getShareUrlKey(): String {
            return SHARE_URL_KEY
        }

        fun newInstance(productId: Int, categoryId: Int, shareUrl: String): SimilarProductsFragment {
            val fragment = SimilarProductsFragment()
            val bundle = Bundle()
            bundle.putInt(getProductIdKey(), productId)
            bundle.putInt(getCategoryIdKey(), categoryId)
            bundle.putString(getShareUrlKey(), shareUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays -1 until onCreate reads the arguments. If the key is missing from the bundle,
     * Bundle.getInt gives 0.
     */
    private var productId = -1
    private var shareUrl = ""
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val accentColor by lazy { ContextCompat.getColor(requireContext(), R.color.carmine) }
    private val pageSize = 100L

    /**
     * Created on first access, which happens in onCreate through setViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SimilarProductsViewModel::class.java] }

    /**
     * Updates the compare icon and sets the toolbar to its back state with the title and this
     * fragment's callback. If getToolbarManager returns null, the safe calls skip the toolbar
     * setup. The screen view is then tracked under "otherOffers".
     */
    override fun refreshIfPending() {
        super.refreshIfPending()
        updateCompareIcon()
        getToolbarManager()?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)?.run {
            setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR_WITHOUT_DIVIDER, getString(R.string.similar_products))?.setToolbarCallback(toolbarListener)
        }

        analyticsTracker?.get()?.trackScreenView(requireActivity(), "otherOffers", true)
    }
    /**
     * The recycler and its adapter are set up before the observers subscribe. The first page
     * request comes last.
     */
    override fun initContent(view: View?, savedInstanceState: Bundle?) {
        setupRecycler()
        observeViewModel()
        viewModel.loadPage(productId, categoryId)
    }

    override fun getTrackedScreenName(): String  = "SimilarProducts"

    override fun getScreenName(): String {
        return "SimilarProducts"
    }

    /**
     * The view model and the arguments are set before super.onCreate, so both are in place while
     * the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setViewModel(viewModel)
        arguments?.run {
            productId = getInt(PRODUCT_ID_KEY)
            categoryId = getInt(CATEGORY_ID_KEY)
            shareUrl = getString(OtherOffersFragment.SHARE_URL, "")
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Only the share action does anything here; it shares shareUrl. The compare and favorite
     * actions are left empty.
     */
    private val toolbarListener = object : ToolbarCallback {
        override fun onComparisonClick() {

        }

        override fun onFavoriteClick() {

        }

        override fun onShareClick() {
            shareText(shareUrl)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls (dy > 0) can trigger paging. Repeated scroll events are
            // harmless, because loadPage ignores calls while a request is running or after the
            // last page.
            if (dy > 0) {
                if (isNearBottom()) {
                    viewModel.loadPage(productId, categoryId)
                }
            }
        }
    }

    private fun observeViewModel() {
        // products carries page 1 and replaces the list. The cast holds because the view model
        // posts toMutableList() results, which are ArrayList.
        viewModel.products.observe(viewLifecycleOwner, EventObserver { products ->
            adapter?.setProducts(products as ArrayList<Product>)
        })
        // Pages after the first arrive here and are appended to the existing list.
        viewModel.moreProducts.observe(viewLifecycleOwner, EventObserver { products ->
            adapter?.appendProducts(products as ArrayList<Product>)
        })

        viewModel.progressMessage.observe(viewLifecycleOwner, EventObserver {
            if (it.visible) showLoader() else hideSortBar()
        })

        viewModel.progressMessage.observe(viewLifecycleOwner, EventObserver {
            if (it.visible) refreshIfNotLoading() else hideLoader()
        })
    }

    private fun setupRecycler() {
        // showProducts runs only when there is no adapter yet, so a recreated view keeps the
        // adapter and products it already has. After showProducts the adapter is expected to exist
        // for hideRatings.
        if (adapter == null) {
            showProducts(null, -1, AnalyticPage.SIMILAR_PRODUCTS)
            adapter.hideRatings()
        }
        addScrollListener(scrollListener)
    }
}
