/*
 * Fetches the route substates of one order from OrderRepository and publishes them as events for
 * the fragment. onReset reads the order id from the arguments and starts the load. The request
 * runs on the computation scheduler, its result is delivered on the main thread, and the
 * subscription is kept in disposables. A failure is shown as a toast and is not posted to either
 * LiveData.
 */
package app.order.route

import allo.ua.data.models.order.RouteSubstate
import app.event.GenericEventLiveData
import app.orders.OrderRepository
import app.schedulers.AndroidSchedulers
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

class OrderRouteDetailViewModel : BaseViewModel() {

    private val dataSource = OrderRepository
    val substates = GenericEventLiveData<List<RouteSubstate>>()
    val emptyState = GenericEventLiveData<Boolean>()
    /**
     * Stays -1 when no arguments are set, and in that case -1 is the id that gets requested.
     */
    private var orderId: Long = -1

    override fun onReset() {
        super.onReset()

        arguments?.let {
            orderId = it.getLong("order_id")
        }

        loadRouteDetail()
    }

    fun loadRouteDetail() {
        disposables.add(dataSource.getOrderRouteDetail(orderId, this)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                substates.postGeneric(response.substates.toMutableList())

                // With no substates in the response, a sample route is shown instead
                if (response.substates.isEmpty()) {
                    emptyState.postGeneric(true)
                    val test = mutableListOf<RouteSubstate>()
                    for (i in 0 until 10) {
                        test.add(RouteSubstate("Забрано кур'єром у відправника", "09.01.2023, 20:08"))
                        test.add(RouteSubstate("Прийнято підрозділом одержувача від кур'єра (забір)", "09.01.2023, 20:08"))
                    }
                    substates.postGeneric(test)
                }
            }, { e ->
                showError(e.message ?: "Error getOrderRouteDetail orderId: ${orderId}")
            }))
    }

    private fun showError(message: String) {
        showToast(message)
    }

}
