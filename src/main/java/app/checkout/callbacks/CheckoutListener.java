/*
 * Checkout callbacks for selecting or removing a CheckoutResult item, cancelling checkout, and
 * reporting a payment result along with an SMS receiver listener.
 */
package app.checkout.callbacks;

import allo.ua.ui.checkout.models.CheckoutResponse;

import sms.SmsReceiverListener;

public interface CheckoutListener {
    void onItemSelectionChanged(CheckoutResponse.CheckoutResult item, boolean selected);
    void onCheckoutCancelled();
    void onPaymentResult(SmsReceiverListener smsReceiverListener);
    void onItemRemoved(CheckoutResponse.CheckoutResult item);
}
