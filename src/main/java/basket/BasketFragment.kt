/*
 * Shows the shopping cart as a list driven by BasketViewModel, in a general mode or a
 * multi-checkout mode chosen by the fragment's arguments. onCreate reads the mode and adjusts the
 * toolbar fields, onViewCreated builds the adapter and observers, and refreshIfPending requests
 * the cart and draws the toolbar. Each basket emission rebinds the list, publishes the cart count
 * to CityShopState, toggles the empty state and may retitle the toolbar. Adapter callbacks send
 * item taps to the product card and media actions to view-model calls, sharing, login or the
 * relative-products dialog, while the bottom button either closes multi-checkout or opens
 * checkout.
 */
package basket

import app.media.action.MediaAction
import allo.ua.R
import allo.ua.data.models.basket_cart.ResultBasket
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.checkout.views.GeneralCheckoutFragment
import allo.ua.ui.product_card.ProductCardFragment
import allo.ua.utils.DialogHelper
import allo.ua.utils.UrlVerifier
import allo.ua.utils.Utils
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarState
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth2.AuthorizationDialog
import app.ui.base.ViewModelFragment
import cart.BasketLoadState
import cart.EnterCartType
import app.ui.binding.BasketButtonBinding
import app.event.EventObserver
import extensions.setGone
import extensions.setVisible
import extensions.setVisibleOrGone
import listener.BasketListener
import app.home.MainScreen
import app.basket.mapping.BasketItemMapper
import app.cart.CartRepository
import app.shop.CityShopState
import app.navigation.BasketType
import app.view.MainView
import allo.ua.data.models.productCard.Product
import relative.RelativeState

