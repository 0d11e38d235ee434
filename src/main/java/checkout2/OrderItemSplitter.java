/*
 * Turns one aggregated checkout result into a list of single-item results, one per display
 * condition. splitByItem is the entry point: results with zero or one condition are returned as
 * they are, and larger ones are expanded by expandItems. An item whose quote id matches the
 * parent's keeps a clone of the parent. Every other item gets a new result built by
 * createOrderFromItem.
 */
package checkout2;

import allo.ua.ui.checkout.models.CheckoutResponse;
import allo.ua.utils.CollectionUtils;
import allo.ua.utils.Utils;
import allo.ua.ui.checkout.models.CheckoutEnums.StatusType;

import java.util.ArrayList;
import java.util.List;

public class OrderItemSplitter {

    private CheckoutResponse.CheckoutResult createOrderFromItem(CheckoutResponse.DisplayCondition item) {
        CheckoutResponse.CheckoutResult order = new CheckoutResponse.CheckoutResult();
        order.setQuoteId(Utils.parseLongOrDefault(item.getQuoteId()));
        // Items that report isApplied become PAID_BY_POINT, and all others become BUYER_CONFIRMED.
        order.setStatus(item.isApplied() ? StatusType.PAID_BY_POINT : StatusType.BUYER_CONFIRMED);
        order.setDisplayConditions(CollectionUtils.wrapInList(item));
        return order;
    }

    private void expandItems(CheckoutResponse.CheckoutResult aggregatedOrder, List<CheckoutResponse.CheckoutResult> expandedOrders) {
        for (CheckoutResponse.DisplayCondition item : aggregatedOrder.getDisplayConditions()) {
            // Compares the item's quote id string with the parent's string form, so the item
            // belonging to the parent keeps the parent's other fields through clone.
            if (item.getQuoteId().equals(aggregatedOrder.getQuoteIdString())) {
                CheckoutResponse.CheckoutResult order = aggregatedOrder.clone();
                order.setDisplayConditions(CollectionUtils.wrapInList(item));
                expandedOrders.add(order);
                continue;
            }
            expandedOrders.add(createOrderFromItem(item));
        }
    }

    public List<CheckoutResponse.CheckoutResult> splitByItem(CheckoutResponse.CheckoutResult aggregatedOrder) {
        List<CheckoutResponse.CheckoutResult> expandedOrders = new ArrayList<>();
        // A null list or a single condition needs no split, so the list holds only the original
        // result.
        if (aggregatedOrder.getDisplayConditions() != null && aggregatedOrder.getDisplayConditions().size() > 1) {
            expandItems(aggregatedOrder, expandedOrders);
        } else {
            expandedOrders.add(aggregatedOrder);
        }
        return expandedOrders;
    }
}
