package stock;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.exceptions.ResponseException;

import com.google.gson.JsonPrimitive;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * A price alert reports the server's response as it is; a stock alert reports whether it was
 * accepted; a preorder by phone reports the waitlist message ("add_to_awaiting" or the server's
 * error). A refusal from the server is shown with the server's error; a request that fails
 * before an answer reports a network error.
 */
public class StockReportPresenterImpl implements StockReportPresenter {
    private final StockReportRepository repository;
    private final StockReportView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public StockReportPresenterImpl(StockReportRepository repository, StockReportView view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void subscribeByEmail(String email, boolean followThePrice, int productId) {
        if (followThePrice) {
            send(repository.followPrice(productId, email, view.getResponseCallback()), view::onResponse);
        } else {
            send(repository.reportInStock(productId, email, view.getResponseCallback()),
                    response -> view.onStockNotifyResult(response.isSuccess()));
        }
    }

    @Override
    public void preorderByPhone(String phone, int productId) {
        send(repository.addToWaitlist(productId, phone, view.getResponseCallback()),
                response -> view.onWaitlistResult(response.isSuccess() ? "add_to_awaiting" : response.getError()));
    }

    private void send(Single<BaseResponse> request, io.reactivex.rxjava3.functions.Consumer<BaseResponse> onResult) {
        view.showLoading();
        disposables.add(request
                .doFinally(view::hideLoading)
                .subscribe(onResult, error -> {
                    if (error.getCause() instanceof ResponseException) {
                        BaseResponse refusal = new BaseResponse();
                        refusal.setError(new JsonPrimitive(error.getCause().getMessage()));
                        view.onResponse(refusal);
                    } else {
                        view.onReportNetworkError();
                    }
                }));
    }
}
