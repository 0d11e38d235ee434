/*
 * Renders checkout step 2 from a CheckoutData3 kept in the order field, and reports whether any
 * order has shipping field errors. showPaymentMethod stores the data and, only on step 2, shows
 * the count, quote ids, first order with an issue, totals, discount and the first telephone error.
 * isPaymentEnabled, hidePaymentMethod and setPaymentOption read the order stored by
 * showPaymentMethod. Of these, only setPaymentOption skips its work when no order is stored.
 */
package app.checkout.presenter2;

import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.utils.CollectionUtils;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import checkout.UpdateCheckoutRequest;
import checkout.mvp.CheckoutStepView;
import checkout.mvp.PaymentMethodView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class DeliveryPresenter implements PaymentMethodView {
    CompositeDisposable disposables = new CompositeDisposable();
    private CheckoutData3 order;
    private final CheckoutStepView view;

    public DeliveryPresenter(CheckoutStepView view) {
        this.view = view;
    }

    /**
     * Its only caller passes a non-empty list, so get(0) exists; a null first entry is skipped.
     */
    private void showFirstItem(List<OrderResponse> items) {
        OrderResponse first = items.get(0);
        if (first != null) {
            view.addOrderItem(first);
        }
    }

    private void showSelectedItem(List<OrderResponse> orders) {
        // Shows only the first order for which hasAnyIssue is true; if none qualifies, nothing is
        // added.
        OrderResponse item = CollectionUtils.findFirst(orders, OrderResponse::hasAnyIssue);
        if (item != null) {
            view.addOrderItem(item);
        }
    }

    private void showTotals() {
        view.showDeliveryOptions(order.getMiniCartSummary(), order.getOrders());
    }

    private void showItems() {
        List<OrderResponse> orders = order.getOrders();
        if (orders == null) return;

        // Every order is removed from the view before showSelectedItem runs, so at most one of
        // these orders is added back.
        view.showQuantity(orders.size());
        view.showWarnings(extractNames(orders));

        for (OrderResponse item : orders) {
            view.removeOrderItem(item);
        }

        showSelectedItem(orders);
    }

    private List<String> extractNames(List<OrderResponse> orders) {
        List<String> names = new ArrayList<>();
        for (OrderResponse order : orders) {
            // The warnings are the orders' quote ids, one per order in list order.
            names.add(order.getQuoteId());
        }
        return names;
    }

    @Override
    public boolean isPaymentEnabled() {
        // Null entries are skipped. For example, with three orders where only the second has
        // shipping field errors, that order is shown and added, and the method returns true; with
        // none, it returns false and the view is untouched.
        List<OrderResponse> cartMapItems = order.getOrders();
        List<OrderResponse> warningItems = new ArrayList<>();

        for (OrderResponse cartMapItem : cartMapItems) {
            if (cartMapItem != null && cartMapItem.hasShippingFieldErrors()) {
                warningItems.add(cartMapItem);
            }
        }

        if (warningItems.isEmpty()) return false;

        view.showItems(warningItems);
        showFirstItem(warningItems);

        return true;
    }

    @Override
    public void showPaymentMethod(CheckoutData3 order) {
        this.order = order;

        // On any other step the data is only stored.
        if (order.getCurrentStep() == 2) {
            showItems();
            if (this.order.getMiniCartSummary() != null) {
                showTotals();
            }
            view.showPaymentResult(this.order.getDiscount());

            // Only the first telephone error's message becomes the status.
            List<ValidationError> errors = order.getCustomerData().getTelephone().getErrors();

            if (errors != null && !errors.isEmpty()) {
                view.showStatus(errors.get(0).getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Disposes at most once and then drops the container, so a second call does nothing.
        if (disposables != null) {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
            disposables = null;
        }
    }

    @Override
    public void hidePaymentMethod() {
        view.showCheckoutResult(order);
    }

    @Override
    public void setPaymentOption(UpdateCheckoutRequest.UpdateCheckoutBuilder request, boolean selected) {
        if (order != null) {
            // The stored discount is copied into the builder whether or not the option is
            // selected; usage is tracked only when selected and the provider returns a tracker.
            request.discount(order.getDiscount());

            if (selected && view.getAnalyticsProvider().get() != null) {
                ((AnalyticsTracker) view.getAnalyticsProvider().get()).trackDiscountUsage(order.getDiscount());
            }
        }
    }
}
