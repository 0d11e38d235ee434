/*
 * Returns the server call as a Single without any schedulers, so the caller chooses the threads
 * and subscribes.
 */
package interactor;

import allo.ua.data.api.ApiManager;

import app.error.ErrorCallback;

import contract.ResultSource;

import io.reactivex.rxjava3.core.Single;

import partner.PartnerInfoResponse;

/**
 * A seller's page from the server.
 */
public class RatingInteractor implements ResultSource {
    @Override
    public Single<PartnerInfoResponse> load(int partnerId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getPartnerInfo(partnerId, errorCallback);
    }
}
