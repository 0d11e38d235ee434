/*
 * Callbacks for selecting, editing or deleting a delivery option, each given the affected
 * Checkout.
 */
package app.checkout.callbacks;

import allo.ua.ui.checkout.models.Checkout;

public interface DeliveryListener {
    void onDeliverySelected(Checkout selectedDelivery);

    void onDeliveryEdited(Checkout selectedDelivery);

    void onDeliveryDeleted(Checkout selectedDelivery);
}
