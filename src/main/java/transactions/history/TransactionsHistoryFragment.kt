/*
 * Hosts the transaction history list and connects TransactionsAdapter to TransactionsViewModel.
 * The row count comes from the arguments: 4 gives a short list with paging and scrolling turned
 * off, and any other value pages on scroll. On view creation it builds the adapter and list,
 * reloads from page 1 and observes three event streams. Delivered pages are appended, progress
 * events add or remove the loader row, and an empty first page shows the title text. Tapping a row
 * opens CyratecTransactionsHistoryFragment for that transaction.
 */
package transactions.history

import allo.ua.R
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ViewModelFragment
import app.ui.binding.RecyclerTextBinding
import app.cyratec.CyratecTransactionsHistoryFragment
import app.event.EventObserver
import extensions.setVisible

class TransactionsHistoryFragment :
    ViewModelFragment<TransactionsViewModel>(TransactionsViewModel::class.java) {

    private var _binding: RecyclerTextBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it at any other time throws on
     * the null.
     */
    private val binding get() = _binding!!

    private lateinit var layoutManager: WrapContentLinearLayoutManager
    private lateinit var adapter: TransactionsAdapter

    /**
     * Only the value 4 switches to the short mode below. Every other value, including the default
     * 12, pages.
     */
    private var itemsCount: Int = 12

    override fun getLogTag(): String = "CyratecTransactionsHistoryFragment"

    override fun refreshIfPending() {
        super.refreshIfPending()

        // Sets the back-arrow toolbar and the title. It runs again at the end of onViewCreated.
        toolbarManager?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.cyratec_transactions_history_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 12, the same as newInstance.
        itemsCount = arguments?.getInt(ITEMS_COUNT) ?: 12
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        _binding = RecyclerTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is reached through the binding, so it is removed before the binding is
        // cleared. In short mode it was never added, and the removal is a no-op.
        binding.listView.removeOnScrollListener(scrollListener)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = WrapContentLinearLayoutManager(requireContext()).apply {
            setScrollEnabled(false)
        }

        // The click position is ignored. Only the tapped model's inner item is passed to the
        // detail screen, which is added with the flag set to true.
        adapter = TransactionsAdapter(
            onItemClick = { _, item ->
                addFragmentToHostWithFlag(
                    CyratecTransactionsHistoryFragment.newInstance(item.item),
                    true
                )
            },
            itemsCount = itemsCount
        )

        binding.listView.apply {
            layoutManager = this@TransactionsHistoryFragment.layoutManager
            adapter = this@TransactionsHistoryFragment.adapter
        }

        // the short list (4 items) does not load further pages
        if (itemsCount != 4) {
            binding.listView.addOnScrollListener(scrollListener)
        }

        // The new adapter is empty, so the view model is asked to start again from the first page
        // rather than go on from the page an earlier view reached.
        viewModel.loadTransactions(1)

        viewModel.itemsLiveData.observe(viewLifecycleOwner, EventObserver { items ->
            layoutManager.setScrollEnabled(itemsCount != 4)
            // An error in the view model posts an empty list, so this appends nothing in that
            // case.
            adapter.appendModels(items)
        })

        viewModel.eventsLiveData.observe(viewLifecycleOwner, EventObserver { metaData ->
            if (metaData.visible) {
                // Loader events are posted by the view model only for pages after the first.
                adapter.addLoader()
            } else {
                adapter.removeLoader()
            }
        })

        viewModel.emptyLiveData.observe(viewLifecycleOwner, EventObserver {
            binding.titleText.setVisible()
            // An empty first page shows the title text and drops any loader row.
            adapter.removeLoader()
        })

        refreshIfPending()
    }

    private var scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Only downward scrolls on a non-empty list can ask for more.
            if (dy > 0 && adapter.itemCount > 0) {
                val last = layoutManager.findLastVisibleItemPosition()
                // More is requested when fewer than 3 rows remain past the last visible one. With
                // 12 rows and the last visible at index 10, 2 remain, so a load starts. The view
                // model ignores the call while a request runs or once all pages are loaded.
                if (adapter.itemCount - last < 3) {
                    viewModel.loadTransactions()
                }
            }
        }
    }

    companion object Factory {
        private val TAG = TransactionsHistoryFragment::class.java.simpleName
        private const val ITEMS_COUNT = "items_count"

        fun newInstance(): TransactionsHistoryFragment {
            return TransactionsHistoryFragment().apply {
                arguments = Bundle().apply {
                    putInt(ITEMS_COUNT, 12)
                }
            }
        }

        /**
         * Builds the short 4-row variant, which never pages and keeps scrolling off.
         */
        fun newSmallInstance(): TransactionsHistoryFragment {
            return TransactionsHistoryFragment().apply {
                arguments = Bundle().apply {
                    putInt(ITEMS_COUNT, 4)
                }
            }
        }
    }
}
