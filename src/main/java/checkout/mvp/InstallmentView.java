/*
 * Callbacks that refresh the checkout, send an UpdateCheckoutRequest, and react when a
 * CheckoutStep is selected.
 */
package checkout.mvp;

import checkout.UpdateCheckoutRequest;

import options.CheckoutStep;

import mvp.BaseView;

public interface InstallmentView extends BaseView {
    void refreshCheckout();

    void updateCheckout(UpdateCheckoutRequest updateCheckoutRequest);

    void onStepSelected(CheckoutStep step);
}
