/*
 * Merges every order except the one whose quote id equals orderId into a single new result. That
 * order gives the new result its quote id and status. Each of the other orders gives its first
 * display condition, or an empty DisplayCondition when it has none.
 */
package checkout2;

import allo.ua.ui.checkout.models.CheckoutResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderSplitter {
    /**
     * The quote id of the order whose quote id and status are copied onto the merged result.
     */
    private long orderId;

    public OrderSplitter(long orderId) {
        this.orderId = orderId;
    }

    private List<CheckoutResponse.DisplayCondition> collectRemaining(CheckoutResponse.CheckoutResult second, List<CheckoutResponse.CheckoutResult> allOrders) {
        List<CheckoutResponse.DisplayCondition> remains = new ArrayList<>();
        for (CheckoutResponse.CheckoutResult order : allOrders) {
            // If no order matches, the merged result keeps the quote id and status that the
            // CheckoutResult constructor gives it.
            if (order.getQuoteId() == orderId) {
                second.setQuoteId(orderId);
                second.setStatus(order.getStatus());
            } else {
                remains.add(order.hasDisplayConditions()
                        ? order.getDisplayConditions().get(0)
                        : new CheckoutResponse.DisplayCondition()
                );
            }
        }
        return remains;
    }

    public CheckoutResponse.CheckoutResult splitOrder(List<CheckoutResponse.CheckoutResult> allOrders) {
        CheckoutResponse.CheckoutResult second = null;
        // With zero or one orders there is nothing to merge, so the method returns null and
        // callers must check for it.
        if (allOrders.size() > 1) {
            second = new CheckoutResponse.CheckoutResult();
            second.setDisplayConditions(collectRemaining(second, allOrders));
        }
        return second;
    }
}
