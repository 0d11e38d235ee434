/*
 * Shows the details of one order. The order id comes from the fragment arguments and the view
 * model loads it in onCreate. Each order event from the view model fills or hides the status,
 * repeat, payment, delivery, manage, products, costs and info sections. If an Order was passed to
 * create, updateOrderViews paints a rough state first in onViewCreated, and the observer
 * overwrites it. User actions go back to the view model (repeat, pay, cancel) or open other
 * screens. A payment return reloads the order, and binding and reload listener live only as long
 * as the view.
 */
package orders.detail.fragment

import allo.ua.R
import allo.ua.data.models.order.Order
import allo.ua.ui.activities.checkout.TransactionsActivity
import allo.ua.ui.checkout.views.GeneralCheckoutFragment
import allo.ua.ui.product_card.ProductCardFragment
import allo.ua.ui.shopsInMap.ShopsMainFragment
import allo.ua.utils.toolbar.ToolbarConfig
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.ViewModelFragment
import app.navigation.BasketType
import app.callbacks.FragmentNavigator
import checkout2.ProductOrderMapper
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.ui.binding.OrderDetailBinding
import app.dialog2.CustomDialogBuilder
import app.event.EventObserver
import extensions.setVisibleOrGone
import feedback.WriteReviewFragment
import app.order.cancel.CancelOrderDialog
import app.order.route.OrderRouteDetailFragment
import app.pdf.PdfViewer2Fragment
import shipping.ShippingMethodMapper
import ui.toast.ToastType
import orderdetail.OrderDetailViewModel

class OrderDetailFragment : ViewModelFragment<OrderDetailViewModel>(OrderDetailViewModel::class.java) {

    companion object {
        private val TAG: String = OrderDetailFragment::class.java.simpleName

        @JvmStatic
        fun create(orderId: Long, orderInfo: Order?): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            fragment.order = orderInfo
            fragment.arguments = Bundle().apply { putLong("order_id", orderId) }
            return fragment
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created. The
     * result is ignored, so a cancelled payment also reloads the order.
     */
    private val activityLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        viewModel.reloadOrder()
    }

    private var binding: OrderDetailBinding? = null
    private var order: Order? = null
    /**
     * Called after a CancelOrderDialog result, once the reload and info dialog have been started.
     * It defaults to a no-op.
     */
    private var reloadListener: () -> Unit = {}

    override fun getLogTag() = "OrderDetailFragment"

