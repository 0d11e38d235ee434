/*
 * Wraps a cart object from a server response and exposes its id and product list. Both getters
 * return null when the cart member is absent.
 */
package allo.ua.data.models.basket_cart;

import allo.ua.data.models.BaseResponse;

import java.util.ArrayList;

public class TtCartResponse extends BaseResponse {

    private AddProductsToTtCart cart;

    public AddProductsToTtCart getCart() {
        return cart;
    }

    public Long getCartId() {
        return  cart != null ? cart.getCartId() : null;
    }

    public ArrayList<ProductFromBasket> getProducts() {
        return cart != null ? cart.getProducts() : null;
    }
}
