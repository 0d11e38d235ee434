package checkout.mvp;

import allo.ua.ui.checkout.models.ContentResponse;
import allo.ua.ui.checkout.models.ResultWrapper;

import app.error.ErrorCallback;

import pd.x;

/**
 * Both loads take an ErrorCallback. Only the status load needs an id.
 */
public interface CheckoutRepository {
    x<ResultWrapper> loadCheckoutInfo(ErrorCallback errorCallback);

    x<ContentResponse> loadOrderStatus(String id, ErrorCallback errorCallback);
}
