package checkout.mvp;

import allo.ua.ui.checkout.models.CheckoutData3;

import mvp.BaseView;

public interface AddressView extends BaseView {
    /**
     * Takes the whole CheckoutDetails, while the other three methods show single strings.
     */
    void setAddressData(CheckoutData3 checkoutDetails);

    void checkPhone(String phone);

    void checkEmail(String email);

    void checkName(String name);
}
