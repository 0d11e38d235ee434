package listener;

import allo.ua.data.models.cart.ProductAkaItem;

/**
 * What a basket row asks of its screen: a quantity changed by one or typed, the line removed, the
 * product opened. The quantity callbacks answer the quantity the row shows meanwhile.
 */
public interface CartItemListener {
    int onQuantityDecrease(ProductAkaItem item);

    int onQuantityIncrease(ProductAkaItem item);

    int onQuantityChange(ProductAkaItem item, int newValue, int oldValue);

    void onItemDelete(ProductAkaItem item);

    void onShowToast(int messageRes);

    void onItemClick(ProductAkaItem item);

    void setLoading(boolean loading);

    void updateViewState();
}
