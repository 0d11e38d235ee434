package checkout.mvp;

import allo.ua.ui.checkout.models.CheckoutData3;

import mvp.BaseView;

public interface AddressView extends BaseView {
    /**
     * Takes the whole checkout data, while the other three methods check single strings.
     */
    void setCheckoutData(CheckoutData3 checkoutData);

    void checkPhone(String phone);

    void checkEmail(String email);

    void checkName(String name);
}
