package authflow;

import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;

/**
 * What the registration page (RegistrationFragment) reports to its host: a phone or e-mail that
 * already has an account sends the customer to the sign-in page, a confirmed registration hands
 * over the new customer.
 */
public interface RegistrationResultListener {
    void showLoginPage();

    void onCustomerVerified(CustomerVerification customerVerification);
}
