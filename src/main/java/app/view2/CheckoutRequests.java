package app.view2;

import app.error.ErrorCallback;

import pd.b_2;
import pd.r_2;
import pd.x;

/**
 * Checkout requests, each given an ErrorCallback by the caller.
 */
public interface CheckoutRequests {

    b_2 fetchCart(ErrorCallback errorCallback);

    b_2 fetchDelivery(ErrorCallback errorCallback);

    x<Boolean> checkCoupon(ErrorCallback errorCallback);

    r_2<String> submitAddress(String code, ErrorCallback errorCallback);
}
