package app.home

import adapters.BannerAdapter
import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.toolbar.ToolbarConfig
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import allo.ua.data.models.productCard.Product
import analytics.AnalyticsTracker
import analytics2.AnalyticBlock
import dagger.Lazy
import app.deeplink.DeepLinkHandler
import app.ui.cart.BaseCartFragment
import app.ui.base.ViewModelFragment
import app.ui.binding.MainScreenBinding
import app.event.EventObserver
import app.prefs.AppPrefs
import app.balance.TelsaRoFragment
import allo.ua.ui.viewed.ViewedFragment
import app.shop.CityShopState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import allo.ua.utils.LogUtil
import app.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import brasatia.ProductActionCallback
import extensions.setGone
import extensions.setVisibleOrGone

/**
 * The home tab: the home feed loaded through HomeViewModel: banners, the hot bonus, best offers,
 * mini banners, the sales carousels (leaders, hot offers, best price) with their category tabs,
 * promotions, the config's promotion block, recently viewed products, the loyalty sign-up block,
 * the main popup and its banner. A banner tap opens its link; the app/home handlers serve the
 * blocks' taps.
 */
class MainScreen : ViewModelFragment<HomeViewModel>(HomeViewModel::class.java) {

    private var binding: MainScreenBinding? = null

    override fun getLogTag(): String = "MainScreen"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = MainScreenBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = binding ?: return
        val bannerAdapter = BannerAdapter { _, banner ->
            DeepLinkHandler(requireContext()).openUrl(banner.deep_link ?: banner.link)
        }
        bind.viewPager.adapter = bannerAdapter
        bind.pagerIndicator.attachToPager(bind.viewPager, PagerIndicatorBinder(true))
        // A new view shows the banners already loaded; they are fetched only once.
        viewModel.banners.observe(viewLifecycleOwner) { banners -> bannerAdapter.appendModels(banners) }
        if (viewModel.banners.value.isNullOrEmpty()) viewModel.loadBanners()

        // Best offers open their promotion; mini banners and promotion links go to the main screen.
        bind.bestProposition.setListeners({ }, OpenProductHandler(this))
        bind.miniBanner.setDeeplinkListener { link, _, _ -> openLink(link) }

        // The sales carousels (leaders, hot offers, best price), each under its block key: their
        // category tabs load their products page by page.
        val carousels = mapOf("top" to bind.topBrasaTia, "hot" to bind.brasaTia, "best_price" to bind.bottomBrasaTia)
        val blocks = mapOf("top" to AnalyticBlock.BLOCK_LEADERS, "hot" to AnalyticBlock.BLOCK_NEW_PRODUCTS,
            "best_price" to AnalyticBlock.BLOCK_BEST_PRICE)
        val cart = ProductCartHandler(this)
        val carouselCallback = object : ProductActionCallback {
            override fun onProductSelected(product: Product, position: Int, listName: String) =
                onProductAction(this@MainScreen, product, position, listName)

            override fun onProductActionSelected(product: Product, position: Int, block: AnalyticBlock, categoryId: String) =
                cart(product, null)

            override fun onTabPageRequested(tab: String, isNewCategory: Boolean, tabId: Int, page: Int) =
                viewModel.loadTabProducts(tab, isNewCategory, tabId, page)
        }
        carousels.forEach { (key, view) -> view.setCallbacks(carouselCallback, blocks.getValue(key)) }
        viewModel.brasaTia.observe(viewLifecycleOwner, EventObserver { (tab, tabs, products) ->
            carousels[tab]?.setData(tabs to products)
        })
        viewModel.tabProducts.observe(viewLifecycleOwner, EventObserver { (tab, tabId, products) ->
            carousels[tab.first]?.setNewProducts(Triple(tab.second, tabId, products))
        })
        carousels.keys.forEach { viewModel.loadBrasaTia(it) }

