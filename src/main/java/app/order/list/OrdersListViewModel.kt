/*
 * Loads the order list page by page from OrderRepository and turns an order's payment data into an
 * event for the screen. loadPage keeps the paging state: page is the next page to request,
 * allLoaded stops further calls, and isRequesting allows one request at a time, except for
 * refreshes, which cancel the running one. Network work is subscribed on the io scheduler. Results
 * are posted through event LiveData: pages to getOrders, an empty first page to emptyState, loader
 * toggles to loaderState and payment data to payments.
 */
package app.order.list

import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.order.Order
import allo.ua.data.models.order.ResponseOrders
import allo.ua.utils.LogUtil
import app.event.GenericEventLiveData
import app.event.ProgressLiveData
import app.event.ProgressState
import app.logging.Logger
import app.orders.OrderRepository
import app.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class OrdersListViewModel : BaseViewModel() {
    private val repository: OrderRepository = OrderRepository
    private val ordersData = GenericEventLiveData<List<WrapperModel<Order>>>()
    private val emptyData = GenericEventLiveData<Boolean>()
    private val paymentsData = GenericEventLiveData<ArrayList<Any>>()
    val loaderState: ProgressLiveData = ProgressLiveData()
    /**
     * page and loadedPage start at 1 and move forward only in doFinally after a page arrives; a
     * refresh puts both back to 1.
     */
    private var page = 1
    private var loadedPage = 1
    /**
     * Sent as a string with every request; nothing here changes it.
     */
    private var pageSize = 12
    private var allLoaded = false
    /**
     * Atomic because doFinally clears it on the thread where the request ends, while loadPage
     * reads it from the caller's thread.
     */
    private val isRequesting = AtomicBoolean(false)
    /**
     * Held so that a refresh can dispose the running page request; the same subscription is also
     * added to disposables.
     */
    private var pageRequest: Disposable? = null
    fun getOrders(): GenericEventLiveData<List<WrapperModel<Order>>> {
        return ordersData
    }

    val payments: GenericEventLiveData<ArrayList<Any>>
        get() = paymentsData
    val emptyState: GenericEventLiveData<Boolean>
        get() = emptyData

    fun loadPage(fromStart: Int? = null) {
        // Returns while a request is running or allLoaded is set. A refresh made during a running
        // request cancels that request instead.
        if ((isRequesting.get() && fromStart == null) || allLoaded) return
        // Any non-null fromStart acts as a refresh: the number itself is not used, only its
        // presence.
        if (fromStart != null) {
            pageRequest?.dispose()
            page = 1
            loadedPage = 1
        }
        isRequesting.set(true)
        // A snapshot of page, because doFinally may already have advanced page before the
        // main-thread callback reads it.
        val requestedPage = page
        // A flag for this request only, so only a request that reached map moves the page forward.
        val pageReceived = AtomicBoolean(false)

        disposables.add(
                repository.getOrders(page.toString(), pageSize.toString(), this)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            // The loader is shown only beyond the first page; the first load shows
                            // none here.
                            if (loadedPage > 1) {
                                loaderState.postProgress(ProgressState(visible = true))
                            }
                        }.doFinally {
                            if (loadedPage > 1) {
                                loaderState.postProgress(ProgressState())
                            }
                            // After a received page this block advances page by one, e.g. from 1 to 2,
                            // and loadedPage takes the same value.
                            if (pageReceived.get()) {
                                loadedPage = ++page
                            }
                            isRequesting.set(false)
                        }
                        .map { result: ResponseOrders ->
                            pageReceived.set(true)
                            // An error text in the response is shown as a toast, yet the
                            // response's orders are still listed.
                            val errorMessage: String? = result.getError()
                            if (!errorMessage.isNullOrBlank()) {
                                showErrorMessage(result.getError())
                            }
                            val list: MutableList<WrapperModel<Order>> = ArrayList()
                            // On the first page with at least one order, a wrapper around a blank
                            // Order with isSelected set is put ahead of the orders, so 12 orders
                            // give a list of 13 items.
                            if (loadedPage < 2 && result.orders.isNotEmpty()) {
                                val order = Order()
                                val model: WrapperModel<Order> = WrapperModel(order)
                                model.isSelected = true
                                list.add(model)
                            }
                            for (order in result.orders) {
                                list.add(WrapperModel(order))
                            }
                            Pair(list, result.isAllLoaded)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response: Pair<List<WrapperModel<Order>>, Boolean> ->
                            if (response.first.isEmpty()) {
                                allLoaded = true
                                // The empty state is posted only for the first request, using
                                // the page this request asked for.
                                if (requestedPage == 1) {
                                    emptyData.postGeneric(true)
                                }
                            }
                            // The response's flag decides whether later loadPage calls return at
                            // once; refresh clears it.
                            allLoaded = response.second
                            ordersData.postGeneric(response.first)
                        },
                                { throwable: Throwable ->
                                    Logger.logThrowable(throwable)
                                    // An empty list is still posted on failure. When the error
                                    // comes before map runs, page stays unchanged, so the next
                                    // call asks for the same page.
                                    showErrorMessage(throwable.message ?: "Fetching transaction list error")
                                    ordersData.postGeneric(ArrayList())
                                }).also { pageRequest = it })
    }

    private fun showErrorMessage(error: String) {
        showToast(error)
    }

    fun refresh() {
        // Cleared first, because loadPage returns at once while allLoaded is set.
        allLoaded = false
        loadPage(1)
    }

    /**
     * Pay order
     *
     * @param model start pending payment for order
     */
    fun startPendingPayment(model: Order) {
        // Progress is shown on subscribe and hidden through doFinally on success, error or
        // disposal.
        disposables.add(
                repository.getOrderPayment(model.orderID, this)
                        .doOnSubscribe {
                            showProgressMessage()
                        }.doFinally { hideProgressMessage() }
                        .subscribe({ payOrderResponse ->
                            val list: ArrayList<Any> = ArrayList()
                            // Each non-null payment object is added in the fixed order
                            // wayForPayData, liqPayData, masterpassPayData, privatpartlyData,
                            // monobankData. With none set, an empty list is still posted, and the
                            // fragment still opens TransactionsActivity.
                            if (payOrderResponse.wayForPayData != null) {
                                list.add(payOrderResponse.wayForPayData)
                            }
                            if (payOrderResponse.liqPayData != null) {
                                list.add(payOrderResponse.liqPayData)
                            }
                            if (payOrderResponse.masterpassPayData != null) {
                                list.add(payOrderResponse.masterpassPayData)
                            }
                            if (payOrderResponse.privatpartlyData != null) {
                                list.add(payOrderResponse.privatpartlyData)
                            }
                            if (payOrderResponse.monobankData != null) {
                                list.add(payOrderResponse.monobankData)
                            }
                            paymentsData.postGeneric(list)
                        })
                        {
                            // The error is shown as a toast, with a fallback text that holds the
                            // order id, and is also logged.
                            throwable: Throwable? ->
                            showErrorMessage(throwable?.message ?: "Error startPendingPayment id: ${model.orderID}")
                            LogUtil.logException(throwable)
                        })
    }
}
