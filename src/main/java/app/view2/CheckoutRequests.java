/*
 * Declares the checkout calls a caller can start. Each takes an ErrorCallback, and Completable is
 * used where only completion matters.
 */
package app.view2;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface CheckoutRequests {

    Completable fetchCart(ErrorCallback errorCallback);

    Completable fetchDelivery(ErrorCallback errorCallback);

    Single<Boolean> checkCoupon(ErrorCallback errorCallback);

    Observable<String> submitAddress(String code, ErrorCallback errorCallback);
}
