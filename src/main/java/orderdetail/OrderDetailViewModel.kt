/*
 * Holds one order's screen state and reports results to observers through the event LiveData
 * fields. loadOrderById records the id that loadOrder and cancelOrder then use. Each request is
 * added to the shared disposables, and its outcome goes one of three ways: data is posted, a
 * response flagged unsuccessful goes to errorLiveData with its code and text, or a thrown error
 * becomes a toast. A successful cancel reloads the order, and repeatOrder re-adds products to the
 * basket before fetching the cart.
 */
package orderdetail

import allo.ua.data.models.BaseResponse
import allo.ua.data.models.basket_cart.CartResponse
import allo.ua.data.models.order.OrderDetail
import allo.ua.utils.LogUtil
import app.cart.CartRepository
import app.event.GenericEventLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.orders.OrderRepository
import timber.log.Timber
import app.viewmodel.BaseViewModel

class OrderDetailViewModel : BaseViewModel() {
    /**
     * Stays 0 until loadOrderById runs, so calling loadOrder or cancelOrder first sends id 0.
     */
    var orderId: Long = 0
        private set
    private var orderDetail: OrderDetail? = null
    private val orderRepository = OrderRepository
    val orderLiveData = GenericEventLiveData<OrderDetail>()
    val errorLiveData = GenericEventLiveData<Pair<Int, String>>()
    val paymentLiveData = GenericEventLiveData<ArrayList<Any>>()
    val repeatOrderLiveData = GenericEventLiveData<Boolean>()
    private fun showError(message: String) {
        showToast( message)
    }

    fun loadOrderById(id: Long) {
        orderId = id
        loadOrder()
    }

    fun startPendingPayment(model: OrderDetail) {
        disposables.add(
            orderRepository.getOrderPayment(model.orderID, this)
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .subscribe({ response ->
                    val list = ArrayList<Any>()
                    // Only non-null payment data is collected, in a fixed order: wayForPay,
                    // liqPay, masterpass, privatpartly, monobank. If all are null, an empty list
                    // is still posted.
                    if (response.wayForPayData != null) {
                        list.add(response.wayForPayData!!)
                    }
                    if (response.liqPayData != null) {
                        list.add(response.liqPayData!!)
                    }
                    if (response.masterpassPayData != null) {
                        list.add(response.masterpassPayData!!)
                    }
                    if (response.privatpartlyData != null) {
                        list.add(response.privatpartlyData!!)
                    }
                    if (response.monobankData != null) {
                        list.add(response.monobankData!!)
                    }
                    paymentLiveData.postGeneric(list)
                }) { e ->
                    showError(
                        e.message ?: "Error startPendingPayment id: ${model.orderID}"
                    )
                    LogUtil.logException(e)
                }
        )
    }

     fun loadOrder() {
        disposables.add(
            orderRepository.getOrderDetail(orderId, this)
                .subscribe({ resp ->
                    if (resp.isSuccess) {
                        orderLiveData.postGeneric(resp.order)
                        orderDetail = resp.order
                    } else {
                        // A response flagged unsuccessful goes to errorLiveData rather than a
                        // toast; only thrown errors reach showError.
                        errorLiveData.postGeneric(Pair(resp.errorCode, resp.error))
                    }
                }) { e ->
                    showError(
                        e.message ?: "Error getOrder orderId: $orderId"
                    )
                    Timber.d(e)
                }
        )
    }

    fun cancelOrder() {
        disposables.add(
            orderRepository.postOrderEvent(orderId, this)
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .subscribe({ resp ->
                    if (resp.success) {
                        // Reloads so observers receive the order's updated state. The reload shows
                        // no progress of its own.
                        loadOrder()
                    } else {
                        errorLiveData.postGeneric(Pair(resp.errorCode, resp.error))
                    }
                }) { e ->
                    showError(
                        e.message ?: "Error getOrder orderId: $orderId"
                    )
                    Timber.d(e)
                }
        )
    }

    fun reloadOrder() {
        loadOrder()
    }

    // Adds every product of the order to the basket, then fetches the cart if any addition succeeded
    fun repeatOrder(orderModel: OrderDetail) {
        // Builds the list of add-to-basket Singles from a list that is already in memory, so
        // blockingGet does not wait on the network. Products with entityID 0 are skipped, so with
        // 3 products, one having id 0, only 2 Singles are zipped.
        val singles = Observable.fromIterable(orderModel.product)
            .filter { it.entityID != 0 }
            .map { orderRepository.addProductToBasket(it.entityID, it.qty, this) }
            .toList()
            .blockingGet()
        // Waits for all additions. If no product remained to add, zip over an empty source fails,
        // and the failure ends in errorLiveData.
        disposables.add(
            Single.zip(singles) { objects ->
                objects.filterIsInstance<BaseResponse>()
            }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    showProgress()
                }
                .doFinally {
                    hideProgressMessage()
                }
                .map { resp -> resp.filter(BaseResponse::isSuccess) }
                .flatMap {
                    // The cart is fetched when at least one addition succeeded. If none succeeded,
                    // the empty list passes through instead.
                    if (it.isNotEmpty()) {
                        CartRepository.fetchCart(this)
                    } else {
                        Single.just(it)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The empty list from the no-success branch is not a CartResponse, so it
                        // leads to the error toast.
                        if (it is CartResponse) {
                            repeatOrderLiveData.postGeneric(true)
                        } else {
                            showToast("Error repeat order: ${orderModel.stringID}")
                        }
                    },
                    { errorLiveData.postGeneric(Pair(0, it.message ?: "Error repeat order")) }
                )
        )
    }

}
