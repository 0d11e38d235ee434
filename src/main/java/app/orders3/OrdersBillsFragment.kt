/*
 * Hosts a RecyclerView of order bills and connects it to BillListViewModel. The view model's
 * bills, progress and empty events feed the adapter: pages are appended, progress adds or removes
 * the loader footer, and an empty event shows the group view and clears the list. Scrolling down
 * near the end asks the view model for the next page. Tapping a bill opens its eCheckUrl in a PDF
 * viewer titled with the receipt string.
 */
package app.orders3

import allo.ua.R
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.EventObserver
import app.pdf.PdfViewer2Fragment
import app.ui.base.ViewModelFragment
import app.ui.binding.RecyclerBinding2
import extensions.setGone
import extensions.setVisible

class OrdersBillsFragment : ViewModelFragment<BillListViewModel>(BillListViewModel::class.java) {

    companion object {

        private val TAG = OrdersBillsFragment::class.java.simpleName

        fun newInstance() = OrdersBillsFragment().apply { arguments = Bundle() }
    }

    override fun getLogTag() = "OrdersBillsFragment"

    private var _binding: RecyclerBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span, checkNotNull throws
     * IllegalStateException.
     */
    private val binding: RecyclerBinding2 get() = checkNotNull(_binding)

    private lateinit var layoutManager: WrapContentLinearLayoutManager

    private lateinit var adapter: OrdersBillsAdapter

    /**
     * Kept as a field so that onDestroyView can remove the same instance it added.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls can trigger paging.
            if (dy > 0) {
                val visibleItemCount: Int = adapter.itemCount
                // visibleItemCount holds the adapter's total row count, loader included. A load
                // starts when fewer than three rows remain past the last visible one: with 20 rows
                // and position 18 visible last, 20 - 18 = 2, so loadNextPage runs, and it can run
                // again on every such scroll event.
                if (visibleItemCount > 0 && visibleItemCount - layoutManager.findLastVisibleItemPosition() < 3) {
                    viewModel.loadNextPage()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RecyclerBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is removed before _binding is cleared, because binding throws once it is
        // null.
        binding.list.removeOnScrollListener(scrollListener)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        observeViewModel()
    }

    private fun setupRecycler() {
        binding.apply {
            layoutManager = WrapContentLinearLayoutManager(requireContext())
            // The adapter starts with three skeleton rows; both fields are assigned here before
            // list.apply reads them.
            adapter = OrdersBillsAdapter(
                onClick = { _, model ->
                    addFragmentToHost(
                        PdfViewer2Fragment.createInstance(
                            url = model.item.eCheckUrl,
                            title = getString(R.string.receipt)
                        )
                    )
                },
                skeletonCount = 3
            )

            // Inside list.apply, the bare names layoutManager and adapter refer to the
            // RecyclerView's own properties, so the fragment's fields are qualified with
            // this@OrdersBillsFragment.
            list.apply {
                layoutManager = this@OrdersBillsFragment.layoutManager
                adapter = this@OrdersBillsFragment.adapter
            }
            list.addOnScrollListener(scrollListener)
        }
    }

    private fun observeViewModel() {
        // Requests the first page before the observers are registered; its results reach the
        // adapter through the bills observer.
        viewModel.loadNextPage()
        viewModel.bills.observe(viewLifecycleOwner, EventObserver {
            // The first page replaces the skeleton rows, and later pages are appended after it.
            adapter.appendModels(it)

            if (it.isNotEmpty()) {
                binding.group.setGone()
            }
        })

        viewModel.progress.observe(viewLifecycleOwner, EventObserver {
            if (it.visible) adapter.addLoader() else adapter.removeLoader()
        })

        viewModel.empty.observe(viewLifecycleOwner, EventObserver {
            // An empty event shows the group view and clears every row, including skeletons and
            // the loader.
            binding.group.setVisible()
            adapter.clearItems()
        })
    }
}
