package checkout.mvp;

import allo.ua.ui.checkout.models.Checkout;

import delivery.FishkaStatus;

import mvp.BaseView;

/**
 * Every callback takes the id first. logOutFishka alone has no Checkout and carries a
 * FishkaStatus instead.
 */
public interface DeliveryView extends BaseView {
    void logOutFishka(String id, String value, FishkaStatus fishkaStatus);

    void confirmSmsFishka(String id, Checkout checkout, String value, String extra);

    void authFishka(String id, Checkout checkout, String value);

    void writeOffFishkaPoints(String id, Checkout checkout, String value);

    void editBuyByPoints(String id, Checkout checkout);

    void generateNewFishkaCode(String id, Checkout checkout, String value, String extra);
}
