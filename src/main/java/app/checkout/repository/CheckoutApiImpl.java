/*
 * Adapts the CheckoutDataSource loyalty and payment operations onto the ApiManager singleton. The
 * class holds no state, so each call fetches the singleton afresh and hands back ApiManager's
 * Single as it is, adding no scheduling, retries or mapping. Any error reporting goes through the
 * ErrorCallback the caller supplies.
 */
package app.checkout.repository;

import allo.ua.data.api.ApiManager;
import allo.ua.ui.checkout.models.CheckoutResponse;

import app.error.ErrorCallback;

import checkout.LoyaltyCustomerRequest;
import checkout.mvp.CheckoutDataSource;

import io.reactivex.rxjava3.core.Single;

/**
 * Implementation of CheckoutDataSource
 *<p>
 * Delegates data-fetching operations to the ApiManager singleton
 *</p>
 */
public class CheckoutApiImpl implements CheckoutDataSource {

    /**
     * Each method forwards its request and callback unchanged to the ApiManager call of the same
     * name.
     */
    @Override
    public Single<CheckoutResponse> editPoints(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().editPoints(loyaltyCustomerRequest, errorCallback);
    }

    /**
     * Takes the same LoyaltyCustomerRequest type as editPoints; only the ApiManager endpoint
     * differs.
     */
    @Override
    public Single<CheckoutResponse> generateNewLoyaltyCode(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().generateNewLoyaltyCode(loyaltyCustomerRequest, errorCallback);
    }

    @Override
    public Single<CheckoutResponse> debitPoints(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().debitPoints(loyaltyCustomerRequest, errorCallback);
    }

    /**
     * Confirmation goes through its own endpoint, and this class adds no ordering between it and
     * debitPoints.
     */
    @Override
    public Single<CheckoutResponse> confirmPurchasePoints(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().confirmPurchasePoints(loyaltyCustomerRequest, errorCallback);
    }

    /**
     * Payment also reuses the shared LoyaltyCustomerRequest, so whatever this endpoint reads must
     * be filled in on that request by the caller.
     */
    @Override
    public Single<CheckoutResponse> payWithAlloMoney(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().payWithAlloMoney(loyaltyCustomerRequest, errorCallback);
    }
}
