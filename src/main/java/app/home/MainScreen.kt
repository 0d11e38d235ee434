package app.home

import adapters.BannerAdapter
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

/**
 * The home tab: the banner carousel of the home feed, loaded through HomeViewModel. A banner tap
 * opens its link.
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
