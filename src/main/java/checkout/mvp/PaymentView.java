/*
 * Dismissible cart view that is told when the cart is cleared or loading, and is given a Checkout
 * to show as an item, warning or error.
 */
package checkout.mvp;

import allo.ua.ui.checkout.models.Checkout;

import mvp.Dismissible;

public interface PaymentView extends Dismissible {
    void onCartCleared();

    void setCartLoading(boolean loading);

    void showCartError(Checkout checkout);

    void showCartItem(Checkout checkout);

    void showCartWarning(Checkout checkout);
}
