package app.checkout.repository;

import allo.ua.data.api.ApiManager;
import allo.ua.ui.checkout.models.ContentResponse;
import allo.ua.ui.checkout.models.ResultWrapper;

import app.error.ErrorCallback;

import checkout.mvp.CheckoutRepository;

import io.reactivex.rxjava3.core.Single;

/**
 * Checkout repository implementation that uses ApiManager for data fetching.
 */
public class CartApiImpl implements CheckoutRepository {

    /**
     * Loads the loyalty tooltip content from ApiManager.
     */
    @Override
    public Single<ResultWrapper> loadLoyaltyTooltipContent(final ErrorCallback errorCallback) {
        return ApiManager.getInstance().getLoyaltyTooltipContent(errorCallback);
    }

    /**
     * The code is passed on unchanged as the page-view argument.
     */
    @Override
    public Single<ContentResponse> loadPageView(final String code, final ErrorCallback errorCallback) {
        return ApiManager.getInstance().getPageView(code, errorCallback);
    }
}
