/*
 * Hosts the question list: builds the adapter and layout manager, requests the first page once,
 * and asks for more pages as the user scrolls near the end. ViewModel events flow into the
 * adapter: pages are appended, loading progress toggles the loader row, and the empty event
 * reveals a group view and clears the list. The adapter outlives view recreation, while the
 * binding and scroll listener are released in onDestroyView.
 */
package rallemex

import allo.ua.R
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.EventObserver
import app.ui.base.ViewModelFragment
import app.ui.binding.RecyclerBinding2
import extensions.setVisible

class RalleMexListFragment : ViewModelFragment<RalleMexViewModel>(
    RalleMexViewModel::class.java
) {
    companion object {
        private val TAG = RalleMexListFragment::class.java.simpleName

        fun newInstance() = RalleMexListFragment().apply {
            arguments = Bundle()
        }
    }

    private var _binding: RecyclerBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var layoutManager: WrapContentLinearLayoutManager
    private lateinit var adapter: QuestionsAdapter
    /**
     * Held on the fragment rather than the view, so a recreated view does not request the first
     * page again.
     */
    private var firstPageRequested = false

    override fun getLogTag() = "RalleMexListFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecyclerBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener and adapter are detached before the binding is dropped, since binding is
        // unusable afterwards.
        binding.list.removeOnScrollListener(scrollListener)
        binding.list.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun refreshIfPending() {
        super.refreshIfPending()
        // Sets the back-arrow toolbar state and the questions title.
        toolbarManager?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setPrimaryAction(
                ToolbarConfig.ToolbarElement.TITLE_TOOLBAR,
                ToolbarConfig.ToolbarState.GONE_STATE, getString(R.string.questions)
            )
    }

    private fun observeViewModel() {
        if (!firstPageRequested) {
            firstPageRequested = true
            viewModel.loadNextPage()
        }

        viewModel.questions.observe(viewLifecycleOwner, EventObserver {
            adapter.appendModels(it)
        })

        viewModel.loadingState.observe(viewLifecycleOwner, EventObserver{
            if (it.visible) {
                adapter.showLoader()
            } else {
                adapter.removeLoader()
            }
        })

        // The event's Boolean payload is ignored; any empty event shows the group and drops all
        // rows, placeholders included.
        viewModel.emptyState.observe(viewLifecycleOwner, EventObserver{
            binding.group.setVisible()
            adapter.clearItems()
        })
    }

    private fun setupRecyclerView() {
        layoutManager = WrapContentLinearLayoutManager(requireContext())
        // The existing adapter is reused when the view is recreated, so already loaded rows stay.
        if (!::adapter.isInitialized) {
            adapter = QuestionsAdapter(
                onClick = { _, item ->
                    if (!item.isLoader) {
                        replaceFragment(AccountQuestionDetailFragment.newInstance(item.item), true)
                    }
                },
                skeletonCount = 8
            )
        }

        with(binding.list) {
            layoutManager = this@RalleMexListFragment.layoutManager
            adapter = this@RalleMexListFragment.adapter
            addOnScrollListener(scrollListener)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Fires on downward scrolls when fewer than 3 rows remain past the last visible one,
            // e.g. 28 rows and last visible 26 gives 2, so a load is requested. Repeated calls
            // while scrolling are stopped by the ViewModel's own guard.
            if (dy > 0 && adapter.itemCount > 0 && (adapter.itemCount - layoutManager.findLastVisibleItemPosition() < 3)) {
                viewModel.loadNextPage()
            }
        }
    }
}
