/*
 * Shows a portal screen for one category: a two-column grid of portal items and, when the
 * arguments allow it, a strip of banners. newInstance puts the category id, the share URL and the
 * banner flag into the arguments, and onCreate reads them back, defaulting to -1, "" and false.
 * onViewCreated builds the grid and starts the portal load, and only when the flag is set does it
 * show the banner view, observe banners and load them. Each portal result stores the portal name,
 * fills the grid and calls refreshIfPending, which sets the toolbar title and starts banner
 * auto-scroll. Tapping an item either opens a nested PortalFragment or starts MainActivity with a
 * deep link, and both item and banner taps send an analytics event.
 */
package app.portal

import allo.ua.R
import allo.ua.data.models.portalCategory.PortalBannerModel
import allo.ua.data.models.portalCategory.PortalBannersResult
import allo.ua.data.models.portalCategory.PortalModel
import allo.ua.data.models.portalCategory.PortalResult
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.UrlVerifier
import allo.ua.utils.recycler.WrapContentGridLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarState
import analytics2.AnalyticBlock
import analytics2.PromoPageType
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.ViewModelFragment
import app.ui.binding.PortalBannerBinding
import deeplink.DeepLinkParser
import extensions.hideView
import toolbar.ToolbarCallback

class PortalFragment : ViewModelFragment<PortalViewModel>(PortalViewModel::class.java) {

    /**
     * binding is non-null only from onCreateView until onDestroyView. Outside that span,
     * getBinding throws IllegalArgumentException through requireNotNull.
     */
    private var binding: PortalBannerBinding? = null

    private val getBinding: PortalBannerBinding
        get() = requireNotNull(binding)

