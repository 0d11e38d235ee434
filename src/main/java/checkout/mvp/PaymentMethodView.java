/*
 * Shows or hides the payment method from CheckoutData3, reports whether payment is enabled, and
 * writes the payment option with an enabled flag into a given UpdateCheckoutBuilder.
 */
package checkout.mvp;

import allo.ua.ui.checkout.models.CheckoutData3;

import checkout.UpdateCheckoutRequest;

import mvp.BaseView;

public interface PaymentMethodView extends BaseView {
    boolean isPaymentEnabled();

    void setPaymentOption(UpdateCheckoutRequest.UpdateCheckoutBuilder updateCheckoutBuilder, boolean enabled);

    void showPaymentMethod(CheckoutData3 checkoutDetails);

    void hidePaymentMethod();
}
