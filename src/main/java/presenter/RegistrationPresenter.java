package presenter;

import allo.ua.data.models.authentification.UserExistResponse;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;

import android.text.TextUtils;

import app.auth.AuthService;
import app.prefs.AppPrefs;
import app.ui.base.BasePresenter;

import contract.RegistrationView;

import java.util.List;

/**
 * Checks the registration form's phone and e-mail against the accounts as they are typed, and
 * sends the form to the server, which checks it and sends the phone a code to confirm it with.
 */
public class RegistrationPresenter extends BasePresenter {

    /** The codes the server marks an e-mail (3) or a phone (13) with that has an account already. */
    private static final int EMAIL_EXISTS = 3;
    private static final int PHONE_EXISTS = 13;

    private final RegistrationView view;
    private final AuthService authService;

    public RegistrationPresenter(RegistrationView view, AuthService authService) {
        this.view = view;
        this.authService = authService;
    }

    /** An empty phone, or the country prefix alone, has nothing to check. */
    public void checkPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.equals("+38")) {
            return;
        }
        addDisposable(authService.checkPhoneExists(phone, view.getResponseCallback())
                .subscribe(response -> onChecked(response, PHONE_EXISTS), throwable -> view.setPhoneError(throwable.getMessage())));
    }

    public void checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        addDisposable(authService.checkEmailExists(email, view.getResponseCallback())
                .subscribe(response -> onChecked(response, EMAIL_EXISTS), throwable -> view.setEmailError(throwable.getMessage())));
    }

    /**
     * An account under the phone or e-mail is reported as found; any other error is the field's
     * own.
     */
    private void onChecked(UserExistResponse response, int found) {
        List<ErrorPhoneVerify> errors = response.getErrorList();
        if (errors == null) {
            return;
        }
        for (ErrorPhoneVerify error : errors) {
            if (error.getErrorCode() == EMAIL_EXISTS || error.getErrorCode() == PHONE_EXISTS) {
                view.onVerificationResult(found);
                return;
            }
        }
        if (!errors.isEmpty()) {
            if (found == PHONE_EXISTS) {
                view.setPhoneError(errors.get(0).getErrorMessage());
            } else {
                view.setEmailError(errors.get(0).getErrorMessage());
            }
        }
    }

    public void register(String name, String phone, String email, String password) {
        addDisposable(authService.validateBeforeRegister(name, phone, email, password, view.getResponseCallback())
                .doOnSubscribe(disposable -> view.showProgress())
                .doFinally(view::hideProgress)
                .subscribe(this::onValidated, throwable -> view.showErrorDialog(throwable.getMessage())));
    }

    /** Without errors the server has sent the code, and the phone screen takes it. */
    private void onValidated(UserExistResponse response) {
        List<ErrorPhoneVerify> errors = response.getErrorList();
        if (errors == null || errors.isEmpty()) {
            AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis());
            view.openPhoneActualization();
            return;
        }
        for (ErrorPhoneVerify error : errors) {
            switch (error.getErrorType()) {
                case PHONE:
                    view.setPhoneError(error.getErrorMessage());
                    break;
                case PASSWORD:
                    view.setPasswordError(error.getErrorMessage());
                    break;
                default:
                    view.showErrorDialog(error.getErrorMessage());
                    break;
            }
        }
    }
}
