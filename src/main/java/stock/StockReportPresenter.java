package stock;

/**
 * Sends an alert request for one product: an e-mail for stock or price, or a phone for a preorder.
 */
public interface StockReportPresenter {
    void subscribeByEmail(String email, boolean followThePrice, int productId);

    void preorderByPhone(String phone, int productId);
}
