package allo.ua.ui.profile.cabinet.change_password;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerificationType;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;
import allo.ua.data.models.cabinet.UniversalInfoRequest;
import allo.ua.utils.DialogHelper;

import android.content.Context;

import app.auth.AuthServiceImpl;
import app.ui.base.BasePresenter;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import passwordcontract.UpdatePasswordView;

/**
 * Sends a changed password with the customer's data and the current password, or a restored one
 * with the hash of the reset, and closes the form once the server takes it. A restored password
 * signs the customer in.
 */
class UpdatePasswordPresenter extends BasePresenter {

    private final UpdatePasswordView view;
    private final Context context;

    UpdatePasswordPresenter(UpdatePasswordView view, Context context) {
        this.view = view;
        this.context = context;
    }

    void submitChangePassword(UniversalInfoRequest request) {
        addDisposable(withProgress(ApiManager.getInstance().updateUserInfo(request, view.getResponseCallback()))
                .subscribe(response -> {
                    if (showErrors(response.getErrorList())) {
                        view.showMessage(context.getString(R.string.settings_change_password_success));
                        view.closeScreen();
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }

    void submitNewPassword(String password, String hash) {
        addDisposable(withProgress(AuthServiceImpl.INSTANCE.resetPassword(hash, password, password, view.getResponseCallback()))
                .subscribe(response -> {
                    if (showErrors(response.getErrors()) && response.getCustomer() != null) {
                        view.onCustomerReceived(response.getCustomer());
                        view.closeScreen();
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }

    private <T> Single<T> withProgress(Single<T> request) {
        return request
                .doOnSubscribe(disposable -> DialogHelper.getInstance().showProgress(context))
                .doFinally(() -> DialogHelper.getInstance().hideLoadingIfActive(context));
    }

    /** A wrong current password goes on its field, other refusals are shown; true when there are none. */
    private boolean showErrors(List<ErrorPhoneVerify> errors) {
        if (errors == null || errors.isEmpty()) {
            return true;
        }
        for (ErrorPhoneVerify error : errors) {
            if (error.getErrorType() == ErrorPhoneVerificationType.CURRENT_PASSWORD) {
                view.showCurrentPassError(error.getErrorMessage());
            } else {
                view.showError(error.getErrorMessage());
            }
        }
        return false;
    }
}
