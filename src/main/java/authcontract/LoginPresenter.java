package authcontract;

import model.SocialNetwork;

/**
 * Signs the customer in by phone or e-mail and password.
 */
public interface LoginPresenter {
    void login(String phoneOrEmail, String password, SocialNetwork socialNetwork);

    void setSocialToken(String socialToken);

    void onDestroy();
}
