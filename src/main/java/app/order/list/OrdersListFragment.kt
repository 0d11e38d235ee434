/*
 * Shows the user's orders as a paged list and opens an order's detail screen, its payment, or a QR
 * dialog from a row. onViewCreated builds the RecyclerView and then subscribes to
 * OrdersListViewModel. Order pages are appended to OrderAdapter, loader events toggle a loader
 * row, and payment data launches TransactionsActivity. Scrolling down near the end asks the view
 * model for the next page. Returning from payment, or a reload from the detail screen, clears the
 * adapter and refreshes from page one. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package app.order.list

import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.order.Order
import allo.ua.ui.activities.checkout.TransactionsActivity
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.event.EventObserver
import app.event.ProgressState
import app.flags.FlagStore
import app.ui.base.ViewModelFragment
import app.ui.binding.RecyclerBinding2
import extensions.setVisible
import orders.detail.fragment.OrderDetailFragment
import qrcode.QrCodeDialogFragment

class OrdersListFragment : ViewModelFragment<OrdersListViewModel>(OrdersListViewModel::class.java) {
    /**
     * Set in onCreateView and cleared in onDestroyView, and read through requireBinding, which
     * throws outside that span.
     */
    private var binding: RecyclerBinding2? = null
    /**
     * Both lateinit fields are assigned in setupRecyclerView, so the scroll listener and the
     * observers must not run before it.
     */
    private lateinit var layoutManager: WrapContentLinearLayoutManager
    private lateinit var adapter: OrderAdapter

    companion object {
        private val TAG: String = OrdersListFragment::class.java.simpleName
        /**
         * The arguments are an empty Bundle, and nothing in this fragment reads them.
         */
        fun newInstance(): OrdersListFragment {
            val fragment = OrdersListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * detect when end of list is reached
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls over a non-empty list count. With 12 items and position 10 as
            // the last visible one, 12 - 10 = 2 is under 3, so a page is requested. The view model
            // ignores the call while a request runs or after the last page.
            if (dy > 0 && adapter.itemCount > 0) {
                if (adapter.itemCount - layoutManager.findLastVisibleItemPosition() < 3) {
                    viewModel.loadPage()
                }
            }
        }
    }
    private val requireBinding: RecyclerBinding2
        get() = binding!!

    /**
     * String tag declaration for BaseFragment
     *
     * @return tag for logging, must be override
     */
    override fun getLogTag(): String = "OrdersListFragment"

    private fun setupRecyclerView() {
        val legacyBinding = requireBinding
        layoutManager = WrapContentLinearLayoutManager(requireContext())
        // The three callbacks and the value 3 are handed to OrderAdapter as they stand. The first
        // callback ignores loader rows and opens OrderDetailFragment for any other row.
        adapter = OrderAdapter({ position: Int, order: WrapperModel<Order> ->
            if (!order.isLoader) {
                val orderDetailFragment = OrderDetailFragment
                        .create(order.item.orderID, order.item)
                // On a reload from the detail screen, the list is emptied before the refresh so
                // that page one is not appended after the old rows, and the FlagStore flag is set
                // to true.
                orderDetailFragment.setReloadListener {
                    adapter.resetItems()
                    viewModel.refresh()
                    FlagStore.getFlag().setValue(true)
                }
                addFragmentToHost(orderDetailFragment)
            }
        }, { position: Int, order: Order -> viewModel.startPendingPayment(order) },
                {
                    val dialog = QrCodeDialogFragment.newInstance()
                    dialog.show(parentFragmentManager, QrCodeDialogFragment.TAG)
                }, 3)
        val recyclerView: RecyclerView = legacyBinding.list
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun observeViewModel() {
        // The first page is requested before the observers attach, and its result reaches the
        // adapter through the orders observer below.
        viewModel.loadPage()
        // Each posted page is appended, so a refresh depends on the adapter being reset first.
        viewModel.getOrders().observe(viewLifecycleOwner,
                EventObserver { items: List<WrapperModel<Order>> ->
                    adapter.appendModels(items)
                })

        // The view model posts loader events only for pages after the first.
        viewModel.loaderState.observe(viewLifecycleOwner,
                EventObserver { metaData: ProgressState ->
                    if (metaData.visible) {
                        adapter.showLoader()
                    } else {
                        adapter.hideLoader()
                    }
                })

        // When the first page comes back empty, the binding's group view is shown and the adapter
        // is cleared.
        viewModel.emptyState.observe(viewLifecycleOwner,
                EventObserver { isEmpty: Boolean ->
                    val legacyBinding = requireBinding
                    setVisible(legacyBinding.group)
                    adapter.clearItems()
                })

        // The payment data list is passed as a Serializable extra under key_payment_data.
        viewModel.payments.observe(viewLifecycleOwner,
                EventObserver { paymentsList: ArrayList<Any> ->
                    val intent = Intent(activity, TransactionsActivity::class.java)
                    intent.putExtra("key_payment_data", paymentsList)
                    activityLauncher.launch(intent)
                })
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. The result is not read: any return resets the adapter and
     * reloads from page one.
     */
    private val activityLauncher = registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
        adapter.resetItems()
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = RecyclerBinding2.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The listener and the adapter are detached while the binding still exists, since
        // requireBinding throws once binding is null.
        val legacyBinding = requireBinding
        legacyBinding.list.removeOnScrollListener(scrollListener)
        // Recycles the rows, which cancels the payment countdowns of payable orders.
        legacyBinding.list.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }
}