class BasketFragment : ViewModelFragment<BasketViewModel>(
    BasketViewModel::class.java,
), MainActivity.MainActivityCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so every user of binding must run while the view exists.
     */
    private var _binding: BasketButtonBinding? = null
    private val binding get() = _binding!!

    private lateinit var layoutManager: WrapContentLinearLayoutManager
    private lateinit var adapter: BasketProductAdapter
    private var basketListenerField: BasketListener? = null
    /**
     * Starts at INIT and becomes PROCESS on the first load; general mode uses it so loadCart runs
     * once and later loads call postBasket instead.
     */
    private var loadState: BasketLoadState = BasketLoadState.INIT
    private var enterCartType: EnterCartType = EnterCartType.GENERAL
    /**
     * These four fields hold the general-mode toolbar setup; in multi-checkout, onCreate replaces
     * the text, the visibility and the back state.
     */
    private var toolbarTextRes: Int = R.string.basket
    private var toolbarTitleMode: ToolbarElement = ToolbarElement.TITLE_TOOLBAR
    private var toolbarVisibility: ToolbarState = ToolbarState.VISIBLE_STATE
    private var toolbarBackState: ToolbarState = ToolbarState.NONE
    /**
     * Last known product count; initToolbar shows it in the general title, and 0 gives the plain
     * title.
     */
    private var productCount: Int = 0

    override fun getLogTag(): String = "BasketFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the analytics tracker to the view model before any load is started.
        viewModel.setResultCallback(analyticsTracker)
        // A missing bundle, a missing key or a value of another type all fall back to GENERAL;
        // only createMultiCheckout stores this key.
        enterCartType = arguments?.getSerializable("MULTICHECKOUT") as? EnterCartType ?: EnterCartType.GENERAL
        if (enterCartType == EnterCartType.MULTICHECKOUT) {
            toolbarTextRes = R.string.multi_checkout_info
            toolbarTitleMode = ToolbarElement.TITLE_TOOLBAR
            toolbarVisibility = ToolbarState.GONE_STATE
            toolbarBackState = ToolbarState.BACK_STATE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BasketButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeViewModel()
    }

    override fun refreshIfPending() {
        super.refreshIfPending()
        // Nothing is loaded or drawn when the fragment is not attached.
        if (isAdded) {
            loadBasket()
            initToolbar()
        }
    }

    override fun onDestroyView() {
        // The listener is dropped with the view, so the host has to set it again for a new view.
        _binding = null
        basketListenerField = null
        super.onDestroyView()
    }

    private fun loadBasket() {
        // Traced: multi-checkout always posts; in general mode the first call goes INIT to PROCESS
        // and calls loadCart, and every later call posts.
        if (enterCartType == EnterCartType.MULTICHECKOUT) {
            loadState = BasketLoadState.PROCESS
            viewModel.postBasket()
        } else {
            if (loadState == BasketLoadState.INIT) {
                loadState = BasketLoadState.PROCESS
                viewModel.loadCart()
                // The skeleton row count comes from CityShopState, and 3 rows are used when no
                // value is set.
                val itemCount = CityShopState.itemCountLiveData.value ?: 3
                adapter.refreshSkeleton(itemCount)
            } else {
                viewModel.postBasket()
            }
        }
        viewModel.emitBasketIfLoaded()
    }

    private fun observeViewModel() {
        viewModel.basketLiveData.observe(viewLifecycleOwner) {
            val resultBasket = it
            resultBasket?.let { basket -> bindBasket(basket) }
            // A null basket counts as 0 products, so the shared cart count becomes 0 and the empty
            // state is shown.
            productCount = resultBasket?.productCount ?: 0
            CityShopState.cartCountLiveData.value = productCount
            // The shadow follows itemsUi, while the empty state follows items.
            showTopShadow(!resultBasket?.itemsUi.isNullOrEmpty())
            showEmptyState(resultBasket?.items.isNullOrEmpty())
            // Retitles only when this fragment is the top one in its manager and the basket tab is
            // selected, so emissions while hidden leave another screen's toolbar alone.
            if (parentFragmentManager.fragments.lastOrNull() == this && getBottomItemId() == BasketType.BASKET.value) {
                initToolbar()
            }
        }
        // Both event streams are consumed with handlers that do nothing.
        viewModel.favoriteEvents.observe(viewLifecycleOwner, EventObserver<Boolean> {})
        viewModel.cartAddEvents.observe(viewLifecycleOwner, EventObserver<Boolean> {})
        // The loading overlay over the activity is shown or hidden according to meta.visible.
        viewModel.progressState.observe(viewLifecycleOwner, EventObserver { meta ->
            if (meta.visible) {
                DialogHelper.getInstance().showLoadingOverlay(requireActivity())
            } else {
                DialogHelper.getInstance().hideLoadingOverlay(requireActivity())
            }
        })
        viewModel.qtyIncreasedEvents.observe(viewLifecycleOwner, EventObserver { pair ->
            trackItemAdded(pair.second, pair.first)
        })
        viewModel.qtyDecreasedEvents.observe(viewLifecycleOwner, EventObserver { pair ->
            val current = pair.first.qty ?: 1
            val previous = pair.first.prevQty ?: 1
            // The kit, if present, is wrapped in a one-element list; otherwise null is passed.
            val kit = pair.first.productKit?.let { mutableListOf(it) }
            trackBasketItemChange(pair.second, pair.first, current, previous, kit, "delete", null)
        })
    }

    private fun setupRecycler() {
        val binding = binding
        layoutManager = WrapContentLinearLayoutManager(requireContext())
        adapter = BasketProductAdapter(
            onClick = { _, item ->
                if (enterCartType != EnterCartType.MULTICHECKOUT) {
                    // A positive simpleProductId wins; for example simpleProductId 0 with id 42
                    // opens product 42.
                    val productId = if (item.simpleProductId > 0L) item.simpleProductId else item.id
                    val product = BasketItemMapper().toProduct(item)
                    addFragmentToHostWithFlag(
                        ProductCardFragment.newInstance(
                            productId = productId.toInt(),
                            product = product
                        ), true
                    )
                }
            },
            updateListener = { model, action ->
                when (action) {
                    MediaAction.Favorite -> {
                        // A user with an id gets removeFromCart at once; otherwise the
                        // authorization dialog runs first and the same call happens only if it is
                        // dismissed with true.
                        if (Utils.hasUserId()) {
                            viewModel.removeFromCart(model)
                        } else {
                            // The dialog is shown through a transaction added to the back stack
                            // under MainScreen.TAG.
                            val transaction = parentFragmentManager.beginTransaction()
                                .addToBackStack(MainScreen.TAG)
                            AuthorizationDialog.newInstance().setOnDismissListener { favorite ->
                                if (favorite) {
                                    viewModel.removeFromCart(model)
                                }
                            }.show(transaction, "")
                        }
                    }
                    MediaAction.Share -> {
                        val product = BasketItemMapper().toProduct(model)
                        analyticsTracker.get().trackShare(product)
                        val sendIntent = Intent()
                        sendIntent.type = "text/plain"
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The item URL passes through ensureHttps and is shared as plain text
                        // through a chooser.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, UrlVerifier().ensureHttps(model.urlPath))
                        startActivity(Intent.createChooser(sendIntent, "Share using"))
                    }
                    MediaAction.Refresh -> viewModel.addToFavorite(model)
                    MediaAction.Delete -> viewModel.addToCart(model)
                    // Opens the relative-products menu with the item's package, accessory and
                    // service flags, marked as coming from the basket.
                    MediaAction.Relative -> {
                        val product = BasketItemMapper().toProduct(model)
                        val kit = model.productKit?.let { BasketItemMapper().toProduct(it) }
                        openProductMenu(product, kit, model.isHasPackages, model.isHasAccessories, model.isHasServices, true)
                    }
                    else -> {}
                }
            },
            skeletonCount = 3
        )

        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        // In multi-checkout, the button tells the listener, resets the mode to GENERAL and removes
        // this fragment; otherwise it replaces this fragment with checkout.
        binding.basketButton.setClickListener {
            if (enterCartType == EnterCartType.MULTICHECKOUT) {
                basketListenerField?.onClose()
                enterCartType = EnterCartType.GENERAL
                removeFragment(this)
            } else {
                replaceFragment(GeneralCheckoutFragment.newInstance(), "Checkout2Fragment", true, BasketType.BASKET.value)
            }
        }
    }

    private fun showEmptyState(isEmpty: Boolean) {
        // The divider is shown only when the cart is empty.
        binding.divider.setVisibleOrGone(isEmpty)
        if (isEmpty) {
            binding.basketButton.setGone()
            binding.basketItem.root.setVisible()
            binding.basketItem.startIcon.setImageResource(R.drawable.ic_empty_shopping_bag)
            binding.basketItem.subtitleText.setText(R.string.empty_basket_title)
            // The empty message differs for a user with an id and one without.
            val valueRes = if (Utils.hasUserId()) R.string.you_dont_have_items_yet else R.string.xlog_basket
            binding.basketItem.valueText.setText(valueRes)
        } else {
            binding.basketItem.root.setGone()
        }
    }

    private fun bindBasket(data: ResultBasket) {
        // A null itemsUi is treated as an empty list, which hides the checkout button.
        val items = data.itemsUi ?: ArrayList()
        adapter.setItems(items)
        if (items.isEmpty()) {
            binding.basketItem.root.setVisible()
        }
        if (items.isEmpty()) {
            binding.basketButton.setGone()
        } else {
            binding.basketButton.setVisible()
            binding.basketButton.setData(data)
        }
        productCount = data.productCount
    }

    private fun initToolbar() {
        // Traced: GENERAL with 2 products formats basket_with_count with 2, GENERAL with 0 gives
        // basket, and any other mode uses toolbarTextRes.
        val title = when (enterCartType) {
            EnterCartType.GENERAL -> {
                if (productCount > 0) getString(R.string.basket_with_count, productCount) else getString(R.string.basket)
            }
            else -> getString(toolbarTextRes)
        }
        // With no toolbarManager, both calls are skipped.
        toolbarManager?.setPrimaryAction(toolbarTitleMode, toolbarVisibility, title)
            ?.setMenuCallback(toolbarBackState)
    }

    override fun handleBackPressed(): Boolean {
        // Back is handled here only in multi-checkout, which resets the mode first; returning
        // false in general mode lets the caller handle back.
        return if (enterCartType == EnterCartType.MULTICHECKOUT) {
            enterCartType = EnterCartType.GENERAL
            val count = CartRepository.summaryQuantity
            // With items still in CartRepository the listener is told; with none, the activity
            // keeps only its main fragment; in both cases this fragment is removed.
            if (count > 0) {
                basketListenerField?.onClose()
                removeFragment(this)
            } else {
                (activity as? MainView)?.stayOnlyMainFragment()
                removeFragment(this)
            }
            true
        } else {
            false
        }
    }

    private fun openProductMenu(product: Product, kit: Product?, hasPackages: Boolean, hasAccessories: Boolean, hasServices: Boolean, fromBasket: Boolean) {
        // The offer of sets, accessories and services is shown by the base's pending dialog.
        pendingDialogData = RelativeState(product, hasPackages, hasAccessories, hasServices, isFromBasket = fromBasket)
        // Calls the base refreshIfPending directly, so the override's basket reload and toolbar
        // reset do not run.
        super.refreshIfPending()
    }

    fun setBasketListener(listener: BasketListener) {
        basketListenerField = listener
    }

    companion object {
        private val TAG: String = BasketFragment::class.java.simpleName

        fun getTag(): String = TAG

        fun createFragment(): BasketFragment {
            // An empty bundle makes onCreate pick GENERAL.
            return BasketFragment().apply { arguments = Bundle() }
        }

        /**
         * Lets Java callers call this without going through Companion.
         */
        @JvmStatic
        fun createMultiCheckout(): BasketFragment {
            return BasketFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("MULTICHECKOUT", EnterCartType.MULTICHECKOUT)
                }
            }
        }
    }
}
