/*
 * Loads one seller's info by partner id as an RxJava Single that emits once.
 */
package contract;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Single;

import partner.PartnerInfoResponse;

/**
 * The page of one seller.
 */
public interface ResultSource {
    Single<PartnerInfoResponse> load(int partnerId, ErrorCallback errorCallback);
}
