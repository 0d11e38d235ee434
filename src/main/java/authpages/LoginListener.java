package authpages;

import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;

/**
 * The sign-in page (LoginFragment) reports the customer the server signed in to its host.
 */
public interface LoginListener {
    void onCustomerVerified(CustomerVerification customerVerification);
}
