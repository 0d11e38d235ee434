package checkout.mvp;

import allo.ua.data.models.PillsPaymentResponse;

import app.error.ErrorCallback;

import pd.x;

public interface PillsPaymentRepository {
    /**
     * amount is a float, so fractional sums carry binary rounding; for example, 0.1f is not exact.
     */
    x<PillsPaymentResponse> loadPillsPayment(float amount, ErrorCallback errorCallback);
}
