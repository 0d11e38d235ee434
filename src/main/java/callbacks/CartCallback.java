package callbacks;

import allo.ua.data.models.basket_cart.CartResponse;

/**
 * Receives the cart once it has loaded.
 */
public interface CartCallback {
    void onResult(CartResponse cartResponse);
}
