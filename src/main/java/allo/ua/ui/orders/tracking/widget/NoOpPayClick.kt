/*
 * Does nothing with the order; TrackingOrderView's default pay-click handler.
 */
package allo.ua.ui.orders.tracking.widget

import allo.ua.data.models.order.Order

internal object NoOpPayClick : (Order) -> Unit {
    override fun invoke(order: Order) = Unit
}
