package checkout.mvp;

import allo.ua.ui.checkout.models.CheckoutDetails;

import checkout.UpdateCheckoutRequest;

import mvp.BaseView;

public interface PaymentMethodView extends BaseView {
    boolean isPaymentEnabled();

    /**
     * enabled travels with the builder, while isPaymentEnabled reads the view's own state back.
     */
    void setPaymentOption(UpdateCheckoutRequest.UpdateCheckoutBuilder updateCheckoutBuilder, boolean enabled);

    void showPaymentMethod(CheckoutDetails checkoutDetails);

    void hidePaymentMethod();
}
