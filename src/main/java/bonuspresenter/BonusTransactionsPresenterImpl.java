/*
 * BonusTransactionsPresenterImpl sends one request through ApiManager. The progress indicator
 * wraps the request, and the answer is either shown or replaced by the empty state.
 */
package bonuspresenter;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.allo_cyratec.TelsaRoTransactionsResponse;
import allo.ua.ui.profile.cabinet.models.BonusTransaction;
import allo.ua.utils.LogUtil;

import app.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import bonuscontract.BonusTransactionsPresenter;
import bonuscontract.BonusTransactionsView;

/**
 * Loads the customer's loyalty transactions (the first page, at most LIMIT rows) and shows them,
 * or the empty state when there are none or the request fails.
 */
public class BonusTransactionsPresenterImpl extends BasePresenter implements BonusTransactionsPresenter {
    /**
     * The request asks for page 1 with 100 rows per page.
     */
    private static final int LIMIT = 100;

    private final BonusTransactionsView view;
    private String userId;

    public BonusTransactionsPresenterImpl(BonusTransactionsView view) {
        this.view = view;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void loadTransactions(String customerId) {
        view.showProgress();
        // A user id set through setUserId takes precedence over customerId. The progress indicator
        // shown just above is hidden in doFinally, on success and on error alike.
        addDisposable(ApiManager.getInstance()
                .getTelsaRoTransactions(userId != null ? userId : customerId, 1, LIMIT, view.getResponseCallback())
                .doFinally(view::hideProgress)
                .subscribe(this::showResult, this::showError));
    }

    private void showResult(TelsaRoTransactionsResponse response) {
        List<BonusTransaction> transactions = new ArrayList<>();
        // Each server record is wrapped in a BonusTransaction. An empty answer leads to
        // showEmptyState.
        response.getTransactionsInfo().forEach(model -> transactions.add(new BonusTransaction(model)));
        if (transactions.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showTransactions(transactions);
        }
    }

    /**
     * A failure is logged and shows the same empty state as an empty answer, not an error message.
     */
    private void showError(Throwable throwable) {
        LogUtil.logException(throwable);
        view.showEmptyState();
    }
}
