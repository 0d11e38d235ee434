/*
 * Every callback receives the LoyaltyCustomerRequest it concerns. updatePaymentState also takes an
 * enabled flag and a flag for whether to animate the change.
 */
package checkout.mvp;

import checkout.LoyaltyCustomerRequest;

import mvp.BaseView;

public interface PaymentStepView extends BaseView {
    void showPaymentDetails(LoyaltyCustomerRequest loyaltyCustomerRequest);

    void showPaymentError(LoyaltyCustomerRequest loyaltyCustomerRequest);

    void hidePaymentDetails(LoyaltyCustomerRequest loyaltyCustomerRequest);

    void updatePaymentState(LoyaltyCustomerRequest loyaltyCustomerRequest, boolean enabled, boolean animate);

    void showPaymentOptions(LoyaltyCustomerRequest loyaltyCustomerRequest);
}
