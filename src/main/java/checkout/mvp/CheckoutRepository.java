package checkout.mvp;

import allo.ua.ui.checkout.models.ContentResponse;
import allo.ua.ui.checkout.models.ResultWrapper;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Single;

/**
 * Both loads take an ErrorCallback. Only the status load needs an id.
 */
public interface CheckoutRepository {
    Single<ResultWrapper> loadLoyaltyTooltipContent(ErrorCallback errorCallback);

    Single<ContentResponse> loadOrderStatus(String id, ErrorCallback errorCallback);
}
