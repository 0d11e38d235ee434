package checkout.mvp;

import androidx.lifecycle.ViewModel;

import allo.ua.ui.checkout.models.CheckoutDetails;

import checkout.UpdateCheckoutRequest;

/**
 * Subclasses supply all four operations. No state is kept at this level.
 */
public abstract class CheckoutViewModel extends ViewModel {
    public abstract void clearPaymentState();

    public abstract void observePaymentResult(UpdateCheckoutRequest.UpdateCheckoutBuilder updateCheckoutBuilder);

    public abstract void onError(Throwable throwable);

    public abstract void setCheckoutData(CheckoutDetails checkoutDetails);
}
