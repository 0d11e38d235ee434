/*
 * Callbacks through which product views report cart, option, favorite, open and click actions on a
 * Product, plus a refresh request; one cart variant carries a Runnable instead of a list position.
 */
package app.callbacks;

import allo.ua.data.models.productCard.Product;

import analytics2.AnalyticPage;

public interface ProductActionListener {
    void addToCart(Product item, int position);

    void addToCartWithAction(Product item, Runnable action);

    void onProductOpened(Product item);

    void onProductOptionSelected(Product item, String selectedOption, AnalyticPage analytics);

    void onProductClicked(Product item);

    void onFavoriteToggled(Product product);

    void onRefresh();
}
