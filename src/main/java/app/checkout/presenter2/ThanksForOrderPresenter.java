/*
 * Loads a payment object for the order total and hands it to OptionsView as a one-item option
 * list. showTotalPrice subscribes to the repository, showing loading on subscribe and hiding it in
 * doFinally. The response's result map is re-read with Gson as LiqPayData. onDestroy disposes the
 * subscription and drops the view.
 */
package app.checkout.presenter2;

import allo.ua.data.models.LiqPayData;
import allo.ua.data.models.PillsPaymentResponse;
import allo.ua.utils.LogUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import checkout.mvp.OptionsView;
import checkout.mvp.PillsPaymentRepository;
import checkout.mvp.TotalView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class ThanksForOrderPresenter implements TotalView {
    private final PillsPaymentRepository repository;
    private CompositeDisposable disposables = new CompositeDisposable();
    private OptionsView view;


    public ThanksForOrderPresenter(PillsPaymentRepository repository, OptionsView view) {
        this.repository = repository;
        this.view = view;
    }


    private void showProgress(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideProgress() throws Exception {
        view.hideLoading();
    }

    private void onPaymentResponse(PillsPaymentResponse response) throws Exception {
        ArrayList<Object> options = new ArrayList<>();
        Map resultMap = response.getResult();
        Gson gson = new Gson();
        // The untyped result map is written to JSON and parsed back, which maps its keys onto
        // LiqPayData fields through Gson.
        String jsonString = gson.toJson(resultMap);
        LiqPayData pillsPayData = gson.fromJson(jsonString, LiqPayData.class);
        options.add(pillsPayData);
        view.onOptionsLoaded(options);
    }

    private static void onPaymentError(Throwable error) throws Exception {
        // Errors are only logged; the view receives no options and no error.
        LogUtil.logThrowableWithTag("ThanksForOrderPresenter -> getPaymentObject()", error);
    }

    @Override
    public void showTotalPrice(float totalPrice) {
        disposables.add(repository.loadPillsPayment(totalPrice, view.getResponseCallback())
                .doOnSubscribe(this::showProgress)
                .doFinally(this::hideProgress)
                .subscribe(this::onPaymentResponse, ThanksForOrderPresenter::onPaymentError));
    }

    @Override
    public void onDestroy() {
        // Disposing before the view is cleared keeps pending callbacks from reaching it;
        // showTotalPrice must not be called after this, because disposables is then null.
        if (disposables != null) {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
            disposables = null;
        }
        view = null;
    }
}
