package checkout.mvp;

import allo.ua.ui.checkout.models.CheckoutResponse;

import app.error.ErrorCallback;

import checkout.LoyaltyCustomerRequest;

import pd.x;

/**
 * All five fetches take the same request and an ErrorCallback and yield an x of CheckoutResponse.
 * At this level they differ only in name.
 */
public interface CheckoutDataSource {
    x<CheckoutResponse> fetchBonusInfo(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback);

    x<CheckoutResponse> fetchCheckoutInfo(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback);

    x<CheckoutResponse> fetchDeliveryInfo(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback);

    x<CheckoutResponse> fetchPaymentInfo(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback);

    x<CheckoutResponse> fetchPromoInfo(LoyaltyCustomerRequest loyaltyCustomerRequest, ErrorCallback errorCallback);
}
