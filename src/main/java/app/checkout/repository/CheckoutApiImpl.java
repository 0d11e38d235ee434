package app.checkout.repository;

import allo.ua.data.api.ApiManager;
import allo.ua.ui.checkout.models.CheckoutResponse;

import app.error.ErrorCallback;

import checkout.LoyaltyCustomerRequest;
import checkout.mvp.CheckoutDataSource;

import pd.x;

/**
 * Implementation of CheckoutDataSource
 *<p>
 * Delegates data-fetching operations to the ApiManager singleton
 *</p>
 */
public class CheckoutApiImpl implements CheckoutDataSource {

    /**
     * Each method forwards its request and callback unchanged to a different ApiManager call. The
     * fetch names do not match the calls they make, so check the ApiManager method, not this
     * method's name, before changing one.
     */
    @Override
    public x<CheckoutResponse> fetchCheckoutInfo(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().editPointsPost2(loyaltyCustomerRequest, errorCallback);
    }

    @Override
    public x<CheckoutResponse> fetchDeliveryInfo(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().generateNewCodeLoyalty2(loyaltyCustomerRequest, errorCallback);
    }

    @Override
    public x<CheckoutResponse> fetchPaymentInfo(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().debitingPoints2(loyaltyCustomerRequest, errorCallback);
    }

    @Override
    public x<CheckoutResponse> fetchBonusInfo(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().confirmPurchasePoints2(loyaltyCustomerRequest, errorCallback);
    }

    @Override
    public x<CheckoutResponse> fetchPromoInfo(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().payWithAlloMoney(loyaltyCustomerRequest, errorCallback);
    }
}
