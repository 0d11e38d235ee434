package bonuscontract;

import allo.ua.ui.profile.cabinet.models.BonusTransaction;

import app.error.ErrorCallback;

import java.util.List;

/**
 * The bonus transaction screen as its presenter sees it.
 */
public interface BonusTransactionsView {
    void showProgress();

    void hideProgress();

    void showTransactions(List<BonusTransaction> transactions);

    void showEmptyState();

    ErrorCallback getResponseCallback();
}
