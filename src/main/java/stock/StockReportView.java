package stock;

import allo.ua.data.models.BaseResponse;

import action.ThrowingAction;

import app.error.ErrorCallback;

/**
 * The stock or price alert screen (ReportAboutInStockActivity) as StockReportPresenter drives it.
 */
public interface StockReportView {
    ThrowingAction showLoading();

    void hideLoading();

    void onWaitlistResult(String message);

    void onStockNotifyResult(boolean result);

    void onReportNetworkError();

    void onResponse(BaseResponse response);

    ErrorCallback getResponseCallback();
}
