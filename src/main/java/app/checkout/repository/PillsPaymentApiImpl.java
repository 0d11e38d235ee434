package app.checkout.repository;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.PillsPaymentResponse;

import app.error.ErrorCallback;

import checkout.mvp.PillsPaymentRepository;

import pd.x;

/**
 * Implementation of PillsPaymentRepository
 *<p>
 * Delegates pills-payment requests to the ApiManager singleton
 *</p>
 */
public class PillsPaymentApiImpl implements PillsPaymentRepository {

    /**
     * The amount is forwarded as a float with no rounding or range check, and ApiManager's result
     * is returned as given.
     */
    @Override
    public x<PillsPaymentResponse> loadPillsPayment(float amount, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getPillsPayment2(amount, errorCallback);
    }
}
