/*
 * Callbacks a presenter uses to show the outcome of a checkout: CheckoutData3 details, success, an
 * empty state, an error or a retry prompt, a list of CheckoutError entries, plus dismissal and
 * navigation with an untyped transaction list.
 */
package checkout.mvp;

import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.CheckoutError;

import java.util.ArrayList;
import java.util.List;

import mvp.Dismissible;

public interface CheckoutResultView extends Dismissible {
    void dismissDialog();

    void navigateToTransactions(ArrayList<Object> transactions);

    void showCheckoutData(CheckoutData3 checkoutDetails);

    void showEmptyState();

    void showError(Throwable throwable);

    void showRetry();

    void showSuccess();

    void showTransactionList(List<CheckoutError> list);
}
