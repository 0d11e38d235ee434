package allo.ua.ui.delivery;

/**
 * Declares no fields or methods, so its view binding has nothing to assign.
 */
public class DeliveryLegalView {
}