        // The promotions: a tap opens the promotion with its products, the header the promotions
        // list; scrolling to the end loads the next page.
        viewModel.promoList.observe(viewLifecycleOwner, EventObserver { promos ->
            bind.bannerPromo.showPromos(promos, { OpenProductHandler(this)(it.id) }, OpenPromoListAction(this)) {
                viewModel.loadPromos(true)
            }
        })
        viewModel.morePromoList.observe(viewLifecycleOwner, EventObserver { promos -> bind.bannerPromo.setPromos(promos) })
        viewModel.promosState.observe(viewLifecycleOwner, EventObserver { (message, error) ->
            bind.bannerPromo.showError(message.orEmpty() to error)
        })
        viewModel.loadPromos()

        // The promotion block of the server's config: its products in a pager.
        viewModel.promoDetail.observe(viewLifecycleOwner, EventObserver { (block, products, detail) ->
            detail?.let {
                bind.promoBlock.bind(block, products, it, PromoProductClickHandler(this), { }, cart,
                    { _, product -> viewModel.updateFavourite(product, !product.isFavourite) },
                    OpenProductHandler(this), EnablePromoAction(this))
            }
        })

        // Favourites changed from the home lists: the lists show the new marks; a failed change is
        // taken back.
        viewModel.favouriteErrorProduct.observe(viewLifecycleOwner, EventObserver { product ->
            product.isFavourite = !product.isFavourite
            refreshLists(bind)
        })
        viewModel.favouriteProducts.observe(viewLifecycleOwner, EventObserver { refreshLists(bind) })
        viewModel.favouriteState.observe(viewLifecycleOwner, EventObserver { refreshLists(bind) })
        viewModel.calraTorProducts.observe(viewLifecycleOwner, EventObserver { refreshLists(bind) })

        // Recently viewed: the products kept on the device, shown as cards.
        bind.viewedProducts.setupView({ _, product -> ProductClickHandler(this)(product) }, { }, cart,
            { _, product -> viewModel.updateFavourite(product, !product.isFavourite) }, { openScreen(ViewedFragment.newInstance()) })
        viewModel.viewedProducts.observe(viewLifecycleOwner) { viewed -> if (viewed.isNotEmpty()) viewModel.loadProducts() }
        viewModel.products.observe(viewLifecycleOwner) { products ->
            bind.viewedProducts.setVisibleOrGone(products.isNotEmpty())
            bind.viewedProducts.setItems(products)
        }
        viewModel.loadViewedProducts()

        // The loyalty sign-up block, the promotion block (loaded once for this view) and the main
        // popup come with the server's config.
        var promoBlockLoading = false
        CityShopState.statusLiveData.observe(viewLifecycleOwner) { config ->
            config?.findPromoBlock()?.takeUnless { promoBlockLoading }?.let {
                promoBlockLoading = true
                viewModel.loadPromoDetail(it)
            }
            val block = config?.loyaltyRegistrationBlock
            bind.loyaltyReg.setVisibleOrGone(block != null && block.showMain && !AppPrefs.getInstance().isLoyaltyRegViewHidden)
            block?.let {
                bind.loyaltyReg.bind(it, { openScreen(TelsaRoFragment.newBannerInstance()) }, {
                    HideLoyaltyAction.invoke()
                    bind.loyaltyReg.setGone()
                })
            }
        }
        viewModel.mainPopup.observe(viewLifecycleOwner, EventObserver { popup ->
            bind.miniBanner.showMainPopUp(popup) { MainPopupBannerClickAction(this, it)() }
            bind.popupBanner.setInfo(popup)
            bind.popupBanner.setClickListener(MainPopupBannerClickAction(this, popup))
        })
        toolbarManager?.setOnOffsetChanged(ToolbarHeightHandler(this))
        requireActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(otherTabsMade, true)
        viewModel.loadRemoteConfig()

