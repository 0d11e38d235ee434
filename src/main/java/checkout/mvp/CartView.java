package checkout.mvp;

import allo.ua.ui.checkout.models.OrderResponse;

import mvp.BaseView;

public interface CartView extends BaseView {
    void refreshShipping();

    /**
     * These two queries read the shipping and payment user-choice flags of the bound order.
     */
    boolean isShippingUserChoice();

    boolean isPaymentUserChoice();

    void clearPaymentChoice(String code);

    void selectDelivery(String deliveryCode);

    void selectPayment(String paymentCode);

    void bindOrder(OrderResponse orderResponse);
}
