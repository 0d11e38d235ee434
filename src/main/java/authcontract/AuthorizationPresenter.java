package authcontract;

import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;

import model.SocialNetwork;

/**
 * Signs the customer in with a social network's token, or with the customer the sign-in,
 * registration or phone pages verified.
 */
public interface AuthorizationPresenter {
    void handleTag(String tag);

    void loginWithSocial(SocialNetwork socialNetwork, String token, String email);

    void loginWithSocialEmail(String email, SocialNetwork socialNetwork, String token);

    void onCustomerVerified(CustomerVerification customerVerification);

    void onDestroy();
}
