/*
 * Declares an empty final class with no fields or methods.
 */
package allo.ua.data.models.checkout;

public final class CheckoutMarkerA {
}
