package checkout.mvp;

import allo.ua.ui.checkout.models.Checkout;

import delivery.FishkaStatus;

import mvp.BaseView;

/**
 * Every callback takes the card number first. logOutFishka alone has no Checkout and carries a
 * FishkaStatus instead.
 */
public interface DeliveryView extends BaseView {
    void logOutFishka(String cardNumber, String quoteId, FishkaStatus fishkaStatus);

    void confirmSmsFishka(String cardNumber, Checkout checkout, String points, String smsCode);

    void authFishka(String cardNumber, Checkout checkout, String quoteId);

    void writeOffFishkaPoints(String cardNumber, Checkout checkout, String points);

    void editBuyByPoints(String cardNumber, Checkout checkout);

    void generateNewFishkaCode(String cardNumber, Checkout checkout, String points, String smsCode);
}
