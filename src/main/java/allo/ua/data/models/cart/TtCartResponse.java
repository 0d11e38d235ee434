/*
 * Wraps a response around a nested cart; the id and product accessors delegate to that cart and
 * return null when no cart was received.
 */
package allo.ua.data.models.cart;

import allo.ua.data.models.BaseResponse;

import java.util.ArrayList;

public class TtCartResponse extends BaseResponse {
    private AddProductsToTtCart cart;

    public AddProductsToTtCart getCart() {
        return cart;
    }

    public Long getCartId() {
        return cart != null ? cart.getCartId() : null;
    }

    public ArrayList<ProductFromBasket> getProducts() {
        return cart != null ? cart.getProducts() : null;
    }
}
