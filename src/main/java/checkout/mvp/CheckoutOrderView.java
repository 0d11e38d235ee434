/*
 * View contract that combines dismissal from Dismissible and loading control from LoadingView. Its
 * callbacks show a list of CheckoutResult items with enabled and expanded flags and a selected
 * entry, select one item, show an error or message, and request an SMS code.
 */
package checkout.mvp;

import allo.ua.ui.checkout.models.CheckoutResponse;

import app.callbacks.LoadingView;

import java.util.List;

import mvp.Dismissible;

public interface CheckoutOrderView extends Dismissible, LoadingView {
    void requestSmsCode();

    void showDefaultLoading();

    void selectOrderItem(CheckoutResponse.CheckoutResult checkoutResult);

    void showOrderError(String message);

    void showOrderItems(List<CheckoutResponse.CheckoutResult> results, boolean enabled, boolean expanded, CheckoutResponse.CheckoutResult selectedResult);

    void showOrderMessage(String message);
}
