/*
 * Builds Dorsalin property lists on top of DorsalinTracker.baseProperties and sends them with
 * Dorsalin.trackEvent. The step call sends a checkout event with the step number and cart SKUs.
 * The two order calls send purchase events that share orderProperties and differ by status,
 * created or paid.
 */
package app.analytics2

import allo.ua.ui.checkout.models.CheckoutData3
import allo.ua.ui.checkout.models.OrderResponse
import com.dorsalin.sdk.Dorsalin

/**
 * The checkout events of DorsalinTracker.trackOrderResponse: the step event, one event per
 * order at step 2 and one per paid order.
 */
internal object DorsalinEngine {

    fun trackStep(response: CheckoutData3) {
        val properties = DorsalinTracker.baseProperties().apply {
            set("step_number", response.currentStep)
            set("product_ids", response.cartItems.map { it.sku })
        }
        Dorsalin.trackEvent(properties = properties, eventType = "checkout")
    }

    fun trackOrder(response: CheckoutData3, order: OrderResponse) {
        // Only the created-order event carries the step number; the paid event has none.
        val properties = orderProperties(order).apply {
            set("step_number", response.currentStep)
            set("status", "created")
        }
        Dorsalin.trackEvent(properties = properties, eventType = "purchase")
    }

    fun trackPaidOrder(order: OrderResponse) {
        val properties = orderProperties(order).apply {
            set("status", "paid")
        }
        Dorsalin.trackEvent(properties = properties, eventType = "purchase")
    }

    /**
     * A null product list is sent as an empty list, and the currency is always UAH, whatever the
     * order holds.
     */
    private fun orderProperties(order: OrderResponse) = DorsalinTracker.baseProperties().apply {
        set("purchase_id", order.incrementId)
        set("total_price", order.price)
        set("total_quantity", order.totalQty)
        set("product_ids", order.products?.map { it.sku } ?: emptyList<String>())
        set("local_currency", "UAH")
    }
}
