/*
 * Does nothing with the order; TrackingOrderView's default get-order handler.
 */
package allo.ua.ui.orders.tracking.widget

import allo.ua.data.models.order.Order

internal object NoOpGetOrderClick : (Order) -> Unit {
    override fun invoke(order: Order) = Unit
}
