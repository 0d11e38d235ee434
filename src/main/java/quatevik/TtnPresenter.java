/*
 * Submits a TTN through TeldaTroApi and reports back through TtnView. Success means the response's
 * error list is empty; otherwise ErrorFormatter turns the list into one message. Any request
 * failure shows a fixed message. The request's Disposable is handed to BasePresenter through
 * addDisposable.
 */
package quatevik;

import allo.ua.data.models.teldaTro.AddTTNTeldaTroResponse;
import allo.ua.data.models.teldaTro.ErrorServiceModel;

import android.util.Log;

import app.ui.base.BasePresenter;
import allo.ua.data.api.TeldaTroApi;
import mvp.BaseView;
import app.errors.ErrorFormatter;

import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

public class TtnPresenter extends BasePresenter implements BaseView {
    /**
     * Set to null in onDestroy, while every handler below dereferences it.
     */
    private TtnView view;
    private TeldaTroApi repository;

    public TtnPresenter(
            TtnView view
    ) {
        this.view = view;
        this.repository = TeldaTroApi.getInstance();
    }

    @Override
    public void onDestroy() {
        view = null;
        super.onDestroy();
    }

    private void onRequestStarted(Disposable d) throws Exception { view.showLoading(); }
    private void onRequestFinished() throws Exception { view.hideLoading(); }

    private void onSuccessResponse(AddTTNTeldaTroResponse response) throws Exception {
        // E.g. two entries are joined by ErrorFormatter into a single string and shown as one
        // toast.
        List<ErrorServiceModel> errors = response.containerUserOrders.errors;
        if (errors.isEmpty()){
            view.onTtnAdded();
        } else {
            view.showError(ErrorFormatter.format(errors));
        }
    }

    private void onRequestError(Throwable th) throws Exception {
        // The user sees only this fixed text; the Throwable goes to the log.
        view.showError("Some error. Try later.");
        Log.i("tag", "http b2b.store.example error: " + th);
    }

    /**
     * Each call starts its own request. doFinally runs after the success or error handler returns,
     * and on disposal, so loading is hidden in every outcome.
     */
    public void submitTtn(String orderId, String ttn) {
        // Loading is shown from o when the request starts and hidden from l. Results are handled
        // on the AndroidSchedulers.mainThread() side.
        addDisposable(repository.addTtn(orderId, ttn)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> onRequestStarted(d))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onRequestFinished())
                .subscribe(response -> onSuccessResponse(response),
                        th -> onRequestError(th)));
    }
}
