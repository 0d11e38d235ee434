/*
 * Shows an order's route as a list of substates that OrderRouteDetailViewModel supplies.
 * newInstance stores the order id in the arguments under "order_id", which is the key the view
 * model reads back in onReset. onViewCreated builds the RecyclerView before it starts observing,
 * so adapter is already assigned when a substates event reaches appendModels. The binding exists
 * only from onCreateView until onDestroyView.
 */
package app.order.route

import allo.ua.R
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.EventObserver
import app.ui.base.ViewModelFragment
import app.ui.binding.HistoryListBinding
import extensions.setVisible

open class OrderRouteDetailFragment : ViewModelFragment<OrderRouteDetailViewModel>(OrderRouteDetailViewModel::class.java) {

    companion object {
        private val TAG: String = OrderRouteDetailFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }

        fun newInstance(orderId: Long): OrderRouteDetailFragment {
            val fragment = OrderRouteDetailFragment()
            val args = Bundle()
            args.putLong("order_id", orderId)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: HistoryListBinding? = null
    /**
     * Throws a NullPointerException if it is read before onCreateView or after onDestroyView,
     * because binding is null at those times.
     */
    private val requireBinding get() = binding!!

    private lateinit var layoutManager: WrapContentLinearLayoutManager
    private lateinit var adapter: RouteSubstateAdapter

    private fun observeViewModel() {
        viewModel.substates.observe(viewLifecycleOwner, EventObserver { substates ->
            adapter.appendModels(substates)
        })
        // The posted Boolean is ignored, so any emptyState event shows emptyText, and nothing here
        // hides it again.
        viewModel.emptyState.observe(viewLifecycleOwner, EventObserver { state ->
            requireBinding.emptyText.setVisible()
        })
    }

    private fun setupRecyclerView() = with(requireBinding) {
        layoutManager = WrapContentLinearLayoutManager(requireContext())
        // Clicks do nothing here, and 8 is the number of skeleton rows the adapter adds in its
        // init block; they stay on screen until substates arrive.
        adapter = RouteSubstateAdapter({ _, _ -> }, 8)
        historyList.layoutManager = layoutManager
        historyList.adapter = adapter
    }

    override fun refreshIfPending() {
        super.refreshIfPending()
        getToolbarManager()
            ?.setMenuCallback(ToolbarState.BACK_STATE)
            ?.setTitleText(ToolbarElement.TITLE_TOOLBAR, getString(R.string.route_detail_title))
    }

    override fun getLogTag(): String {
        return "OrdersListFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HistoryListBinding.inflate(
            inflater, container, false
        )
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed view tree be released while the fragment
        // instance itself lives on.
        binding = null
        super.onDestroyView()
    }

}
