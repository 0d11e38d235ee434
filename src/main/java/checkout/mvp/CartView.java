package checkout.mvp;

import allo.ua.ui.checkout.models.OrderResponse;

import mvp.BaseView;

public interface CartView extends BaseView {
    void refreshShipping();

    /**
     * These two queries let a caller read bonus and coupon state back from the view.
     */
    boolean isShippingUserChoice();

    boolean isCouponApplied();

    void clearPaymentChoice(String code);

    void selectDelivery(String deliveryCode);

    void selectPayment(String paymentCode);

    void bindOrder(OrderResponse orderResponse);
}
