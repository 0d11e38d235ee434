package authpresenter;

import allo.ua.R;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerificationType;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;
import allo.ua.data.models.authentification.verifi_phone.ResponseVerifyPhone;

import android.text.TextUtils;

import app.auth.AuthService;
import app.ui.base.BasePresenter;

import authcontract.LoginPresenter;
import authcontract.LoginView;

import model.SocialNetwork;

/**
 * Signs the customer in by phone or e-mail and password through the sign-in service. A refusal
 * shows the server's message: on the password field for a password error, on the login field for
 * the others.
 */
public class LoginPresenterImpl extends BasePresenter implements LoginPresenter {

    private final LoginView view;
    private final AuthService authService;
    /** The social network's token this sign-in confirms, when it came from one. */
    private String socialToken;

    public LoginPresenterImpl(LoginView view, AuthService authService) {
        this.view = view;
        this.authService = authService;
    }

    @Override
    public void setSocialToken(String socialToken) {
        this.socialToken = socialToken;
    }

    @Override
    public void login(String phoneOrEmail, String password, SocialNetwork socialNetwork) {
        if (TextUtils.isEmpty(phoneOrEmail) || TextUtils.isEmpty(password)) {
            view.showLongToast(R.string.enterErrorEmptyField);
            return;
        }
        addDisposable(authService.loginWithPassword(phoneOrEmail, password, view.getResponseCallback())
                .doOnSubscribe(disposable -> view.showLoginProgress())
                .doFinally(view::hideLoginProgress)
                .subscribe(response -> onLogin(phoneOrEmail, response),
                        throwable -> view.showMessage(throwable.getMessage())));
    }

    /**
     * A customer in the answer is signed in; without one, an account whose phone is not confirmed
     * yet goes to the phone confirmation.
     */
    private void onLogin(String phoneOrEmail, ResponseVerifyPhone response) {
        if (response.getErrorList() != null && !response.getErrorList().isEmpty()) {
            for (ErrorPhoneVerify error : response.getErrorList()) {
                if (error.getErrorType() == ErrorPhoneVerificationType.PASSWORD) {
                    view.showPasswordError(error.getErrorMessage());
                } else {
                    view.showLoginError(error.getErrorMessage());
                }
            }
        } else if (response.getCustomer() != null) {
            view.onLoginSuccess(response.getCustomer(), phoneOrEmail);
        } else if (Boolean.TRUE.equals(response.getConfirmCustomerPhone())) {
            view.openPhoneConfirmation(phoneOrEmail, socialToken);
        }
    }
}