    //region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments give null and a missing key gives the default 0, so 0 works as the "no
        // id" sentinel for both checks.
        val orderId: Long? = arguments?.getLong("order_id", 0L)
        if (orderId == null || orderId == 0L) {
            showCustomToast(getString(R.string.error_order_data_not_found), -1, -1, 0)
            // Leaves the screen without starting a load, so no order event will ever arrive.
            dispatchBackPress()
        } else {
            viewModel.loadOrderById(orderId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OrderDetailBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Dropping the binding prevents use of destroyed views while the fragment stays on the
        // back stack. The listener is reset too, so a caller must set it again for a new view.
        binding = null
        reloadListener = {}
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()
        observeViewModel()
    }

    //endregion
    fun setReloadListener(listener: () -> Unit) {
        reloadListener = listener
    }

    private fun showInfoDialog(icon: Int, title: String, message: String?) {
        // With no message the single button reads continue, and with a message it reads back.
        val buttonText = if (message == null) getString(R.string.title_continue) else getString(R.string.back)
        CustomDialogBuilder()
            .title(title)
            .message(message)
            .iconRes(icon)
            .positiveText(buttonText)
            .clearActions()
            .show(requireActivity())
    }

    private fun showErrorDialog(message: String?) {
        CustomDialogBuilder()
            .title("Error")
            .message(message)
            .clearActions()
            .show(requireActivity())
    }

    /**
     * Throws outside the onCreateView to onDestroyView window. The observers below are tied to
     * viewLifecycleOwner, so they only run inside it.
     */
    private fun requireBinding() = binding!!

    private fun observeViewModel() {
        viewModel.orderLiveData.observe(viewLifecycleOwner, EventObserver { orderDetail ->
            requireBinding().statusView.setData(orderDetail)
            requireBinding().statusView.setClickRouteListener {
                addFragmentToHost(OrderRouteDetailFragment.newInstance(viewModel.orderId))
            }
            // True when the product list is empty or every entityID is 0. For example, ids [0,
            // 123] give false, so repeat can show if the state is complete or pay_at_checkout.
            val notRepeatOrder = orderDetail.product.any { it.entityID != 0 }.not()
            requireBinding().repeatView.setVisibleOrGone(notRepeatOrder.not() && (orderDetail.codeState == "complete" || orderDetail.codeState == "pay_at_checkout"))
            requireBinding().repeatView.hideSkeleton()
            requireBinding().repeatView.setClick { viewModel.repeatOrder(orderDetail) }
            // Canceled always hides payment. Otherwise it shows for complete orders or for any of
            // the four listed payment methods. For example, "processing" with "googlepay" shows
            // it, and "canceled" with "googlepay" hides it.
            val payment = (orderDetail.codeState == "canceled").not() && ((orderDetail.codeState == "complete") ||
                    (orderDetail.paymentMethod == "wayforpay_payment") || (orderDetail.paymentMethod == "masterpass") ||
                    (orderDetail.paymentMethod == "applepay") || (orderDetail.paymentMethod == "googlepay"))
            requireBinding().paymentView.setVisibleOrGone(payment)
            requireBinding().paymentView.setData(orderDetail)
            requireBinding().paymentView.setClickPayListener { viewModel.startPendingPayment(orderDetail) }
            requireBinding().paymentView.setClickShowBillListener { addFragmentToHost(PdfViewer2Fragment.createInstance(orderDetail.eCheck, getString(R.string.title_order))) }
            val delivered = orderDetail.codeState in listOf("delivered", "delivered_partner", "delivered_to_np", "complete", "pay_at_checkout", "holded", "close", "canceled")
            // True when there is no reserve date. The delivery section is hidden only for a listed
            // final state without a reserve date, so "delivered" with a reserve date still shows
            // it.
            val reservedUntil = orderDetail.reserveOrderUntil.isNullOrEmpty()
            requireBinding().deliveryView.setVisibleOrGone(delivered.not() || reservedUntil.not())
            requireBinding().deliveryView.setData(orderDetail)
            // The first callback opens a choice dialog whose secondary action cancels the order.
            // The second opens CancelOrderDialog for the given detail.
            requireBinding().manageView.bind(
                orderDetail,
                {
                    CustomDialogBuilder()
                        .title(getString(R.string.work_with_payment))
                        .positiveText(getString(R.string.by_repeat))
                        .negativeText(getString(R.string.repeat_cancel_order))
                        .secondaryAction { viewModel.cancelOrder() }
                        .tonalStyle()
                        .fullWidthNegative()
                        .show(requireActivity())
                },
                { detail ->
                    CancelOrderDialog.newInstance(detail)
                        .setResultListener { isSuccess: Int, title: String, message: String? ->
                            viewModel.reloadOrder()
                            // The dialog's Int result is used as the icon resource of the info
                            // dialog.
                            showInfoDialog(isSuccess, title, message)
                            reloadListener()
                        }
                        .setCancelListener { flag: Int, title: String, message: String? ->
                            showInfoDialog(flag, title, message)
                        }
                        .show(requireActivity().supportFragmentManager.beginTransaction().addToBackStack(CancelOrderDialog.tag), "")
                }
            )
            requireBinding().productsView.setData(orderDetail)
            requireBinding().productsView.setListeners({ _, model ->
                addFragmentToHost(ProductCardFragment.newInstance(model.entityID))
            }, { _, model ->
                WriteReviewFragment.newInstance(
                    productId = model.entityID,
                    image = model.thumbnail,
                    name = model.name
                ).show(parentFragmentManager.beginTransaction().addToBackStack("AddProductReviewDialog"), "AddProductReviewDialog")
            })
            requireBinding().costsView.setData(orderDetail)
            // Список всех магазинов
            requireBinding().infoView.bindOrder(orderDetail) {
                // No additional address info means tapping does nothing.
                val addressInfo = orderDetail.additionalAddressInfo
                addressInfo?.let { storeId ->
                    val firstProduct = orderDetail.product.firstOrNull()
                    // The first product's sku becomes the product name and its entityID the count.
                    // An empty list leaves productCount null, which blocks navigation.
                    val productName = firstProduct?.sku ?: ""
                    val productCount = firstProduct?.entityID

                    val dataType = ShippingMethodMapper.toMapDataType(orderDetail.shippingMethod)
                    // A non-null productCount implies firstProduct is non-null, which lets it be
                    // passed to toProduct. Navigation also needs the shipping method to map to a
                    // data type.
                    if (productCount != null && dataType != null) {
                        addFragmentToHost(
                            ShopsMainFragment.newInstanceForRoute(
                                storeId.storeID,
                                dataType,
                                productName,
                                productCount,
                                getString(R.string.all_shops_basket_title),
                                true,
                                ProductOrderMapper().toProduct(firstProduct)
                            )
                        )
                    }
                    Unit
                }  // магазин и тип доставки должны прийти в модели OrderDetail

            }
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver {
            // Code 5002 closes the screen and shows an error toast. Code 5001 closes the screen
            // and still shows the dialog, and any other code only shows the dialog.
            if (it.first == 5002) {
                dispatchBackPress()
                showCustomToastWithType(getString(R.string.cant_open_order), R.drawable.ic_full_order_red, -1, 0, ToastType.ERROR_TYPE)
            } else {
                if (it.first == 5001) {
                    dispatchBackPress()
                }
                // A null or blank message falls back to the fixed text.
                showErrorDialog(it.second.takeIf { !it.isNullOrBlank() } ?: "Can`t open 'OrderDetail'")
            }
        })
        viewModel.paymentLiveData.observe(viewLifecycleOwner, EventObserver { params ->
            val intent = Intent(activity, TransactionsActivity::class.java)
            // TransactionsActivity reads the payment parameters under this key, and its return
            // triggers the reload in activityLauncher.
            intent.putExtra("key_payment_data", params)
            activityLauncher.launch(intent)
        })
        viewModel.repeatOrderLiveData.observe(viewLifecycleOwner, EventObserver {
            // Checkout is only opened when the host activity is a FragmentNavigator. Otherwise
            // just openCart runs.
            openCart()
            (activity as? FragmentNavigator)?.replaceFragment(GeneralCheckoutFragment.newInstance(), "Checkout2Fragment", true, BasketType.BASKET.value)
        })
    }

    /**
     * Uses simpler rules than the observer, with no product check for repeat and no reserve check
     * for delivery. A later order event replaces these settings.
     */
    private fun updateOrderViews() {
        order?.also {
            requireBinding().statusView.setOrderNumber(it.stringID)
            requireBinding().statusView.setState(it.orderStatus)
            requireBinding().repeatView.setVisibleOrGone(it.codeState == "complete")
            val payment = (it.codeState == "canceled").not() && ((it.codeState == "complete") ||
                    (it.paymentMethod == "wayforpay_payment") || (it.paymentMethod == "masterpass") ||
                    (it.paymentMethod == "applepay") || (it.paymentMethod == "googlepay"))
            requireBinding().paymentView.setVisibleOrGone(payment)
            val delivered = it.codeState in listOf("delivered", "delivered_partner", "delivered_to_np", "complete", "pay_at_checkout", "holded", "close", "canceled")
            requireBinding().deliveryView.setVisibleOrGone(delivered.not())
        }
    }

    private fun updateViews() {
        updateOrderViews()
    }

    /**
     * A null toolbarManager, or a null result from setMenuCallback, skips the toolbar setup.
     */
    override fun refreshIfPending() {
        super.refreshIfPending()
        toolbarManager?.setMenuCallback(
            ToolbarConfig.ToolbarState.BACK_STATE
        )
            ?.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.title_order_detail))
    }
}
