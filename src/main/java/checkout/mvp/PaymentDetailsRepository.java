package checkout.mvp;

import allo.ua.ui.checkout.models.PaymentDetailsResponse;

import app.error.ErrorCallback;

import checkout.UpdateCheckoutRequest;

import pd.x;

public interface PaymentDetailsRepository {
    /**
     * id is a boxed Long, so null compiles as an argument.
     */
    x<PaymentDetailsResponse> requestPaymentDetails(UpdateCheckoutRequest updateCheckoutRequest, Long id, ErrorCallback errorCallback);
}
