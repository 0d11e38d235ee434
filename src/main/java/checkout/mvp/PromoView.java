package checkout.mvp;

import allo.ua.ui.checkout.models.StepOneModel;

import options.ContactField;

import mvp.Dismissible;

/**
 * Loading is shown and hidden through a separate pair of calls.
 */
public interface PromoView extends Dismissible {
    void showContactError(ContactField promoOption, String code);

    void clearPromo();

    void hidePromoLoading();

    void showInstallmentInfo();

    void showProduct(StepOneModel stepOneModel);

    void clearContactError(ContactField promoOption);

    void showPromoError();

    void showPromoLoading();

    /**
     * price is an int and is paired with the ContactField it updates.
     */
    void showContactErrorRes(ContactField promoOption, int price);
}