    private var portalName = ""
    private lateinit var portalAdapter: PortalAdapter
    private var categoryId = -1
    private var shareUrl: String = ""
    private var hasBanners: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -1 means no category was given, and the click trackers then send an empty category
        // segment.
        categoryId = arguments?.getInt("category_id", -1) ?: -1
        shareUrl = arguments?.getString("share_url", "") ?: ""
        hasBanners = arguments?.getBoolean("banner_available", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PortalBannerBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        // The binding is cleared so the fragment holds no views after they are destroyed while it
        // sits on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        getBinding.bannerView.stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll restarts only when isTopOfBackStack(this) is true.
        if (isTopOfBackStack(this)) {
            getBinding.bannerView.startAutoScroll()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and the portal observer are in place before the load is requested, so the
        // first result has a grid to fill.
        setupPortalList()

        viewModel.loadPortal(categoryId)

        // When the flag is false, the banner view's visibility, adapter and observer are left
        // unchanged.
        if (hasBanners) {
            getBinding.bannerView.visibility = View.VISIBLE
            getBinding.bannerView.setupAdapter { _, model ->
                handleBannerClick(
                    model,
                )
            }

            observeBanners()
            viewModel.loadBanners(categoryId)
        }
    }

    /**
     * The event is tracked before MainActivity is started with the banner's deep link as its
     * intent data.
     */
    private fun handleBannerClick(model: PortalBannerModel) {
        trackBannerClick(model)

        val mainIntent = Intent(requireActivity(), MainActivity::class.java)
        mainIntent.data = Uri.parse(model.deepLink)
        startActivity(mainIntent)
    }

    private fun handleItemClick(model: PortalModel) {
        // Auto-scroll stops before leaving the screen. onResume or refreshIfPending start it
        // again.
        getBinding.bannerView.stopAutoScroll()

        // Entries of type "portal" open another PortalFragment for that entry's category, with its
        // url as the share URL and its banner flag. Every other type is opened in MainActivity
        // through its deep link.
        if (model.type == "portal") {
            val portalFragment =
                newInstance(
                    model.categoryId,
                    model.url,
                    model.banner,
                )

            replaceFragment(portalFragment, true)
        } else {
            val mainIntent =
                Intent(requireActivity(), MainActivity::class.java)
            mainIntent.data = Uri.parse(model.deepLink)
            // The item name is passed along as the screen title.
            mainIntent.putExtra(
                "screen_title",
                model.name,
            )
            startActivity(mainIntent)
        }
    }

    private fun trackItemClick(
        model: PortalModel,
        position: Int,
    ) {
        // For example, categoryId 15 gives "15", and -1 gives "".
        val categorySegment = if (categoryId == -1) "" else categoryId.toString()
        val pageType = DeepLinkParser.resolveType(model.deepLink)
        // Unlike the banner tracker, this one also passes the item's type to extractParam.
        val productId = DeepLinkParser.extractParam(pageType, model.type, url = model.deepLink)
        // position is the zero-based adapter index, and the event gets position + 1, so the first
        // cell reports 1.
        trackCustomEvent(
            PromoPageType.PORTAL.analyticName,
            AnalyticBlock.BLOCK_GRID.analyticName,
            categorySegment,
            pageType.analyticName,
            productId,
            model.url,
            position + 1,
        )
    }

    private fun trackBannerClick(model: PortalBannerModel) {
        val categorySegment = if (categoryId == -1) "" else categoryId.toString()
        val pageType = DeepLinkParser.resolveType(model.deepLink)
        val productId = DeepLinkParser.extractParam(pageType, url = model.deepLink)
        // Banners report model.index as it is, not an adapter position.
        trackCustomEvent(
            PromoPageType.PORTAL.analyticName,
            AnalyticBlock.BLOCK_BANNERS.analyticName,
            categorySegment,
            pageType.analyticName,
            productId,
            model.url,
            model.index,
        )
    }

    private fun observeBanners() {
        viewModel.getBannersResult().observe(viewLifecycleOwner) { result: PortalBannersResult? ->
            if (result == null || result.items.isEmpty()) {
                // A null result or one with no items hides the banner view.
                getBinding.bannerView.hideView()
            } else {
                getBinding.bannerView.setBanners(result.items)
            }
        }
    }

    private fun setupPortalList() {
        // A tap first navigates and then tracks. While loading, the grid shows 12 placeholder
        // cells.
        portalAdapter =
            PortalAdapter(
                { position, model ->
                    handleItemClick(model)
                    trackItemClick(model = model, position = position)
                },
                12,
            )

        with(getBinding.recyclerView) {
            layoutManager =
                WrapContentGridLayoutManager(
                    requireContext(),
                    2,
                )
            adapter = portalAdapter
        }

        viewModel.getPortalResult().observe(viewLifecycleOwner) { result: PortalResult? ->
            if (result != null) {
                this.portalName = result.name

                // An empty item list leaves the adapter unchanged, so whatever it already shows
                // stays.
                if (result.items.isNotEmpty()) {
                    portalAdapter.setItems(result.items)
                }

                // This runs on every non-null result, so the toolbar title follows the latest
                // portal name.
                refreshIfPending()
            }
        }
    }

    /**
     * Sets the back-arrow toolbar with portalName as the title, which is empty until the first
     * result arrives. It installs the share callback and starts banner auto-scroll even when
     * hasBanners is false.
     */
    override fun refreshIfPending() {
        super.refreshIfPending()

        toolbarManager
            .setMenuCallback(ToolbarState.BACK_STATE)
            .setTitleText(
                ToolbarElement.PRODUCT_LIST_TOOLBAR,
                portalName,
            ).setToolbarCallback(mToolbarCallback)
        getBinding.bannerView.startAutoScroll()
    }

    /**
     * Only the share action does anything. Comparison and favorite taps are ignored.
     */
    private val mToolbarCallback: ToolbarCallback =
        object : ToolbarCallback {
            override fun onShareClick() {
                shareContent()
            }

            override fun onComparisonClick() {
                // ignore
            }

            override fun onFavoriteClick() { // ignore
            }
        }

    /**
     * Sends shareUrl, after UrlVerifier.ensureHttps, as plain text with the app name as the
     * subject, through a system chooser.
     */
    private fun shareContent() {
        val intent = Intent()
        intent.type = "text/plain"
        intent.action = Intent.ACTION_SEND
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            requireActivity().getString(R.string.app_name),
        )
        intent.putExtra(
            Intent.EXTRA_TEXT,
            UrlVerifier().ensureHttps(shareUrl),
        )
        startActivity(Intent.createChooser(intent, "Share using"))
    }

    companion object {
        private val TAG: String = PortalFragment::class.java.getSimpleName()

        @JvmStatic
        fun newInstance(
            stringId: Int,
            url: String,
            isBannersAvailable: Boolean,
        ): PortalFragment {
            val fragment = PortalFragment()
            val args = Bundle()
            // stringId is stored under category_id, which onCreate reads back as categoryId.
            args.putInt("category_id", stringId)
            args.putString("share_url", url)
            args.putBoolean("banner_available", isBannersAvailable)
            fragment.arguments = args
            return fragment
        }
    }
}
