package app.checkout.repository;

import allo.ua.data.api.ApiManager;
import allo.ua.ui.checkout.models.CheckoutResponse2;

import app.error.ErrorCallback;

import checkout.UpdateCheckoutRequest;
import checkout.mvp.PaymentDetailsRepository;

import io.reactivex.rxjava3.core.Single;

/**
 * Implementation of PaymentDetailsRepository
 *<p>
 * Performs the update-checkout API call via ApiManager and returns
 * its CheckoutResponse2 result
 *</p>
 */
public class OrderApiImpl implements PaymentDetailsRepository {

    public static boolean enabled;

    /**
     * orderId is a boxed Long and is forwarded unchanged, so null reaches ApiManager as is.
     */
    @Override
    public Single<CheckoutResponse2> requestPaymentDetails(UpdateCheckoutRequest updateCheckoutRequest, Long orderId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().updateCheckout(updateCheckoutRequest, orderId, errorCallback);
    }
}
