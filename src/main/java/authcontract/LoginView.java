/*
 * Calls the sign-in presenter makes on its page. These cover progress, messages and field errors,
 * a successful sign-in with the verified customer and the login used, or a move to phone
 * confirmation.
 */
package authcontract;

import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;

import app.error.ErrorCallback;

/**
 * The sign-in page (LoginFragment) as LoginPresenterImpl drives it.
 */
public interface LoginView {
    ErrorCallback getResponseCallback();

    void showLoginProgress();

    void hideLoginProgress();

    void showLongToast(int stringId);

    void showMessage(String message);

    void showLoginError(String message);

    void showPasswordError(String error);

    void onLoginSuccess(CustomerVerification verificationInfo, String phoneOrEmail);

    void openPhoneConfirmation(String login, String token);
}
