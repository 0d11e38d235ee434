/*
 * Declares the checkout's loyalty-point operations. Each takes a LoyaltyCustomerRequest and an
 * ErrorCallback and returns an RxJava Single, which emits exactly one CheckoutResponse or an
 * error. Payment with money uses the same request and response types as the point operations.
 */
package checkout.mvp;

import allo.ua.ui.checkout.models.CheckoutResponse;

import app.error.ErrorCallback;

import checkout.LoyaltyCustomerRequest;

import io.reactivex.rxjava3.core.Single;

public interface CheckoutDataSource {
    Single<CheckoutResponse> confirmPurchasePoints(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback);

    Single<CheckoutResponse> editPoints(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback);

    Single<CheckoutResponse> generateNewLoyaltyCode(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback);

    Single<CheckoutResponse> debitPoints(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback);

    Single<CheckoutResponse> payWithAlloMoney(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback);
}
