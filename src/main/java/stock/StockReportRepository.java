package stock;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.BaseResponse;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Single;

/**
 * The alert requests of ReportAboutInStockActivity: a stock alert (or a preorder) adds the product
 * to the customer's waitlist, a price alert follows the price for an e-mail.
 */
public class StockReportRepository {
    public Single<BaseResponse> addToWaitlist(int productId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().addInStockNotification(String.valueOf(productId), errorCallback);
    }

    public Single<BaseResponse> followPrice(int productId, String email, ErrorCallback errorCallback) {
        return ApiManager.getInstance().followPrice(productId, email, errorCallback);
    }
}
