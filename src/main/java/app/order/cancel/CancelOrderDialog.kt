/*
 * A bottom sheet lets the user pick a reason for cancelling an order, shows informer texts and
 * passes the outcome back to caller-supplied callbacks. newInstance stores the order in a field,
 * onCreate hands it and a token to OrderCancelViewModel, and onViewCreated loads the reasons,
 * wires the views and subscribes to the view model's streams. Reason taps go to the view model,
 * and canSubmit toggles the confirm button. The button calls confirmCancel, and then cancelResult
 * or serviceCancelResult invokes its listener and dismisses.
 */
package app.order.cancel

import allo.ua.R
import allo.ua.data.models.order.OrderDetail
import allo.ua.ui.activities.base.BaseActivity
import allo.ua.ui.orders.detail.cancellation.views.CancelInfoItemView
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.event.EventObserver
import app.ui.binding.ScrollButtonBinding
import app.ui.cart.BaseBottomSheetFragment
import extensions.setOnDebouncedClickListener

class CancelOrderDialog : BaseBottomSheetFragment() {

    private var binding: ScrollButtonBinding? = null

    /**
     * Throws if read while binding is null, that is before onCreateView or after onDestroyView.
     */
    private val viewBinding: ScrollButtonBinding
        get() = requireNotNull(binding)

    private lateinit var viewModel: OrderCancelViewModel

    private var orderDetail: OrderDetail? = null

    /**
     * Ordinary reason taps hide the keyboard before calling selectReason, while the other-handler
     * passes its model straight to setSelectedReason.
     */
    private val reasonAdapter = ReasonAdapter(
        onReasonClicked = { _, model ->
            hideKeyboard()
            viewModel.selectReason(model)
        },
        onOtherClicked = { model ->
            viewModel.setSelectedReason(model)
        })

    /**
     * No-op defaults let the dialog finish without a listener being set.
     */
    private var resultListener: (Int, String, String) -> Unit = { _, _, _ -> }
    private var cancelListener: (Int, String, String) -> Unit = { _, _, _ -> }

    private fun setupViews() {
        viewBinding.apply {

            // drawable resource id
            button.setActiveColor(R.drawable.cancel_order_dialog_button_active_color)

            // Starts disabled and changes only when canSubmit emits.
            button.setButtonEnabled(false)
            // R.string.cancel_order_dialog_button_text
            button.setText(getString(R.string.cancel_order_dialog_button_text))

            button.setClickListener {
                viewModel.confirmCancel()
            }

            recycler.adapter = reasonAdapter

            val layoutManager = WrapContentLinearLayoutManager(requireContext())
            layoutManager.setScrollEnabled(false)
            recycler.layoutManager = layoutManager

            image.setOnDebouncedClickListener {
                hideKeyboard()
                dismiss()
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Observers are bound to viewLifecycleOwner, so they stop when onDestroyView nulls the
            // binding they write to.
            cancelReasons.observe(viewLifecycleOwner, EventObserver {
                reasonAdapter.setItems(it)
            })

            informers.observe(viewLifecycleOwner, EventObserver {
                showInfo(it)
            })

            canSubmit.observe(viewLifecycleOwner, EventObserver {
                viewBinding.button.setButtonEnabled(it)
            })

            cancelResult.observe(viewLifecycleOwner, EventObserver {
                // A null third value reaches the listener as an empty string.
                resultListener.invoke(it.first, it.second, it.third ?: "")
                dismiss()
            })

            serviceCancelResult.observe(viewLifecycleOwner, EventObserver {
                cancelListener.invoke(it.first, it.second, it.third ?: "")
                dismiss()
            })
        }
    }

    private fun showInfo(informers: List<String>) {
        // Clearing first makes each emission replace the shown informers instead of appending; an
        // empty list leaves the container empty.
        viewBinding.layoutCompat.removeAllViews()
        informers.forEach { info ->
            val view = CancelInfoItemView(requireContext())
            view.setData(info)
            viewBinding.layoutCompat.addView(view)
        }
        viewBinding.layoutCompat.invalidate()
    }

    fun setResultListener(listener: (Int, String, String) -> Unit): CancelOrderDialog {
        resultListener = listener
        return this
    }

    fun setCancelListener(listener: (Int, String, String) -> Unit): CancelOrderDialog {
        cancelListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment.
        viewModel = ViewModelProvider(this)[OrderCancelViewModel::class.java]

        val orderModel = orderDetail
        // orderDetail lives only in a field, not in arguments, so an instance not built through
        // newInstance arrives here with null and is dismissed.
        if (orderModel == null) {
            Toast.makeText(requireContext(), "Cannot open cancel process without OrderModel", Toast.LENGTH_SHORT).show()
            dismiss()
            return
        }

        viewModel.setOrder(orderModel)
        // Falls back to an empty token when the host is not a BaseActivity or returns null.
        viewModel.setToken((requireActivity() as? BaseActivity)?.getLogServiceToken() ?: "")
        setViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollButtonBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is still created after the early dismiss in onCreate, so this guard skips
        // loading and wiring when no order was set.
        if (orderDetail == null) return
        viewModel.loadCancelReasons()
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Listeners are dropped with the view, so after view recreation the setters must be called
        // again.
        resultListener = { _, _, _ -> }
        cancelListener = { _, _, _ -> }
    }

    companion object {
        private val TAG = CancelOrderDialog::class.java.simpleName

        val tag: String
            get() = TAG

        fun newInstance(order: OrderDetail): CancelOrderDialog {
            val fragment = CancelOrderDialog()
            fragment.orderDetail = order
            // The arguments bundle stays empty; the order is passed only through the field above.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
