/*
 * Converts a checkout result into a QuoteStatusRequest that carries its status, its quote id and
 * one parsed long for each display condition's quote id. A null condition list is sent as an empty
 * id list.
 */
package checkout2;

import allo.ua.ui.checkout.models.CheckoutResponse;
import allo.ua.utils.Utils;
import checkout.QuoteStatusRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderMapper {

    private List<Long> toProductIds(List<CheckoutResponse.DisplayCondition> items) {
        ArrayList<Long> ids = new ArrayList<>();
        for (CheckoutResponse.DisplayCondition condition : items) {
            // Uses the condition's quote id, not a product field, and parses each string with
            // Utils.parseLongOrDefault.
            ids.add(Utils.parseLongOrDefault(condition.getQuoteId()));
        }
        return ids;
    }

    public QuoteStatusRequest toOrderModel(CheckoutResponse.CheckoutResult order) {
        List<CheckoutResponse.DisplayCondition> items = order.getDisplayConditions() != null
                ? order.getDisplayConditions()
                : new ArrayList<>();
        return new QuoteStatusRequest(order.getStatus(), order.getQuoteId(), toProductIds(items));
    }
}
