package authpages;

import authflow.RegistrationResultListener;

/**
 * The registration page passes a phone or e-mail that already has an account to the sign-in page
 * through its host.
 */
public interface RegistrationListener extends RegistrationResultListener {
    void onPhoneChanged(String phone);

    void onLoginChanged(String login);
}
