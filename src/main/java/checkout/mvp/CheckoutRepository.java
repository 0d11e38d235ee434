package checkout.mvp;

import allo.ua.ui.checkout.models.ContentResponse;
import allo.ua.ui.checkout.models.ResultWrapper;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Single;

/**
 * Both loads take an ErrorCallback. Only the page-view load needs a code.
 */
public interface CheckoutRepository {
    Single<ResultWrapper> loadLoyaltyTooltipContent(ErrorCallback errorCallback);

    Single<ContentResponse> loadPageView(String code, ErrorCallback errorCallback);
}
