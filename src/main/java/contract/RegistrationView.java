package contract;

import app.error.ErrorCallback;

/**
 * The registration page (RegistrationFragment) as RegistrationPresenter drives it.
 */
public interface RegistrationView {
    ErrorCallback getResponseCallback();

    void showProgress();

    void hideProgress();

    void setNameError(String errorMessage);

    void setPhoneError(String errorMessage);

    void setEmailError(String errorMessage);

    void setPasswordError(String errorMessage);

    void showErrorDialog(String errorMessage);

    /** 3: the e-mail has an account already; 13: the phone has. */
    void onVerificationResult(int verificationResult);

    void openPhoneActualization();
}
