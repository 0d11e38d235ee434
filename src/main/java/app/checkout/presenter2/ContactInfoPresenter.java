/*
 * Validates checkout contact fields and asks UserRepository whether a phone number or e-mail is
 * already registered, reporting errors and progress through PromoView. The phone and e-mail checks
 * each clear the field's error, show progress, reset that field's existing flag on ContactField
 * and call checkUserExists with the other argument null. Both checks share onUserExistSuccess and
 * onUserExistError. The existing flags sit on ContactField constants, so they are state shared
 * beyond this object; here they are set to true only when the server reports code 110003 or
 * 110004. The name is checked locally, and setCheckoutData fills the view from a StepOneModel.
 */
package app.checkout.presenter2;

import allo.ua.R;
import allo.ua.data.models.authentification.UserExistResponse;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerificationType;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;
import allo.ua.ui.checkout.models.StepOneModel;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import java.util.regex.Pattern;

import checkout.mvp.AddressView;
import checkout.mvp.PromoView;
import checkout.mvp.UserRepository;

import io.reactivex.rxjava3.core.Single;

import options.ContactField;

import app.ui.base.BasePresenter;

import state.CheckoutSession;

public class ContactInfoPresenter extends BasePresenter implements AddressView {
    private final PromoView view;
    private final UserRepository repository;

    public ContactInfoPresenter(PromoView view, UserRepository repository) {
        this.view = view;
        this.repository = repository;

        // The existing flags live on shared ContactField constants, so they are cleared here to
        // keep an earlier screen's result from carrying over.
        ContactField.PHONE.setStatusExisting(false);
        ContactField.EMAIL.setStatusExisting(false);
    }

    /**
     * Reached from checkEmail only with a non-empty e-mail; a malformed one shows the
     * incorrect-email error and no request is sent.
     */
    private void submitEmail(String email) {
        if (isValidEmail(email)) {
            view.clearContactError(ContactField.EMAIL);
            view.showEmailProgress();
            // Cleared before the request so that a previous positive result does not survive when
            // this check fails or returns no matching code.
            ContactField.EMAIL.setStatusExisting(false);

            checkUserExist(repository.checkUserExists(null, email, view.getResponseCallback()));
        } else {
            view.showContactErrorRes(ContactField.EMAIL, R.string.checkout_error_incorrect_email);
        }
    }

    private boolean isValidEmail(String email) {
        // Accepts a local part of the listed characters, then '@', then one or more dot-separated
        // labels of 1 to 63 letters, digits or hyphens that start and end with a letter or digit.
        String emailPattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9]" +
                "(?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9]" +
                "(?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$";
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(emailPattern);

        return email != null && !email.isEmpty() && pattern.matcher(email).matches();
    }

    private boolean isEmptyString(String text) {
        // True only for a non-null empty string; null counts as not empty, so checkName clears the
        // name error for null.
        return text != null && text.isEmpty();
    }

    private boolean isPhoneLengthValid(String phone) {
        // Applied to the stripped number: 13 characters pass, while 12 characters show the
        // incorrect-data error and send no request.
        return phone.length() >= 13;
    }

    private void onUserExistSuccess(UserExistResponse response) throws Exception {
        view.hideEmailProgress();
        view.showPhoneProgress();

        // A failed response or an empty error list only sets CheckoutSession.isExistUser, and no field is
        // marked. Only AUTH errors with the two codes below mark a field.
        if (!response.isSuccess() || response.getErrorList() == null || response.getErrorList().isEmpty()) {
            CheckoutSession.isExistUser = true;
            return;
        }
        // Set by either code so the authorization dialog opens at most once, however many errors
        // match.
        boolean shouldFill1Click = false;

        // 110003 marks the phone and 110004 the e-mail as already registered
        for (ErrorPhoneVerify error : response.getErrorList()) {
            // Errors of other types are ignored even when they carry one of these codes.
            if (error.getErrorType().equals(ErrorPhoneVerificationType.AUTH)) {
                if (error.getErrorCode() == 110003) {
                    ContactField.PHONE.setStatusExisting(true);

                    view.showContactError(ContactField.PHONE, error.getErrorMessage());
                    shouldFill1Click = true;
                }
                if (error.getErrorCode() == 110004) {
                    ContactField.EMAIL.setStatusExisting(true);

                    view.showContactError(ContactField.EMAIL, error.getErrorMessage());
                    shouldFill1Click = true;
                }
            }
        }

        if (shouldFill1Click) view.showAuthorizationDialog();
    }

    private void onUserExistError(Throwable throwable) throws Exception {
        // On a failed request nothing is marked and no field error is shown; the exception is only
        // logged and the progress views are switched as on success.
        LogUtil.logException(throwable);
        view.hideEmailProgress();
        view.showPhoneProgress();
    }

    private void checkUserExist(Single<UserExistResponse> single) {
        this.addDisposable(single.subscribe(this::onUserExistSuccess, this::onUserExistError));
    }

    @Override
    public void checkPhone(String phone) {
        // Formatting is stripped before both the length check and the request, so the repository
        // receives the stripped number.
        String stripPhone = Utils.stripPhoneFormatting(phone);
        if (isPhoneLengthValid(stripPhone)) {
            view.clearContactError(ContactField.PHONE);
            view.showPhoneProgress();
            ContactField.PHONE.setStatusExisting(false);

            checkUserExist(repository.checkUserExists(stripPhone, null, view.getResponseCallback()));
        } else {
            view.showContactErrorRes(ContactField.PHONE, R.string.checkout_error_incorrect_data);
        }
    }

    @Override
    public void checkEmail(String email) {
        // A null or empty e-mail is accepted and only clears the error; only non-empty input is
        // validated and checked remotely.
        if (email == null || email.isEmpty()) {
            view.clearContactError(ContactField.EMAIL);
        } else {
            submitEmail(email);
        }
    }

    @Override
    public void setCheckoutData(CheckoutData3 checkoutData) {
        // The view receives a StepOneModel built from the checkout data instead of the raw data.
        StepOneModel model = new StepOneModel().loadFrom(checkoutData);
        view.showContactData(model);
    }

    @Override
    public void checkName(String name) {
        if (isEmptyString(name)) {
            view.showContactErrorRes(ContactField.NAME, R.string.checkout_error_name);
        } else {
            view.clearContactError(ContactField.NAME);
        }
    }
}
