/*
 * Loads a PillsPaymentResponse for a float amount as a Single, taking an ErrorCallback alongside.
 */
package checkout.mvp;

import allo.ua.data.models.PillsPaymentResponse;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Single;

public interface PillsPaymentRepository {
    Single<PillsPaymentResponse> loadPillsPayment(float amount, ErrorCallback errorCallback);
}
