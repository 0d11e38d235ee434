/*
 * Shows one checkout order through an OrderView and tracks whether the user picked shipping and
 * payment. bindOrder keeps the order and pushes its label, item count, total, products, default
 * methods, credit, bill and visa data, errors and notifications to the view. The select and clear
 * methods change the user-choice flags on the stored shipping or payment data, then call
 * view.onEditorDone. They act only when the matching method list reports isUpdated and the given
 * text is non-empty. isShippingUserChoice and isPaymentUserChoice read those flags back.
 */
package app.checkout.presenter;

import allo.ua.ui.checkout.models.CartProduct;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.ui.checkout.models.PaymentData;
import allo.ua.utils.Utils;

import java.util.Iterator;

import checkout.mvp.CartView;
import checkout.mvp.OrderView;

/**
 * Holds the order from the last bindOrder. Every other CartView method dereferences it, so
 * bindOrder must run first or they throw NullPointerException.
 */
public class CheckoutPresenter implements CartView {
    /**
     * bindOrder stores the caller's object itself, not a copy, so the setUserChoice calls below
     * change that same OrderResponse.
     */
    private OrderResponse order;
    private OrderView view;

    public CheckoutPresenter(OrderView orderView) {
        this.view = orderView;
    }

    /**
     * Adds getQuantity over every product and casts each running sum to int. For example,
     * quantities 2, 1 and 3 give 6, which bindOrder passes to showExpandHeader.
     */
    private int sumItemQuantities(OrderResponse orderResponse) {
        Iterator<CartProduct> it = orderResponse.getProductList().getProducts().iterator();
        int count = 0;
        while (it.hasNext()) {
            count = (int) (count + it.next().getQuantity());
        }
        return count;
    }

    @Override // checkout.mvp.CartView
    public void refreshShipping() {
        // Only tells the view to refresh; unlike selectDelivery it leaves the shipping choice flag
        // as it is.
        if (this.order.getShipping().getShippingMethods().isUpdated()) {
            this.view.onEditorDone();
        }
    }

    /**
     * Has no null checks of its own; bindOrder calls it only after checking that the additional
     * details and their credit are non-null.
     */
    private PaymentData.PaymentDetails.CreditData getCreditData() {
        return this.order.getPayment().getAdditional().getCredit();
    }

    @Override // checkout.mvp.CartView
    public boolean isShippingUserChoice() {
        // A null shipping gives false here instead of throwing, but refreshShipping and
        // selectDelivery dereference shipping without this check.
        return this.order.getShipping() != null && this.order.getShipping().isUserChoice();
    }

    @Override // checkout.mvp.CartView
    public boolean isPaymentUserChoice() {
        return this.order.getPayment() != null && this.order.getPayment().isUserChoice();
    }

    @Override // checkout.mvp.CartView
    public void clearPaymentChoice(String text) {
        // Null or empty text is ignored. Otherwise the payment choice is cleared, which makes
        // isPaymentUserChoice false.
        if (this.order.getPayment().getPaymentMethods().isUpdated()) {
            // The text is checked only inside the isUpdated branch, so when the payment methods
            // are not updated nothing happens whatever the text is.
            if (Utils.isNullOrEmpty(text)) {
                return;
            }
            this.order.getPayment().setUserChoice(false);
            this.view.onEditorDone();
        }
    }

    @Override // checkout.mvp.CartView
    public void selectDelivery(String text) {
        // Only the presence of text matters; the text itself is never stored. With no updated
        // shipping methods, or with null or empty text, neither the flag nor the view is touched.
        if (this.order.getShipping().getShippingMethods().isUpdated()) {
            if (Utils.isNullOrEmpty(text)) {
                return;
            }
            // Sets the shipping flag that isShippingUserChoice reads.
            this.order.getShipping().setUserChoice(true);
            this.view.onEditorDone();
        }
    }

    @Override // checkout.mvp.CartView
    public void selectPayment(String text) {
        // Same gating as selectDelivery, applied to the payment methods list.
        if (this.order.getPayment().getPaymentMethods().isUpdated()) {
            if (Utils.isNullOrEmpty(text)) {
                return;
            }
            // Sets the payment flag that isPaymentUserChoice reads; clearPaymentChoice clears it again.
            this.order.getPayment().setUserChoice(true);
            this.view.onEditorDone();
        }
    }

    @Override // checkout.mvp.CartView
    public void bindOrder(OrderResponse orderResponse) {
        this.order = orderResponse;
        // The numeric order id is turned into a string for the label; the seller must be non-null
        // here.
        this.view.showOrderLabel(String.valueOf(orderResponse.getNumberId()), orderResponse.getSeller().getName());
        this.view.showExpandHeader(sumItemQuantities(orderResponse), orderResponse.getOrderSum());
        this.view.setOrderItems(this.order.getProductList().getProducts());
        this.view.setDefaultPaymentMethod(this.order.getPayment());
        this.view.setDefaultDeliveryMethod(this.order.getShipping());
        this.view.showLastItemInfo(this.order.getProductList().getProducts(), this.order.getShipping());
        // additional may be null; it is read once and reused for the credit, bill and visa values
        // below.
        PaymentData.PaymentDetails additional = this.order.getPayment().getAdditional();
        // Credit data goes to the view only when both additional and its credit exist; otherwise
        // the view receives null.
        if (additional != null && additional.getCredit() != null) {
            this.view.setCreditData(getCreditData());
        } else {
            this.view.setCreditData(null);
        }
        // Bill and visa data likewise fall back to null when there are no additional details.
        PaymentData.PaymentDetails.BillInfo billData = additional != null ? additional.getBill() : null;
        this.view.setBillData(billData);
        this.view.showDontCallMe(this.order.getNotCallMe(), this.order.getOrderProcessingAcceleration(), additional != null ? additional.getVisa() : null, this.order.getQuoteId());
        // Errors and notifications both come from the product list, which bindOrder already
        // dereferenced above.
        this.view.setOrdersErrors(this.order.getProductList().getErrors());
        this.view.setOrdersNotification(this.order.getProductList().getNotifications());
    }
}
