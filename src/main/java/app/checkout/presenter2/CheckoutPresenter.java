/*
 * Runs loyalty-points and payment requests through the CheckoutDataSource and feeds each
 * CheckoutResponse back into the CheckoutOrderView. Each public PaymentStepView method subscribes
 * to one interactor call. It shows a loading indicator on subscribe, hides it in doFinally whether
 * the call succeeds, fails or is disposed, and hands the response to a loaded handler. Every
 * loaded handler drops responses that failed or carry no result, and otherwise calls
 * handleResponse. That method shows notifications, may reselect an order item, and then either
 * splits the result into per-item results for the view or shows its errors. Stream errors are
 * logged and shown as a plain message.
 */
package app.checkout.presenter2;

import allo.ua.ui.checkout.models.CheckoutResponse;
import allo.ua.ui.checkout.models.CheckoutResponse.CheckoutResult;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.utils.LogUtil;

import java.util.List;

import checkout.LoyaltyCustomerRequest;
import checkout.mvp.CheckoutDataSource;
import checkout.mvp.CheckoutOrderView;
import checkout.mvp.PaymentStepView;

import app.ui.base.BasePresenter;

import checkout2.OrderItemSplitter;

import io.reactivex.rxjava3.disposables.Disposable;

public class CheckoutPresenter extends BasePresenter implements PaymentStepView {
    private CheckoutDataSource interactor;
    private CheckoutOrderView view;

    public CheckoutPresenter(CheckoutDataSource interactor, CheckoutOrderView view) {
        this.interactor = interactor;
        this.view = view;
    }

    /**
     * Shows the result's error list, but only when hasNotifications reports true; handleResponse
     * reaches it only when getErrors is non-null.
     */
    private void handleSuccessEntries(CheckoutResult data) {
        if (data.hasNotifications()) {
            showErrors(data.getErrors());
        }
    }

    // code 240001 is shown as an order error, every other code as a message
    private void showError(ValidationError error) {
        if ((int) error.getCode() == 240001)
            view.showOrderError(error.getMessage());
        else view.showOrderMessage(error.getMessage());
    }

    /**
     * Each entry goes through showError in list order, so one list can produce both order errors
     * and plain messages.
     */
    private void showErrors(List<ValidationError> messages) {
        for (ValidationError message : messages) {
            showError(message);
        }
    }

    /**
     * When the result asks for its tree to be updated, the view selects an order item using the
     * whole result.
     */
    private void showDataWarning(CheckoutResult data) {
        if (data.isUpdateTree()) {
            view.selectOrderItem(data);
        }
    }

    /**
     * Notifications use the same code routing as errors; a null or empty list shows nothing.
     */
    private void showMessages(CheckoutResult data) {
        if (data.getNotifications() != null && !data.getNotifications().isEmpty()) {
            showErrors(data.getNotifications());
        }
    }

    /**
     * Notifications and the item selection run first for every result. A result with a null error
     * list is then split into per-item results and shown with the two flags and the original
     * result. A result with any error list, even an empty one, goes to handleSuccessEntries
     * instead.
     */
    private void handleResponse(CheckoutResult data, boolean fromPreOrders, boolean showBonus) {
        showMessages(data);
        showDataWarning(data);

        if (data.getErrors() == null) {
            OrderItemSplitter splitter = new OrderItemSplitter();
            List<CheckoutResult> items = splitter.splitByItem(data);

            view.showOrderItems(
                    items,
                    fromPreOrders,
                    showBonus,
                    data
            );
        } else {
            handleSuccessEntries(data);
        }
    }

    private void onError(Throwable throwable) {
        // The simple class name is used as the log tag, and the throwable's own message is what
        // the user sees.
        LogUtil.logThrowableWithTag(getClass().getSimpleName(), throwable);
        view.showOrderMessage(throwable.getMessage());
    }

    private void onCartLoadStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onCartLoadEnd() throws Exception {
        view.hideLoading();
    }

    private void onCartLoaded(CheckoutResponse response) throws Exception {
        // Failed calls and successful ones without a result are ignored here; doFinally still
        // hides the loading indicator.
        if (!response.isSuccess() || response.getResult() == null) return;

        handleResponse(response.getResult(), false, false);
    }

