/*
 * Drives checkout updates and routes their outcome to the view. updateCheckout sends the request
 * with the cached order id; the view's showRetry runs when the request is subscribed and its
 * dialog is dismissed when the request ends. A response with errors shows those errors. A response
 * for an unplaced order replaces the cached checkout data, order id and city. A placed order
 * stores the city, clears the cart, and opens either the payment-method screen or the empty state.
 * Failures are shown and logged one throwable at a time.
 */
package app.checkout.presenter2;

import app.cart.CartRepository;
import app.shop.CityShopState;

import allo.ua.data.models.GooglePayData;
import allo.ua.data.models.LiqPayData;
import allo.ua.data.models.MasterpassPayData;
import allo.ua.data.models.MonobankData;
import allo.ua.data.models.PrivatpartlyData;
import allo.ua.data.models.WayForPayData;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.CheckoutResponse2;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.util.Pair;

import analytics.AnalyticsTracker;

import app.analytics2.DorsalinTracker;
import app.logging.Logger;
import app.prefs.AppPrefs;

import com.google.gson.Gson;

import checkout.UpdateCheckoutRequest;
import checkout.mvp.CheckoutResultView;
import checkout.mvp.InstallmentView;
import checkout.mvp.PaymentDetailsRepository;

import disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import options.CheckoutStep;

public class GeneralCheckoutPresenter implements InstallmentView {

    private final CheckoutResultView view;

    private final PaymentDetailsRepository repository;

    private final AnalyticsTracker analytics;

    /**
     * Latest checkout result for an order not yet placed, replaced on each successful update
     * without errors.
     */
    private CheckoutData3 checkoutData;

    /**
     * Null until the first successful unplaced-order response; afterwards it is sent with every
     * request.
     */
    private Long orderId;

    /**
     * Starts at 0 and keeps its last value when a response carries no city, so 0 is stored in
     * preferences if no response ever had one.
     */
    private int selectedCityId;
    
    private CompositeDisposable disposables = new CompositeDisposable();

    @Deprecated
    private Map<String, Pair<Integer, Integer>> paymentPairCache = new HashMap<>();

    // region Methods
    public GeneralCheckoutPresenter(CheckoutResultView view,
                                    PaymentDetailsRepository paymentDetailsRepository, AnalyticsTracker sharedAnalyticsTracker) {
        this.view = view;
        this.repository = paymentDetailsRepository;
        this.analytics = sharedAnalyticsTracker;
    }

    /**
     * Flattens the two-level map into typed payment models. Each inner value is serialized back to
     * JSON and parsed as the class picked by its key, and keys with no case are skipped. For
     * example, {"p": {"liqpay_data": {...}, "other": 1}} yields a list with one LiqPayData. The
     * list order follows the maps' iteration order.
     */
    private ArrayList<Object> parsePaymentMethods(Map<String, Map<String, Object>> methodMap) {
        ArrayList<Object> resultList = new ArrayList<>();
        for (Map<String, Object> method : methodMap.values()) {
            for (Map.Entry<String, Object> entry : method.entrySet()) {

                // The JSON round trip turns the untyped map value into the model class that Gson
                // fills by field name.
                Gson gson = new Gson();
                String json = gson.toJson(entry.getValue());

                final String methodKey = entry.getKey();
                switch (methodKey) {
                    case "privatpartly_data":
                        resultList.add(gson.fromJson(json, PrivatpartlyData.class));
                        break;
                    case "wayforpay_data":
                        resultList.add(gson.fromJson(json, WayForPayData.class));
                        break;
                    case "masterpass_data":
                        resultList.add(gson.fromJson(json, MasterpassPayData.class));
                        break;
                    case "monobank_data":
                        resultList.add(gson.fromJson(json, MonobankData.class));
                        break;
                    case "googlepay_data":
                        resultList.add(gson.fromJson(json, GooglePayData.class));
                        break;
                    case "liqpay_data":
                        resultList.add(gson.fromJson(json, LiqPayData.class));
                        break;
                }
            }
        }
        return resultList;
    }

    /**
     * Runs through doOnSubscribe before the request starts; the disposable argument is not used.
     */
    private void onRequestStart(Disposable disposable) throws Exception {
        view.showRetry();
    }

