package checkout.mvp;

import allo.ua.ui.checkout.models.StepOneModel;

import options.PromoOption;

import mvp.Dismissible;

/**
 * Loading is shown and hidden through a separate pair of calls.
 */
public interface PromoView extends Dismissible {
    void applyPromo(PromoOption promoOption, String code);

    void clearPromo();

    void hidePromoLoading();

    void showInstallmentInfo();

    void showProduct(StepOneModel stepOneModel);

    void showPromo(PromoOption promoOption);

    void showPromoError();

    void showPromoLoading();

    /**
     * price is an int and is paired with the PromoOption it updates.
     */
    void updatePromoPrice(PromoOption promoOption, int price);
}