        // The hot bonus block: shown while the loyalty balance holds hot bonuses, with their
        // countdown; a tap opens their history.
        CityShopState.cyratecInfoLiveData.observe(viewLifecycleOwner) { info ->
            bind.mainView.bindBalance(info?.balance?.hot, OpenScreenAction(this), TelsaRoVisibilityHandler(this))
        }
        viewModel.cyratecBonus.observe(viewLifecycleOwner, EventObserver { bind.mainView.setTimer(it) })
    }

    private fun refreshLists(bind: MainScreenBinding) {
        listOf(bind.topBrasaTia, bind.brasaTia, bind.bottomBrasaTia).forEach { it.refreshProducts() }
        bind.promoBlock.notifyDataChanged()
    }

    /**
     * The tab pager makes the other tabs' screens after this one, and each sets the toolbar as its
     * view is made: while the home tab shows, its own toolbar, with the search field, is applied
     * again after each.
     */
    private val otherTabsMade = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f.parentFragment !== parentFragment && isResumed && (activity as? MainActivity)?.topFragment === this@MainScreen) {
                applyToolbar()
            }
        }
    }

    /** The home tab shows the full toolbar with the search field. */
    override fun refreshIfPending() {
        super.refreshIfPending()
        applyToolbar()
    }

    private fun applyToolbar() {
        toolbarManager?.setMenuCallback(ToolbarConfig.ToolbarState.NONE)
            ?.setTitleText(ToolbarConfig.ToolbarElement.FULL_TOOLBAR, getString(R.string.app_name))
    }

    private fun openLink(link: String) {
        startActivity(Intent(requireActivity(), MainActivity::class.java).setData(Uri.parse(link)))
    }

    override fun onDestroyView() {
        requireActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(otherTabsMade)
        toolbarManager?.setOnOffsetChanged { }
        binding = null
        super.onDestroyView()
    }

    /** Public for the home handlers (ProductOfDayClickHandler). */
    public override fun openProduct(product: Product?) {
        super.openProduct(product)
    }

    private fun openScreen(fragment: BaseCartFragment, addToBackStack: Boolean? = null) {
        if (addToBackStack == null) addFragmentToHost(fragment) else addFragmentToHostWithFlag(fragment, addToBackStack)
    }

    private fun analytics(): Lazy<AnalyticsTracker> = analyticsTracker

    // A list's buy button adds the product to the basket, as the other product lists do; the basket
    // count follows.
    private fun addToCart(product: Product) {
        addDisposable(addProductToBasket(product).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                hideLoadingDialog()
                val errors = response.result.errors
                if (!errors.isNullOrEmpty()) {
                    errors.filter { it?.code == 120025L }.forEach { showPurchaseErrorDialog(it, product, false, false) }
                } else if (response.isSuccess) {
                    product.isInBasket = true
                    showCartToast()
                    onBuyWithChecks(product, response.result.hasPackages, response.result.hasAccessories, response.result.hasServices)
                    loadBasketInfo()
                }
            }, { hideLoadingDialog(); LogUtil.logException(it) }))
    }

    companion object {
        const val TAG: String = "MainScreen"

        @JvmStatic
        fun newInstance() = MainScreen().apply { arguments = Bundle() }

        /** The view's binding, for the handlers of the feed (e.g. TelsaRoVisibilityHandler). */
        fun getBinding(screen: MainScreen): MainScreenBinding = checkNotNull(screen.binding)

        // Accessors the other home handlers (app/home/*Handler, *Action) reach the screen through.
        fun openScreen(screen: MainScreen, fragment: BaseCartFragment) = screen.openScreen(fragment)

        fun openScreenWithFlag(screen: MainScreen, fragment: BaseCartFragment, addToBackStack: Boolean) =
            screen.openScreen(fragment, addToBackStack)

        fun getAnalyticsLazy(screen: MainScreen): Lazy<AnalyticsTracker> = screen.analytics()

        fun onProductLoad(screen: MainScreen, product: Product) = screen.openProduct(product)

        fun onProductTracked(screen: MainScreen, product: Product, block: AnalyticBlock, position: Int, listName: String) =
            screen.analytics().get().trackProductSelected(product, listName.ifEmpty { block.analyticName }, position)

        fun onProductAction(screen: MainScreen, product: Product, position: Int, listName: String) {
            screen.openProduct(product)
            screen.analytics().get().trackProductSelected(product, listName, position)
        }

        fun addToCartFromList(screen: MainScreen, product: Product, dataTracking: Int?, fromCart: Boolean) =
            screen.addToCart(product)
    }
}
