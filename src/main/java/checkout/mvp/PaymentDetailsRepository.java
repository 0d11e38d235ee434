package checkout.mvp;

import allo.ua.ui.checkout.models.PaymentDetailsResponse;

import app.error.ErrorCallback;

import checkout.UpdateCheckoutRequest;

import io.reactivex.rxjava3.core.Single;

public interface PaymentDetailsRepository {
    /**
     * id is a boxed Long, so null compiles as an argument.
     */
    Single<PaymentDetailsResponse> requestPaymentDetails(UpdateCheckoutRequest updateCheckoutRequest, Long id, ErrorCallback errorCallback);
}