    private void onUpdateSuccess(CheckoutResponse2 response) throws Exception {

        // A response with errors never updates the cached state: the checkout data is shown first
        // only when a mini-cart summary exists, and then the error list is shown.
        if (response.getResult().getErrors() != null && !response.getResult().getErrors().isEmpty()) {
            if (!response.getResult().getErrors().isEmpty()) {
                if (response.getResult().getMiniCartSummary() != null) {
                    view.showCheckoutData(response.getResult());
                }
                view.showTransactionList(response.getResult().getErrors());
            }
        } else {
            // The order is still open, so the result is cached and the next request carries its
            // order id.
            if (!response.getResult().isOrderPlaced()) {
                // save data to cache
                Logger.info("---updateCheckout success: " + response.getResult());

                checkoutData = response.getResult();
                orderId = response.getResult().getOrderId();
                if (response.getResult().getCustomerData().getCity() != null) {
                    selectedCityId = response.getResult().getCustomerData().getCity().getValue();
                }

                view.showCheckoutData(response.getResult());
                DorsalinTracker.INSTANCE.trackOrderResponse(response.getResult());
            } else {
                // The city is saved before showOrderResult clears the basket and cart id.
                AppPrefs.getInstance().setCityId(selectedCityId);
                showOrderResult(response);
            }
        }
    }

    /**
     * The request may be null when called from refreshCheckout, hence the null check before
     * isSubmitOrder.
     */
    private void onUpdateError(UpdateCheckoutRequest request, Throwable t) throws Exception {
        Logger.debug("---updateCheckout error: " + t);

        // A CompositeException is unpacked so the view shows, and the log records, each inner
        // failure separately.
        if (t instanceof CompositeException) {
            CompositeException exception = (CompositeException) t;
            for (Throwable throwable : exception.getExceptions()) {
                view.showError(throwable);
                LogUtil.logThrowableWithTag(GeneralCheckoutPresenter.class.getSimpleName(), throwable);
            }
        } else {
            view.showError(t);
            LogUtil.logThrowableWithTag(GeneralCheckoutPresenter.class.getSimpleName(), t);
        }

        // For a failed order submission, the view's showSuccess still runs after the errors are
        // shown.
        if (request != null && request.isSubmitOrder()) {
            view.showSuccess();
        }
    }

    private void showOrderResult(CheckoutResponse2 response) {
        // The order is placed: publish the result, clear the cached basket and reset the cart id
        // before choosing the next screen.
        CityShopState.checkoutLiveData.postValue(response.getResult());
        CartRepository.INSTANCE.clearBasketCache();
        Utils.setCartId(AppPrefs.defaultId);
        // With no processing-payment data there is nothing to pay for, so the empty state is
        // shown. Otherwise the parsed methods go to navigateToTransactions. The order is tracked
        // on both paths.
        if (response.getResult().getProcessingPayment() == null || response.getResult().getProcessingPayment().isEmpty()) {
            view.showEmptyState();
            DorsalinTracker.INSTANCE.trackOrderResponse(response.getResult());
            return;
        }
        ArrayList<Object> list = parsePaymentMethods(response.getResult().getProcessingPayment());
        view.navigateToTransactions(list);
        DorsalinTracker.INSTANCE.trackOrderResponse(response.getResult());
    }

    // endregion Methods

    // region CheckoutPresenter
    private Long getOrderId() {
        return orderId;
    }

    @Override
    public void refreshCheckout() {
        // A null request asks for fresh details with only the cached order id.
        updateCheckout(null);
    }

    @Override
    public void onStepSelected(CheckoutStep step) {
    }

    @Override
    public void updateCheckout(UpdateCheckoutRequest request) {
        Logger.info("---updateCheckout send request: " + request);
        // The order id is read when the call is made, so the first request goes out with null.
        // doFinally dismisses the dialog on success, on error and on disposal alike.
        disposables.add(repository.requestPaymentDetails(request, getOrderId(), view.getResponseCallback())
                .doOnSubscribe(this::onRequestStart)
                .doFinally(view::dismissDialog)
                .subscribe(this::onUpdateSuccess,
                        (Throwable throwable) -> this.onUpdateError(request, throwable)));
    }

    // endregion CheckoutPresenter
}
