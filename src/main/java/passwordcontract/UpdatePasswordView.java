/*
 * Callbacks through which the password form shows messages and field errors, receives the verified
 * customer, opens phone actualization and closes itself.
 */
package passwordcontract;

import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;

import app.error.ErrorCallback;

/**
 * The password form (UpdatePasswordFragment) as UpdatePasswordPresenter drives it.
 */
public interface UpdatePasswordView {
    ErrorCallback getResponseCallback();

    void showMessage(String messageText);

    void showError(String errorMessage);

    void showCurrentPassError(String errorMessage);

    void onCustomerReceived(CustomerVerification customer);

    void openPhoneActualization(String customerID, String userId, String phoneNumber);

    void closeScreen();
}
