/*
 * Shows a sortable list of other offers for one product, fetched through ProductOffersViewModel
 * and drawn by ProductAdapter as either a list or a two-column grid. onCreate reads the product
 * id, type id, seller id and share URL from the arguments. onViewCreated then builds the sort
 * spinner, the adapter and the LiveData observers, and only after that starts the first load,
 * since the load reads the spinner's selected sort and the observers write into the adapter.
 * Loaded offers and favourite changes both go through updateFavorites, which marks each adapter
 * item using the latest cached favourites list. Row and toolbar actions (cart, favourites, share,
 * grid toggle) go back to the view model, to helpers of the base fragment, or to AppPrefs.
 */
package allo.ua.ui.product_card

import allo.ua.R
import allo.ua.data.models.basket_cart.AddProductBasketResponse
import allo.ua.data.models.productCard.Product
import allo.ua.data.room.model.FavoriteModel
import allo.ua.ui.activities.base.BaseActivity
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.widget.DividerItemDecorationNew
import allo.ua.utils.LogUtil
import allo.ua.utils.UrlVerifier
import allo.ua.utils.Utils
import allo.ua.utils.recycler.WrapContentGridLayoutManager
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticPage
import app.auth2.AuthorizationDialog
import app.ui.base.ViewModelFragment
import app.cart.CartRepository
import app.ui.binding.ProductFilterBinding
import app.event.EventObserver
import app.favorites.FavoriteStoreDb
import features.FeatureFlags
import app.dialog2.CustomDialogBuilder
import toolbar.ToolbarCallback
import app.productcard.ProductAdapter
import app.productcard.ProductOffersViewModel
import app.prefs.AppPrefs
import app.sort.OfferType
import sortadapter.ProductSorter
import sorting.ProductSort
import timber.log.Timber
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class OtherOffersFragment :
    ViewModelFragment<ProductOffersViewModel>(
        ProductOffersViewModel::class.java
    ) {

    /**
     * Set in onCreateView and cleared in onDestroyView; catalogBinding throws if it is read
     * outside that window, for example from a late callback.
     */
    private var binding: ProductFilterBinding? = null
    private val catalogBinding get() = binding!!
    /**
     * These four fields keep their defaults (0 and an empty string) when arguments are missing or
     * a key is absent.
     */
    private var productId: Int = 0
    private var typeId: String = ""
    private var shareUrl: String = ""
    private var differentSellerId: Int = 0
    private lateinit var adapter: ProductAdapter

    /**
     * Read from prefs when the fragment is constructed; updateGridMode compares the current pref
     * against it to decide whether the layout must be rebuilt.
     */
    private var isGridLayout: Boolean =
        AppPrefs.getInstance().isListViewModeGrid
    /**
     * Holds the last manager built by createLayoutManager, so firstVisibleItem can read the scroll
     * position before a layout switch.
     */
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var sortAdapter: ProductSorter
    private lateinit var startSortRequest: ProductSort
    /**
     * Reset to 0 by resetAndReload whenever the user picks a new sort.
     */
    private var page = 0
    /**
     * Null until the first favourites emission; it is cached so that offers arriving later can
     * still be marked.
     */
    private var lastFavorites: List<FavoriteModel>? = null
    companion object {
        private val TAG: String = OtherOffersFragment::class.java.simpleName
        val PRODUCT_ID = "product_id"
        val TYPE_ID = "type_id"
        val DIFFERENT_SELLER_ID = "different_seller_id"
        val SHARE_URL = "share_url"

        /**
         * Packs the four values into a Bundle under the same keys that onCreate reads back.
         */
        fun newInstance(
            productId: Int,
            shareUrl: String,
            typeId: String,
            differentSellerId: Int
        ): OtherOffersFragment {
            return OtherOffersFragment().apply {
                val args = Bundle()
                args.putInt(PRODUCT_ID, productId)
                args.putString(TYPE_ID, typeId)
                args.putInt(DIFFERENT_SELLER_ID, differentSellerId)
                args.putString(SHARE_URL, shareUrl)
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments nothing is read and the fields keep their defaults; the string reads
        // fall back to an empty string.
        arguments?.let {
            productId = it.getInt(PRODUCT_ID)
            typeId = it.getString(TYPE_ID, "")
            differentSellerId = it.getInt(DIFFERENT_SELLER_ID)
            shareUrl = it.getString(SHARE_URL, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductFilterBinding.inflate(inflater, container, false)
        return catalogBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as? BaseActivity)?.setSmsListener(null)
        // The spinner adapter is cleared along with the binding once the view is gone.
        binding = null
        sortAdapter.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the adapter must exist before the observers touch it, and
        // loadProducts reads the sort that setupSortSpinner selects.
        setupSortSpinner()
        setupAdapter()
        observeViewModel()
        loadProducts()
    }

    private fun setupSortSpinner() {
        startSortRequest = ProductSort(
            "rating",
            "desc"
        )
        sortAdapter = ProductSorter(
            requireContext(),
            OfferType.OTHER_OFFERS
        )
        catalogBinding.sortSpinner.adapter = sortAdapter
        // The initial sort is rating, descending, selected before the listener is attached.
        sortAdapter.setSort(startSortRequest)
        catalogBinding.sortSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // The first selection comes from setting the adapter, not from the user.
                private var userSelected = false
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View, position: Int, id: Long
                ) {
                    // The adapter records every selection, including the initial one, but only
                    // later selections reload. Example: the first callback for the rating position
                    // just sets userSelected, and the user then picking another entry triggers
                    // resetAndReload.
                    sortAdapter.selectPosition(position)
                    if (userSelected) resetAndReload(position)
                    userSelected = true
                }
                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
    }

    /**
     * The skeleton shows until onProductsLoaded receives a non-empty list. The sort comes from
     * whatever the spinner currently has selected.
     */
    private fun loadProducts() {
        catalogBinding.skeleton.setVisibility(View.VISIBLE)
        viewModel.loadOffers(
            productId = productId,
            sort = createSortRequest()
        )
    }

    private fun resetAndReload(position: Int) {
        // Resets paging and calls disposeSubscriptions from the base class before asking for the
        // offers again under the new sort.
        page = 0
        disposeSubscriptions()
        Timber.d(
            "---processLoadingData clearDisposable time: %s",
            System.currentTimeMillis()
        )
        loadProducts()
    }

    /**
     * Only share does anything here; the comparison and favourite toolbar buttons are no-ops on
     * this screen.
     */
    private val toolbarListener: ToolbarCallback = object : ToolbarCallback {
        override fun onShareClick() {
            shareLink()
        }

        override fun onComparisonClick() {}
        override fun onFavoriteClick() {}
    }

    /**
     * Runs each time the base class refreshes: it syncs grid mode with the stored pref, sets up a
     * back-state toolbar with a share button and the product card title, and logs a screen view.
     */
    override fun refreshIfPending() {
        super.refreshIfPending()
        updateGridMode()
        getToolbarManager()
            ?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(
                ToolbarConfig.ToolbarElement.TOOLBAR_WITH_SHARE_BUTTON_WITHOUT_DIVIDER,
                getString(R.string.product_card)
            )
            ?.setToolbarCallback(toolbarListener)
        analyticsTracker?.get()?.trackScreenView(requireActivity(), "otherOffers", true)
    }

    /**
     * All observers use the view lifecycle, so they stop when the view, and with it the binding,
     * is destroyed.
     */
    private fun observeViewModel() {
        viewModel.offers.observe(
            getViewLifecycleOwner(), Observer { onProductsLoaded(it.toMutableList()) }
        )
        FavoriteStoreDb.observeAllLive().observe(
            getViewLifecycleOwner(), Observer(::onFavoritesChanged)
        )
        // Any cart change redraws every row, so in-basket state shown by the adapter stays
        // current.
        CartRepository.basketsLiveData.observe(
            getViewLifecycleOwner(), Observer { adapter.notifyDataSetChanged() })
        // When the view model rolls back a favourite change, the row's favourite state is toggled
        // again and a failure toast is shown.
        viewModel.favouriteRollbacks.observe(
            getViewLifecycleOwner(),
            EventObserver { favourite: Product? ->
                adapter.toggleFavourite(favourite)
                Toast.makeText(
                    context,
                    getString(R.string.failed_to_add_item_to_favorites),
                    Toast.LENGTH_SHORT
                ).show()
            })
        // Each successful favourite update is reported to analytics with the currency UAH.
        viewModel.favouriteUpdates.observe(
            getViewLifecycleOwner(),
            EventObserver { product: Product? ->
                analyticsTracker.get()
                    .trackAddToWishlist(product, "UAH")
            })
        // The confirmation toast and vibration appear only when hosted in MainActivity; the event
        // value is not inspected.
        viewModel.favouriteAdded.observe(
            getViewLifecycleOwner(),
            EventObserver { value: Boolean ->
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).showCustomToast(
                        requireActivity().getString(R.string.product_added_to_wishlist),
                        R.drawable.ic_check_green, -1, 1000
                    )
                    (requireActivity() as MainActivity).vibrate()
                }
            })
    }

    private fun onProductsLoaded(list: MutableList<Product>) {
            // Only for the "differentsellers" type, each product is stamped with the seller id and
            // type id before it is shown.
            if (typeId == "differentsellers") {
                list.forEach { product ->
                    product.setDifferentSellerId(differentSellerId)
                    product.setTypeId(typeId)
                }
            }

            // An empty result leaves the skeleton visible and the adapter's previous items in
            // place.
            if (list.isNotEmpty()) {
                catalogBinding.skeleton.setVisibility(View.GONE)
                adapter.setItems(list)
                // Reapplies cached favourites because the favourites emission may have arrived
                // before the offers did.
                lastFavorites?.let { updateFavorites(it) }
            }
    }

    private fun onFavoritesChanged(favorites: List<FavoriteModel>) {
        // Caches the list for later offer loads, then marks the current items.
        val safeFavorites: List<FavoriteModel> = if (favorites.isEmpty()) ArrayList() else favorites
        lastFavorites = safeFavorites
        updateFavorites(safeFavorites)
    }

    private fun updateGridMode() {
        // The icon shows the opposite mode, the one a tap would switch to: grid shows the list
        // icon. The layout is rebuilt only on change. Example: isGridLayout false and the pref
        // true leads to switchLayout(true), and isGridLayout becomes true.
        val gridEnabled = AppPrefs.getInstance().isListViewModeGrid
        val iconRes = if (gridEnabled) {
            R.drawable.images_main_list
        } else {
            R.drawable.images_main_grid
        }
        catalogBinding.icon.setImageResource(iconRes)
        if (gridEnabled != isGridLayout) {
            switchLayout(gridEnabled)
        }
        isGridLayout = gridEnabled
        // The skeleton is refreshed only while it is showing.
        if (catalogBinding.skeleton.getVisibility() == View.VISIBLE) {
            catalogBinding.skeleton.refresh()
        }
    }

    private fun setupAdapter() {
        // Row callbacks: a tap opens the product, remove-from-cart asks for confirmation first,
        // add-to-cart goes to addToBasket, and the favourite toggle passes the row position with
        // the block name "viewed".
        adapter = ProductAdapter(
            rootClickListener = { product: Product -> openProduct(product) },
            showRemoveFromCartDialogListener = { product: Product -> setProductLoading(product) },
            addTooCartListener = { product: Product -> addToBasket(product) },
            onClickFavorite = { position: Int, product: Product ->
                toggleFavourite(
                    product, position, "viewed"
                )
            })
        val productList = catalogBinding.productList
        productList.setLayoutManager(createLayoutManager())
        productList.setAdapter(adapter)
        addItemDecoration()
        // The footer divider acts as the grid/list toggle.
        catalogBinding.footerDivider.setOnClickListener(View.OnClickListener {
            onGridToggleClick(
                it
            )
        })
    }

    private fun setProductLoading(product: Product) {
        showRemoveConfirmation { startProductLoading(product) }
    }

    private fun showRemoveConfirmation(onConfirmed: () -> Unit) {
        // The primary action runs onConfirmed; cancelling runs nothing.
        CustomDialogBuilder()
            .title(getString(R.string.delete_from_basket))
            .positiveText(getString(R.string.yes))
            .negativeText(getString(R.string.cancel))
            .primaryAction(onConfirmed)
            .show(requireActivity())
    }

    private fun startProductLoading(product: Product) {
        // Shows the row's loader right away and clears it in the callback passed to
        // confirmThenRun.
        product.setLoader(true)
        adapter.refreshItem(product)
        confirmThenRun(
            product, true
        ) { finishProductLoading(product) }
    }

    private fun finishProductLoading(product: Product) {
        product.setLoader(false)
        adapter.refreshItem(product)
    }

    /**
     * A product already in the basket opens the cart instead of sending another add request.
     */
    private fun addToBasket(product: Product) {
        if (product.isInBasket) {
            openCart()
            return
        }
        // When the feature flag is on, setBlockingLoadingVisible(false) is called before the
        // request.
        if (FeatureFlags.isEnabled())
            setBlockingLoadingVisible(false)
        addDisposable(addProductToBasket(product).subscribe({ baseResponse: AddProductBasketResponse ->
            hideLoadingDialog()
            val errors = baseResponse.result.errors
            // With null or empty errors and a success flag, the row is refreshed, onBuyWithChecks
            // gets the package, accessory and service flags, and the basket is reloaded to track
            // the add.
            if (errors == null || errors.isEmpty()) {
                if (baseResponse.isSuccess) {
                    showErrorToast(true)
                    adapter.refreshItem(product)
                    onBuyWithChecks(
                        product,
                        baseResponse.result.hasPackages,
                        baseResponse.result.hasAccessories,
                        baseResponse.result.hasServices,
                    )
                    loadBasketInfo { cartResponse ->
                        trackBasketProduct(
                            cartResponse.result,
                            product,
                            "Add to cart",
                            null,
                            null,
                            null,
                            null,
                            AnalyticPage.PRODUCT_OTHER_OFFERS
                        )
                    }
                }
            } else for (error in errors) {
                // Of all error codes, only 120025 produces a dialog; any other error code is
                // passed over without feedback.
                if (error?.code == 120025L) {
                    showPurchaseErrorDialog(error, product, false, false)
                }
            }
        }, { e: Throwable? ->
            hideLoadingDialog()
            LogUtil.logException(e)
        }))
    }

    private fun toggleFavourite(product: Product, position: Int, blockPosition: String?) {
        // The state is captured before sign-in, so the view model gets the value the user saw when
        // tapping.
        val isFavourite: Boolean = product.isFavourite()
        if (Utils.hasUserId()) {
            viewModel.toggleFavourite(
                product = product,
                isFavourite = isFavourite,
            )
        } else {
            // Guests see AuthorizationDialog on the back stack; signing up completes the toggle,
            // while dismissing without it calls toggleFavouriteAt for the tapped position.
            val transaction = parentFragmentManager.beginTransaction()
                .addToBackStack(AuthorizationDialog.TAG)
            AuthorizationDialog.newInstance()
                .setOnDismissListener { signedUp ->
                    if (signedUp) {
                        viewModel.toggleFavourite(
                            product = product,
                            isFavourite = isFavourite,
                        )
                    } else {
                        adapter.toggleFavouriteAt(position)
                    }
                }
                .show(transaction, "")
        }
    }

    private fun addItemDecoration() {
        // The divider is 0.5 dp converted to pixels with the system density; at density 3.0 it is
        // 1.5 px.
        val divider = DividerItemDecorationNew(
            ContextCompat.getColor(requireContext(), R.color.dark_gray),
            0.5f * Resources.getSystem().displayMetrics.density
        )
        catalogBinding.productList.addItemDecoration(divider)
    }

    private fun onGridToggleClick(view: View) {
        // Flips the stored pref; updateGridMode then applies the icon and the layout change.
        AppPrefs.getInstance().setListViewModeGrid(
            !AppPrefs.getInstance().isListViewModeGrid
        )
        updateGridMode()
    }

    /**
     * Shares the product URL, passed through ensureHttps, as plain text through a system chooser.
     */
    private fun shareLink() {
        val shareIntent = Intent()
        shareIntent.setType("text/plain")
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_TEXT, UrlVerifier().ensureHttps(shareUrl))
        requireContext().startActivity(
            Intent.createChooser(
                shareIntent, "Share using"
            )
        )
    }

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        // Grid mode uses two columns. Both managers are treated as LinearLayoutManager so the
        // orientation can be set on either, and the result is stored for firstVisibleItem.
        val layoutManager: LinearLayoutManager =
            if (AppPrefs.getInstance().isListViewModeGrid) {
                WrapContentGridLayoutManager(
                    context, 2
                )
            } else {
                WrapContentLinearLayoutManager(context)
            }
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        this.layoutManager = layoutManager
        return layoutManager
    }

    private fun switchLayout(gridMode: Boolean) {
        // The position is read from the old manager before it is replaced, then restored. Example:
        // first visible item 7 means that after the switch the list scrolls to 7.
        val first = firstVisibleItem
        adapter.setCompactMode(gridMode)
        catalogBinding.productList.setLayoutManager(createLayoutManager())
        catalogBinding.skeleton.refresh()
        adapter.notifyDataSetChanged()
        catalogBinding.productList.scrollToPosition(first)
    }

    /**
     * Casts to whichever manager type is current; any exception leaves the result at 0.
     */
    private val firstVisibleItem: Int
        get() {
            var index = 0
            try {
                index = if (layoutManager is WrapContentGridLayoutManager) {
                    (layoutManager as WrapContentGridLayoutManager)
                        .findFirstVisibleItemPosition()
                } else {
                    (layoutManager as WrapContentLinearLayoutManager)
                        .findFirstVisibleItemPosition()
                }
            } catch (e: Exception) {
            }
            return index
        }

    /**
     * Copies the spinner's selected order and direction into a new ProductSort.
     */
    private fun createSortRequest(): ProductSort {
        val sort = sortAdapter.selectedSort
        return ProductSort(
            sort.sortOrder,
            sort.sortDirection
        )
    }

    private fun updateFavorites(favorites: List<FavoriteModel>) {
        // Collects favourite ids into a set and sets each adapter item's flag by membership, then
        // redraws. Example: ids {5, 9} with items 5 and 7 mark 5 as favourite and 7 as not. Both
        // the work and the redraw run on the main thread, where the adapter items are used.
        addDisposable(
            Completable.create { emitter ->
                val favoriteIds: MutableSet<Long> = HashSet<Long>()
                for (model in favorites) {
                    val id = model.productId
                    favoriteIds.add(id)
                }
                val products = adapter.getItems()
                for (product in products) {
                    val contain = favoriteIds.contains(
                        product.productId.toLong()
                    )
                    product.setFavourite(contain)
                }
                emitter.onComplete()
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { this.notifyAdapterChanged() })
    }

    /**
     * Redraws every row, since updateFavorites may have changed any item's flag.
     */
    private fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }
}
