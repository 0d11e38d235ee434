/*
 * FAVORITES and BASKET, a plain two-value enum.
 */
package app.productlist;

public enum WishlistTab {
    FAVORITES,
    BASKET
}
