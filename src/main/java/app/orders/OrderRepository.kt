/*
 * Passes order, payment, basket and report requests to the ApiManager singleton, returning each
 * Single with the caller's callback passed through. getRecentOrders is the method with its own
 * logic: it fetches a page of orders and keeps the recent unfinished ones. It then requests
 * details in parallel for orders in active states, copies delivery dates from those details back
 * onto the listed orders, and emits the same response object.
 */
package app.orders

import allo.ua.data.api.ApiManager
import allo.ua.data.models.MessageResponse
import allo.ua.data.models.basket_cart.AddProductBasketResponse
import allo.ua.data.models.cabinet.PayOrderResponse
import allo.ua.data.models.order.OrderBillsResponse
import allo.ua.data.models.order.OrderCancelReasonResponse
import allo.ua.data.models.order.OrderCancelResponse
import allo.ua.data.models.order.OrderCancelResponseApi
import allo.ua.data.models.order.OrderDetailResponse
import allo.ua.data.models.order.OrderRouteDetailResponse
import allo.ua.data.models.order.ResponseOrders
import allo.ua.utils.AdditionalType
import app.error.ErrorCallback as BaseResponseCallback
import app.prefs.SecureStorage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Single

object OrderRepository {

    fun getOrderDetail(orderId: Long, responseCallback: BaseResponseCallback): Single<OrderDetailResponse> {
        return ApiManager.getInstance().getOrderDetail(orderId, responseCallback)
    }

    fun getOrderCancelReason(
        orderId: Long, responseCallback: BaseResponseCallback,
    ): Single<OrderCancelReasonResponse> {
        return ApiManager.getInstance().getOrderCancelReasons(orderId, responseCallback)
    }

    fun getOrderRouteDetail(
        orderId: Long, responseCallback: BaseResponseCallback,
    ): Single<OrderRouteDetailResponse> {
        return ApiManager.getInstance().getOrderRouteDetail(orderId, responseCallback)
    }

    fun getOrders(
        page: String, limit: String, responseCallback: BaseResponseCallback,
    ): Single<ResponseOrders> {
        return ApiManager.getInstance().getOrders(page, limit, responseCallback)
    }

    fun getOrderBills(
        page: Int, limit: Int, responseCallback: BaseResponseCallback,
    ): Single<OrderBillsResponse> {
        return ApiManager.getInstance().getOrdersBills(page, limit, responseCallback)
    }

    fun getRecentOrders(
        page: String,
        limit: String,
        responseCallback: BaseResponseCallback,
    ): Single<ResponseOrders> {
        // Creation times must match this pattern; a string in any other shape fails to parse and
        // that order is dropped by the catch below.
        val format = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        // The cutoff is fixed when the method is called, not when the response arrives: a call at
        // 1,000,000,000,000 ms gives 997,408,000,000 ms, since 30 days is 2,592,000,000 ms.
        val thirtyDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)

        // The filtered list replaces orders on the fetched response itself, so that one object
        // flows through to the final map.
        return getOrders(page, limit, responseCallback).flatMap { response ->
            // Keeps orders that are not finished and were created within the last 30 days
            response.orders = ArrayList(response.orders.filter { order ->
                order.codeState !in listOf("close", "canceled", "complete", "pay_at_checkout") && try {
                    // Orders in a finished state are dropped before any parse is tried; a null
                    // parse result or an exception also drops the order.
                    val parsedDate = format.parse(order.dateAndTimeOfCreate)
                    parsedDate != null && parsedDate.time >= thirtyDaysAgo
                } catch (e: Exception) {
                    false
                }
            })

            val single: Single<Pair<ResponseOrders, List<OrderDetailResponse>?>> =
                if (response.orders.isEmpty()) {
                    response.orders.clear()
                    val emptyDetails = listOf<OrderDetailResponse>()
                    Single.just(Pair(response, emptyDetails))
                } else {
                    // Only these states get a detail request; other recent orders stay in the list
                    // with the deliveryDate they already have.
                    val filteredOrders = response.orders.filter { order ->
                        order.codeState in listOf(
                            "accepted",
                            "processing",
                            "order_acquiring_payed",
                            "assembling",
                            "formed_ttn",
                            "shipped",
                            "transit",
                        )
                    }

                    val orderIds = filteredOrders.map { it.orderID }

                    val orderDetailSingles = orderIds.map { orderId ->
                        getOrderDetail(orderId, responseCallback)
                    }

                    if (orderDetailSingles.isNotEmpty()) {
                        // zip emits once every detail request succeeds, with results in orderIds
                        // order; if any one fails, the whole returned Single fails.
                        Single.zip(orderDetailSingles) { resultArray ->
                            Pair(response, resultArray.map { it as OrderDetailResponse })
                        }
                    } else {
                        // Null tells the map step to skip copying dates.
                        Single.just(Pair(response, null))
                    }
                }
            single
        }.map {
            // Copies known delivery dates from the order details onto the listed orders
            if (it.second != null) {
                // Details without a delivery date are skipped, so a blank never overwrites a date
                // already on the listed order; with details for orders 7 and 9 where only 9 has a
                // date, only order 9 changes.
                val filteredDetails = it.second!!.filter { !it.order.deliveryDate.isNullOrEmpty() }
                for (detail in filteredDetails) {
                    // Orders are matched by orderID, and with duplicate IDs only the first listed
                    // order is updated.
                    val matchingOrder =
                        it.first.orders.firstOrNull { it.orderID == detail.order.orderID }
                    if (matchingOrder != null) {
                        matchingOrder.deliveryDate = detail.order.deliveryDate
                    }
                }
            }
            it.first
        }
    }

    fun getOrderPayment(orderId: Long, responseCallback: BaseResponseCallback): Single<PayOrderResponse> {
        return ApiManager.getInstance().payOrder(orderId, responseCallback)
    }

    fun postOrderEvent(
        orderId: Long, responseCallback: BaseResponseCallback,
    ): Single<MessageResponse> {
        return ApiManager.getInstance().extendOrderReserve(orderId, responseCallback)
    }

    fun addProductToBasket(
        productId: Int, qty: Int, callback: BaseResponseCallback,
    ): Single<AddProductBasketResponse> {
        return ApiManager.getInstance().addProductQuantityToBasket(productId, qty, callback)
    }

    fun cancelOrder(
        orderId: Long, code: String?, responseCallback: BaseResponseCallback,
    ): Single<OrderCancelResponse> {
        return ApiManager.getInstance().cancelOrder(orderId, code, responseCallback)
    }

    fun sendUserReport(
        body: Map<String, Any>,
        token: String,
        orderId: Long?,
        responseCallback: BaseResponseCallback,
    ): Single<OrderCancelResponseApi> {
        // The base address comes from SecureStorage under the indexLabel(1) key, and the full URL
        // is passed to cancelOrderApi together with the token and order ID.
        val baseUrl = SecureStorage.readValue(AdditionalType.indexLabel(1))
        val url = "$baseUrl/service/user-report"

        val single = ApiManager.getInstance().cancelOrderApi(body, url, token, orderId, responseCallback)
        return single
    }
}