    private void onDataStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onDataEnd() throws Exception {
        view.hideLoading();
    }

    private void onDataLoaded(CheckoutResponse response) throws Exception {
        if (!response.isSuccess() || response.getResult() == null) return;

        handleResponse(response.getResult(), false, false);
    }

    private void onOrderStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onOrderEnd() throws Exception {
        view.hideLoading();
    }

    private void onOrderLoaded(CheckoutResponse response) throws Exception {
        if (!response.isSuccess() || response.getResult() == null) return;

        handleResponse(response.getResult(), false, false);
    }

    private void onSaveStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Promo loads start with showDefaultLoading instead of showLoading, but end with the same
     * hideLoading.
     */
    private void onPromoLoadStart(Disposable disposable) throws Exception {
        view.showDefaultLoading();
    }

    private void onSaveEnd() throws Exception {
        view.hideLoading();
    }

    private void onPromoLoadEnd() throws Exception {
        view.hideLoading();
    }

    private void onSaveLoaded(CheckoutResponse response) throws Exception {
        if (!response.isSuccess() || response.getResult() == null) return;

        handleResponse(response.getResult(), false, false);
    }

    /**
     * Only this handler forwards the caller's fromPreOrders and showBonus flags; the other loaded
     * handlers always pass false for both.
     */
    private void onItemsLoaded(
            boolean fromPreOrders,
            boolean showBonus,
            CheckoutResponse response
    ) throws Exception {
        if (!response.isSuccess() || response.getResult() == null) return;

        handleResponse(
                response.getResult(),
                fromPreOrders,
                showBonus
        );
    }

    @Override
    public void showPaymentDetails(LoyaltyCustomerRequest request) {
        // Purchase-point confirmation does not reset the view first, unlike the debit, code
        // generation and edit calls.
        addDisposable(interactor.confirmPurchasePoints(request, view.getResponseCallback())
                .doOnSubscribe(this::onDataStart)
                .doFinally(this::onDataEnd)
                .subscribe(this::onDataLoaded, this::onError));
    }

    @Override
    public void showPaymentError(LoyaltyCustomerRequest request) {
        // The view is reset before the debit request is subscribed, so earlier state is cleared
        // even if the request then fails.
        view.reset();
        addDisposable(interactor.debitPoints(request, view.getResponseCallback())
                .doOnSubscribe(this::onOrderStart)
                .doFinally(this::onOrderEnd)
                .subscribe(this::onOrderLoaded, this::onError));
    }

    @Override
    public void hidePaymentDetails(LoyaltyCustomerRequest request) {
        view.reset();
        // Generating a new loyalty code also resets the view first and reuses the shared loading
        // and result path.
        addDisposable(interactor.generateNewLoyaltyCode(request, view.getResponseCallback())
                .doOnSubscribe(this::onSaveStart)
                .doFinally(this::onSaveEnd)
                .subscribe(this::onSaveLoaded, this::onError));
    }

    @Override
    public void updatePaymentState(LoyaltyCustomerRequest request, boolean fromPreOrders, boolean showBonus) {
        // The lambda captures both flags so they reach handleResponse when the response arrives
        // later.
        addDisposable(interactor.payWithAlloMoney(request, view.getResponseCallback())
                .doOnSubscribe(this::onPromoLoadStart)
                .doFinally(this::onPromoLoadEnd)
                .subscribe(response -> onItemsLoaded(
                        fromPreOrders,
                        showBonus,
                        response
                ), CheckoutPresenter.this::onError));
    }

    @Override
    public void showPaymentOptions(LoyaltyCustomerRequest request) {
        view.reset();
        // Editing points resets the view and then follows the same show, hide and handle sequence
        // as the other calls.
        addDisposable(interactor.editPoints(request, view.getResponseCallback())
                .doOnSubscribe(this::onCartLoadStart)
                .doFinally(this::onCartLoadEnd)
                .subscribe(this::onCartLoaded, this::onError));
    }
}
