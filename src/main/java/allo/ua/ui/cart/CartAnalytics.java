/*
 * Converts the cart package's basket line and cart into the basket_cart classes of the same names,
 * which is why those are written with their full package. Each call builds new objects and copies
 * fields across; items maps a whole list through item, and basket wraps that list with the cart id
 * and summary quantity.
 */
package allo.ua.ui.cart;

import allo.ua.data.models.cart.ProductAkaItem;
import allo.ua.data.models.cart.ResultBasket;

import java.util.ArrayList;
import java.util.List;

/**
 * The older basket's lines and cart in the current basket's model, which the analytics read: a
 * line's price and old price for its whole quantity, that quantity as the one before the change.
 */
final class CartAnalytics {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private CartAnalytics() {
    }

    static allo.ua.data.models.basket_cart.ProductAkaItem item(ProductAkaItem line) {
        allo.ua.data.models.basket_cart.ProductAkaItem item = new allo.ua.data.models.basket_cart.ProductAkaItem();
        item.setId(line.getId());
        item.setItemId(line.getItemId());
        item.setSku(line.getSku());
        item.setName(line.getName());
        item.setBrand(line.getBrand());
        item.setCategory(line.getCategory());
        item.setSuite(line.getSuite());
        item.setQty(line.getQty());
        item.setPrevQty(line.getQty());
        // Prices are scaled to the line total, so a current price of 250 with qty 3 is stored as
        // 750, and the regular price is scaled the same way.
        item.setPrice(line.getPrice().getCurrentPrice() * line.getQty());
        item.setOldPrice(line.getPrice().getRegularPrice() * line.getQty());
        return item;
    }

    static List<allo.ua.data.models.basket_cart.ProductAkaItem> items(List<ProductAkaItem> lines) {
        List<allo.ua.data.models.basket_cart.ProductAkaItem> items = new ArrayList<>();
        // A null line list gives an empty list, not null.
        if (lines != null) {
            for (ProductAkaItem line : lines) {
                items.add(item(line));
            }
        }
        return items;
    }

    /**
     * cart must be non-null; a null item list inside it gives a basket with an empty items list.
     */
    static allo.ua.data.models.basket_cart.ResultBasket basket(ResultBasket cart) {
        allo.ua.data.models.basket_cart.ResultBasket basket = new allo.ua.data.models.basket_cart.ResultBasket();
        basket.setCartId(cart.getCartId());
        basket.setSummary_qty(cart.getSummary_qty());
        basket.setItems(new ArrayList<>(items(cart.getItems())));
        return basket;
    }
}
