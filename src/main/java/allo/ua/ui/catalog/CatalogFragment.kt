/*
 * Shows the catalog as a three-column grid in a fragment whose view model supplies the items and
 * an empty-state signal. onViewCreated builds the recycler first and only then subscribes to the
 * view model, because the observers write into the lateinit adapter. Tapping a cell either opens a
 * portal screen or starts MainActivity with the item's deep link, and then sends an analytics
 * event. The header value text acts as a reload trigger.
 */
package allo.ua.ui.catalog

import allo.ua.R
import allo.ua.data.room.model.CatalogModel
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.recycler.WrapContentGridLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig
import analytics2.AnalyticBlock
import analytics2.PromoPageType
import app.event.EventObserver
import app.portal.PortalFragment
import app.ui.base.ViewModelFragment
import app.ui.binding.NestedListBinding
import catalog.CatalogAdapter
import catalog.CatalogViewModel
import deeplink.DeepLinkParser
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class CatalogFragment :
    ViewModelFragment<CatalogViewModel>(CatalogViewModel::class.java) {
    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, and is null at other
     * times, so the fragment keeps no reference to a destroyed view.
     */
    private var _binding: NestedListBinding? = null

    /**
     * This non-null accessor throws a NullPointerException if it is used before onCreateView or
     * after onDestroyView, so it may only be touched while the view exists.
     */
    private val binding: NestedListBinding
        get() = _binding!!

    private lateinit var layoutManager: WrapContentGridLayoutManager

    private lateinit var adapter: CatalogAdapter

    companion object {
        private val TAG = CatalogFragment::class.java.simpleName
        fun newInstance(): CatalogFragment {
            return CatalogFragment()
        }
    }

    /**
     * Items of type "portal" open a PortalFragment on the host, but only when url is non-null, so
     * a portal item without a url does nothing. Every other type starts MainActivity with the deep
     * link as intent data and the item name as the "screen_title" extra.
     */
    private fun openCatalogModel(item: CatalogModel) {
        if (item.type == "portal") {
            item.url?.let {
                addFragmentToHostWithFlag(
                    PortalFragment.newInstance(
                        item.categoryId,
                        it,
                        item.banner,
                    ),
                    true,
                )
            }
        } else {
            val deepLink = item.deepLink
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.data = Uri.parse(deepLink)
            intent.putExtra("screen_title", item.name)
            startActivity(intent)
        }
    }

    private fun trackCatalogClick(
        item: CatalogModel,
        position: Int,
    ) {
        // A null deep link is resolved as an empty string, so the type lookup always gets a value.
        val deepLinkType = DeepLinkParser.resolveType(item.deepLink ?: "")
        // The parameter is extracted according to the resolved link type, with the category id
        // passed as text alongside the raw deep link.
        val productId =
            DeepLinkParser.extractParam(
                deepLinkType,
                item.categoryId.toString(),
                url = item.deepLink,
            )
        // The position is reported 1-based, so the first cell (adapter position 0) is sent as 1.
        // The block is the catalog grid and the third argument is an empty string.
        trackCustomEvent(
            PromoPageType.CATALOG.analyticName,
            AnalyticBlock.BLOCK_GRID.analyticName,
            "",
            deepLinkType.analyticName,
            productId,
            item.url,
            position + 1,
        )
    }

    /**
     * The divider and the header row together form the empty-state placeholder and are always
     * shown or hidden as a pair.
     */
    private fun setPlaceholderVisibility(show: Boolean) {
        binding.divider.setVisibleOrGone(show)
        binding.columnHeader.rowLayout.setVisibleOrGone(show)
    }

    private fun observeViewModel() {
        // Each emission replaces the adapter contents with a mutable copy of the list. Observing
        // with viewLifecycleOwner ties the subscription to the view rather than to the fragment.
        viewModel.catalogData.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items.toMutableList())
        }

        viewModel.emptyState.observe(
            viewLifecycleOwner,
            EventObserver { showPlaceholder ->
                setPlaceholderVisibility(showPlaceholder)
            },
        )
    }

    private fun setupRecycler() {
        layoutManager =
            WrapContentGridLayoutManager(
                requireContext(),
                3,
            )

        // A click first opens the item and then records the analytics event with the adapter
        // position.
        adapter =
            CatalogAdapter(
                { position, item ->
                    openCatalogModel(item)
                    trackCatalogClick(item, position)
                },
                12,
            )
        binding.listContent.layoutManager = layoutManager
        binding.listContent.adapter = adapter

        // A tap here reloads the catalog. The grid switches to skeleton cells, the placeholder is
        // hidden, and the view model is asked for the catalog again. The listener is debounced
        // against repeated taps.
        binding.columnHeader.valueText.setOnDebouncedClickListener {
            adapter.loadSkeleton()
            setPlaceholderVisibility(false)
            viewModel.loadCatalogResponse()
        }
    }

    /**
     * After the base refresh, this sets the toolbar to no menu and a full-width catalog title.
     * Both calls are skipped when toolbarManager is null.
     */
    override fun refreshIfPending() {
        super.refreshIfPending()
        toolbarManager
            ?.setMenuCallback(ToolbarConfig.ToolbarState.NONE)
            ?.setTitleText(
                ToolbarConfig.ToolbarElement.FULL_TITLE_TOOLBAR,
                hostContext.getString(R.string.catalog),
            )
    }

    override fun getLogTag(): String = "CatalogFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is not attached to the container, because the fragment framework adds the
        // returned root itself.
        _binding = NestedListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before calling super, so any later binding access fails
        // immediately.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before observeViewModel, because the observers use adapter, which is
        // initialized here.
        setupRecycler()
        observeViewModel()
    }
}
