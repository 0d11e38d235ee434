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
import app.promo.PromoListAdapter
import app.balance.TelsaRoFragment
import allo.ua.ui.viewed.ViewedFragment
import app.shop.CityShopState
import androidx.recyclerview.widget.LinearLayoutManager
import brasatia.ProductActionCallback
import extensions.setGone
import extensions.setVisibleOrGone

/**
 * The home tab: the home feed loaded through HomeViewModel: banners, best offers, mini banners,
 * the leaders carousel with its category tabs, promotions, recently viewed products, the loyalty
 * sign-up block and the main popup. A banner tap opens its link.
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

        // The leaders carousel: its category tabs load their products page by page.
        bind.topBrasaTia.setCallbacks(object : ProductActionCallback {
            override fun onProductSelected(product: Product, position: Int, section: String) =
                onProductAction(this@MainScreen, product, position, section)

            override fun onProductActionSelected(product: Product, position: Int, block: AnalyticBlock, action: String) =
                addToCart(product)

            override fun onFilterApplied(category: String, fromTT: Boolean, priceFrom: Int, priceTo: Int) =
                viewModel.loadTabProducts(category, fromTT, priceFrom, priceTo)
        }, AnalyticBlock.BLOCK_LEADERS)
        viewModel.brasaTia.observe(viewLifecycleOwner, EventObserver { (_, tabs, products) ->
            bind.topBrasaTia.setData(tabs to products)
        })
        viewModel.tabProducts.observe(viewLifecycleOwner, EventObserver { (tab, tabId, products) ->
            bind.topBrasaTia.setNewProducts(Triple(tab.second, tabId, products))
        })
        viewModel.loadBrasaTia("top")

        // The promotions: a tap opens the promotion with its products.
        val promoAdapter = PromoListAdapter({ }, { item, _ -> item.promo?.let { OpenProductHandler(this)(it.id) } })
        bind.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        bind.recyclerView.adapter = promoAdapter
        viewModel.promoList.observe(viewLifecycleOwner, EventObserver { promos -> promoAdapter.replaceItems(promos.toMutableList()) })
        viewModel.loadPromos()

        // Recently viewed: the products kept on the device, shown as cards.
        bind.viewedProducts.setupView({ _, product -> openProduct(product) }, { }, { product, _ -> addToCart(product) },
            { _, product -> viewModel.updateFavourite(product, !product.isFavourite) }, { openScreen(ViewedFragment.newInstance()) })
        viewModel.viewedProducts.observe(viewLifecycleOwner) { viewed -> if (viewed.isNotEmpty()) viewModel.loadProducts() }
        viewModel.products.observe(viewLifecycleOwner) { products ->
            bind.viewedProducts.setVisibleOrGone(products.isNotEmpty())
            bind.viewedProducts.setItems(products)
        }
        viewModel.loadViewedProducts()

        // The loyalty sign-up block and the main popup come with the server's config.
        CityShopState.statusLiveData.observe(viewLifecycleOwner) { config ->
            val block = config?.loyaltyRegistrationBlock
            bind.loyaltyReg.setVisibleOrGone(block != null && block.showMain && !AppPrefs.getInstance().isLoyaltyRegViewHidden)
            block?.let {
                bind.loyaltyReg.bind(it, { openScreen(TelsaRoFragment.newBannerInstance()) }, {
                    HideLoyaltyAction.invoke()
                    bind.loyaltyReg.setGone()
                })
            }
        }
        viewModel.cartInfo.observe(viewLifecycleOwner, EventObserver { popup ->
            bind.miniBanner.showMainPopUp(popup) { MainPopupBannerClickAction(this, it)() }
        })
        viewModel.loadCartInfo()
    }

    /** The home tab shows the full toolbar with the search field. */
    override fun refreshIfPending() {
        super.refreshIfPending()
        toolbarManager?.setMenuCallback(ToolbarConfig.ToolbarState.NONE)
            ?.setTitleText(ToolbarConfig.ToolbarElement.FULL_TOOLBAR, getString(R.string.app_name))
    }

    private fun openLink(link: String) {
        startActivity(Intent(requireActivity(), MainActivity::class.java).setData(Uri.parse(link)))
    }

    override fun onDestroyView() {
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

    // The list's buy button: the click code and the flag are not needed to add the product.
    private fun addToCart(product: Product) = addItemToBasket(product.productId)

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
