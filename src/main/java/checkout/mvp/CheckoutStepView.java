/*
 * Contract for a step screen that shows a list of OrderResponse items and adds or removes single
 * ones. It also shows delivery options with CheckoutData, a quantity, a status, warnings, a
 * payment Discount and a CheckoutData3 result.
 */
package checkout.mvp;

import allo.ua.ui.checkout.models.CheckoutData;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.Discount;
import allo.ua.ui.checkout.models.OrderResponse;

import analytics.AnalyticsTracker;

import dagger.Lazy;

import java.util.List;

import mvp.Dismissible;

public interface CheckoutStepView extends Dismissible {
    void addOrderItem(OrderResponse orderResponse);

    /**
     * Returns a dagger Lazy, so the AnalyticsTracker is created on the first get() and reused by
     * that Lazy afterwards.
     */
    Lazy<AnalyticsTracker> getAnalyticsProvider();

    void removeOrderItem(OrderResponse orderResponse);

    void showCheckoutResult(CheckoutData3 checkoutDetails);

    void showDeliveryOptions(CheckoutData checkoutData, List<OrderResponse> list);

    void showItems(List<OrderResponse> list);

    void showPaymentResult(Discount discount);

    void showQuantity(int quantity);

    void showStatus(String status);

    void showWarnings(List<String> list);
}
