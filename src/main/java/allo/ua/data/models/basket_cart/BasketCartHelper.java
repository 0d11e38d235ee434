/*
 * Declares an empty final class with no fields or methods.
 */
package allo.ua.data.models.basket_cart;

public final class BasketCartHelper {
}
