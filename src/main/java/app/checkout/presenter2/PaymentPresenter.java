/*
 * Presenter for loyalty-card point operations during checkout, shared as one static instance. Each
 * operation builds a PaymentRequest from a status, a quote id and a card number, sends it through
 * ApiManager, and shows cart loading for the duration. Responses whose isSuccess is false are
 * dropped, and thrown errors are only logged. Successful responses update the cart item, except
 * for authFishka (cart error) and logOutFishka (cart warning). getInstance must be called again
 * after onDestroy before any request is made, because onDestroy clears both the view and the
 * disposables.
 */
package app.checkout.presenter2;

import allo.ua.AlloApplication;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.BaseResponse;
import allo.ua.ui.checkout.models.Checkout;
import allo.ua.ui.checkout.models.CheckoutResponse3;
import allo.ua.ui.checkout.models.PaymentRequest;
import allo.ua.utils.LogUtil;

import android.widget.Toast;

import checkout.mvp.DeliveryView;
import checkout.mvp.PaymentView;

import disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Single;

import delivery.FishkaStatus;

public class PaymentPresenter implements DeliveryView {
    /**
     * Kept across screens and after onDestroy; the next getInstance reuses it instead of building
     * a new one.
     */
    private static PaymentPresenter instance = null;

    /**
     * Replaced by every getInstance call and set to null by onDestroy.
     */
    private PaymentView view;

    // region Fields
    private CompositeDisposable disposables = new CompositeDisposable();

    // endregion Fields

    // region Methods
    private PaymentPresenter(PaymentView view) {
        this.view = view;
    }

    /**
     * The filter turns a response with isSuccess false into an empty result, so showResponse is
     * skipped and only hideLoading runs for it.
     */
    private void bindPaymentRequest(Single<CheckoutResponse3> paymentResultSingle) {
        disposables.add(paymentResultSingle
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .filter(BaseResponse::isSuccess)
                .subscribe(this::showResponse, LogUtil::logException));
    }

    /**
     * The first call builds the instance around the given view. Later calls swap in the new view
     * and restore the disposable container if onDestroy removed it.
     */
    public static PaymentPresenter getInstance(PaymentView view) {
        if (instance == null) {
            instance = new PaymentPresenter(view);
        } else {
            instance.view = view;
            if (instance.disposables == null)
                instance.disposables = new CompositeDisposable();
        }
        return instance;
    }

    private void showLoading(Disposable disposable) throws Exception {
        view.setCartLoading(true);
    }

    private void hideLoading() throws Exception {
        view.setCartLoading(false);
    }

    private void showResponse(CheckoutResponse3 response) throws Exception {
        view.showCartItem(response.getResult());
    }

    private void showErrorResponse(CheckoutResponse3 response) throws Exception {
        view.showCartError(response.getResult());
    }
    private void showWarningResponse(CheckoutResponse3 response) throws Exception {
        view.showCartWarning(response.getResult());
    }

    // endregion Methods

    // region DeliveryView

    @Override
    public void writeOffFishkaPoints(String cardNumber, Checkout checkout, String points) {
        // The status comes from the checkout, so a checkout without a status fails here.
        // generateNewFishkaCode is the one method that guards against this.
        PaymentRequest paymentRequest = new PaymentRequest(checkout.getStatus().getStaus(),
                checkout.getQuoteId(), cardNumber, points);
        bindPaymentRequest(ApiManager.getInstance().writeOffFishkaPoints(paymentRequest, view.getResponseCallback()));
    }

    @Override
    public void authFishka(String cardNumber, Checkout checkout, String quoteId) {

        PaymentRequest paymentRequest = new PaymentRequest(checkout.getStatus().getStaus(),
                quoteId, cardNumber);
        // Uses the quoteId argument rather than the checkout's own quote id, and passes a
        // successful response to showCartError.
        disposables.add(ApiManager.getInstance().authFishka(paymentRequest, view.getResponseCallback())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .filter(BaseResponse::isSuccess)
                .subscribe(this::showErrorResponse, LogUtil::logException));
    }

    @Override
    public void confirmSmsFishka(String cardNumber, Checkout checkout, String points, String smsCode) {
        PaymentRequest paymentRequest = new PaymentRequest(checkout.getStatus().getStaus(),
                checkout.getQuoteId(), cardNumber, points, smsCode);
        bindPaymentRequest(ApiManager.getInstance().confirmSmsFishka(paymentRequest, view.getResponseCallback()));
    }

    @Override
    public void logOutFishka(String cardNumber, String quoteId, FishkaStatus fishkaStatus) {
        // No request is sent for a missing or NOT_LOGGED_IN status. The view's cart is cleared
        // instead.
        if (fishkaStatus == null || fishkaStatus == FishkaStatus.NOT_LOGGED_IN) {
            view.onCartCleared();
            return;
        }
        // The status sent is the one passed in, not the checkout's.
        PaymentRequest paymentRequest = new PaymentRequest(fishkaStatus.getStaus(),
                quoteId, cardNumber);
        disposables.add(ApiManager.getInstance().logOutFishka(paymentRequest, view.getResponseCallback())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .filter(BaseResponse::isSuccess)
                .subscribe(this::showWarningResponse, LogUtil::logException));
    }

    @Override
    public void editBuyByPoints(String cardNumber, Checkout checkout) {
        PaymentRequest paymentRequest = new PaymentRequest(checkout.getStatus().getStaus(), checkout.getQuoteId(), cardNumber);
        bindPaymentRequest(ApiManager.getInstance().editBuyByPoints(paymentRequest, view.getResponseCallback()));
    }

    @Override
    public void generateNewFishkaCode(String cardNumber, Checkout checkout, String points, String smsCode) {
        // A null checkout produces a short toast and no request.
        if (checkout == null) {
            Toast.makeText(AlloApplication.getInstance(), "FishkaCard must not be null", Toast.LENGTH_SHORT).show();
            return;
        }
        String status;
        if (checkout.getStatus() != null) {
            status = checkout.getStatus().getStaus();
        } else {
            // A checkout without a status sends an empty status string.
            status = "";
        }
        PaymentRequest paymentRequest = new PaymentRequest(status, checkout.getQuoteId(), cardNumber, points, smsCode);
        bindPaymentRequest(ApiManager.getInstance().generateNewFishkaCode(paymentRequest, view.getResponseCallback()));
    }

    @Override
    public void onDestroy() {
        // Pending requests are disposed so their callbacks cannot reach a view that is being
        // cleared. A second call finds disposables null and only clears the view.
        if (disposables != null) {
            if (!disposables.isDisposed()) disposables.dispose();
            disposables = null;
        }
        view = null;
    }

    // endregion DeliveryView
}
