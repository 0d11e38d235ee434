/*
 * Abstract BaseCartFragment that concrete steps extend. Each must clear payment state, handle a
 * Throwable, accept CheckoutData3, and react to payment results given an UpdateCheckoutBuilder.
 */
package checkout.mvp;

import app.ui.cart.BaseCartFragment;

import allo.ua.ui.checkout.models.CheckoutData3;

import checkout.UpdateCheckoutRequest;

public abstract class CheckoutStepFragment extends BaseCartFragment {
    public abstract void clearPaymentState();

    public abstract void observePaymentResult(UpdateCheckoutRequest.UpdateCheckoutBuilder updateCheckoutBuilder);

    public abstract void onError(Throwable throwable);

    public abstract void setCheckoutData(CheckoutData3 checkoutDetails);
}
