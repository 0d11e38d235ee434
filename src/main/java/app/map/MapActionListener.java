/*
 * Callbacks through which the shop list and detail screens report shop choices, position changes,
 * selection resets and basket additions.
 */
package app.map;

import allo.ua.ui.shopsInMap.models.MapShop;

public interface MapActionListener {

    void onShopIdChanged(long shopId);

    void onPositionChanged(int position);

    void onProductAdded();

    void onShopDetailsRequested(int shopId);

    void onShopChosen(long shopId);

    void onShopSelectedForProduct(int productId, MapShop shop);

    void onSelectionReset();

}
