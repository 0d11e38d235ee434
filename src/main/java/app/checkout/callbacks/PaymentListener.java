/*
 * Payment add and remove callbacks, each given a gift card applied item under a parameter named
 * expiredGiftCards.
 */
package app.checkout.callbacks;

import allo.ua.ui.checkout.models.Discount;

public interface PaymentListener {
    void onPaymentAdded(Discount.GiftCardDiscount.GiftCardAppliedItem expiredGiftCards);

    void onPaymentRemoved(Discount.GiftCardDiscount.GiftCardAppliedItem expiredGiftCards);
}
