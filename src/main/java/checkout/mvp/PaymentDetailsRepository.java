/*
 * Requests payment details for an UpdateCheckoutRequest and an id, returning a Single of
 * CheckoutResponse2. The id is a boxed Long, so its type admits null.
 */
package checkout.mvp;

import allo.ua.ui.checkout.models.CheckoutResponse2;

import app.error.ErrorCallback;

import checkout.UpdateCheckoutRequest;

import io.reactivex.rxjava3.core.Single;

public interface PaymentDetailsRepository {
    Single<CheckoutResponse2> requestPaymentDetails(UpdateCheckoutRequest updateCheckoutRequest, Long id, ErrorCallback errorCallback);
}
