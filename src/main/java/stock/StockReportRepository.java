package stock;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.BaseResponse;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Single;

/**
 * The alert requests of ReportAboutInStockActivity, each with what its form collects: a stock alert
 * for an e-mail, a preorder that adds the product to the waitlist for a phone, a price alert that
 * follows the price for an e-mail.
 */
public class StockReportRepository {
    public Single<BaseResponse> reportInStock(int productId, String email, ErrorCallback errorCallback) {
        return ApiManager.getInstance().reportInStockProduct(productId, email, errorCallback);
    }

    public Single<BaseResponse> addToWaitlist(int productId, String phone, ErrorCallback errorCallback) {
        return ApiManager.getInstance().addInStockNotification(String.valueOf(productId), phone, errorCallback);
    }

    public Single<BaseResponse> followPrice(int productId, String email, ErrorCallback errorCallback) {
        return ApiManager.getInstance().followPrice(productId, email, errorCallback);
    }
}
