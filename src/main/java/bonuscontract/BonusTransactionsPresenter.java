package bonuscontract;

/**
 * Loads a customer's bonus transactions for {@link BonusTransactionsView}.
 */
public interface BonusTransactionsPresenter {
    /** A customer given to the screen; it is loaded instead of the one passed to loadTransactions. */
    void setUserId(String userId);

    void loadTransactions(String customerId);

    void onDestroy();
}
