package app.checkout.repository;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.PillsPaymentResponse;

import app.error.ErrorCallback;

import checkout.mvp.PillsPaymentRepository;

import io.reactivex.rxjava3.core.Single;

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
    public Single<PillsPaymentResponse> loadPillsPayment(float amount, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getPillsPayment(amount, errorCallback);
    }
}
