package authpresenter;

import allo.ua.R;
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;
import allo.ua.data.models.enter.ResponseLoginSocial;
import allo.ua.utils.UserUtils;

import app.auth.AuthService;
import app.ui.base.BasePresenter;

import authcontract.AuthorizationPresenter;
import authcontract.AuthorizationView;

import badges.AuthResult;

import model.SocialNetwork;

/**
 * Signs the customer in through the sign-in service: with a social network's token, or with the
 * customer the sign-in, registration or phone pages verified. A verified customer is stored as the
 * signed-in one before the view is told.
 */
public class AuthorizationPresenterImpl extends BasePresenter implements AuthorizationPresenter {

    private final AuthorizationView view;
    private final AuthService authService;

    public AuthorizationPresenterImpl(AuthorizationView view, AuthService authService) {
        this.view = view;
        this.authService = authService;
    }

    /**
     * The tag names the screen the sign-in was opened for; both pages stay as they are for it.
     */
    @Override
    public void handleTag(String tag) {
    }

    @Override
    public void loginWithSocial(SocialNetwork socialNetwork, String token, String email) {
        addDisposable(authService.loginWithSocial(socialNetwork, token, view.getResponseCallback())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(view.hideProgressAction())
                .subscribe(response -> onSocialLogin(socialNetwork, token, email, response),
                        throwable -> view.showError(throwable.getMessage())));
    }

    /**
     * The server's code is read as an AuthResult ordinal, as the other social sign-ins read it. An
     * account that exists under the e-mail asks for its password on the sign-in page; a new one
     * needs a confirmed phone first.
     */
    private void onSocialLogin(SocialNetwork socialNetwork, String token, String email, ResponseLoginSocial response) {
        switch (AuthResult.values()[response.getCode()]) {
            case UNKOWN_ERROR:
                view.showToast(socialNetwork == SocialNetwork.Facebook ? R.string.fbLoginError : R.string.googleLoginError);
                break;
            case AUTH_SUCCESSFUL:
                if (response.getCustomer() != null) {
                    onCustomerVerified(response.getCustomer());
                }
                break;
            case NEED_CONFIRM:
                view.openLoginWithSocialData(email, response.getError(), socialNetwork, token);
                break;
            case NEED_ACTUALIZATION:
            case NEED_REGISTRATION:
                view.openPhoneActualization(socialNetwork, token);
                break;
        }
    }

    @Override
    public void loginWithSocialEmail(String email, SocialNetwork socialNetwork, String token) {
        view.openLoginWithSocialData(email, null, socialNetwork, token);
    }

    @Override
    public void onCustomerVerified(CustomerVerification customerVerification) {
        UserUtils.INSTANCE.saveCustomerVerification(customerVerification);
        view.notifyAuthorizationChanged();
        view.onAuthorized();
    }
}
