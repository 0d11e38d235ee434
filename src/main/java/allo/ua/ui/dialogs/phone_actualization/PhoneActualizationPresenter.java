/*
 * Runs SMS-code verification for several flows, choosing its server calls from the StartType given
 * to setFlowType. restoreState loads the phone, session, contact, customer and social fields that
 * the requests read. startVerification sends the first code, requestCode and onResendCode send it
 * again, confirmCode checks an entered code and showCodeInput picks the next screen, each by
 * switching on flowType. Every request is an Rx stream registered with addDisposable; its handlers
 * hide progress, restart the resend timer, re-enable resending, return a customer or route server
 * errors through handleErrors. setFlowType must run first, because a switch on a null enum throws
 * NullPointerException.
 */
package allo.ua.ui.dialogs.phone_actualization;

import app.ui.actualization.ActualizationPhoneView;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.authentification.ResponseForgotPassword;
import allo.ua.data.models.authentification.UserExistResponse;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;
import allo.ua.data.models.authentification.verifi_phone.ResponseVerifyPhone;
import allo.ua.data.models.authentification.verifi_phone.VerifyPhoneSocialResponse;
import allo.ua.data.models.cabinet.UniversalAddressResponse;
import allo.ua.data.models.cabinet.UniversalInfoRequest;
import allo.ua.utils.LogUtil;

import app.prefs.AppPrefs;

import app.ui.base.BasePresenter;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

import model.SocialNetwork;

@Deprecated
class PhoneActualizationPresenter extends BasePresenter implements PhoneActualizationContract {

    /**
     * All results, errors and progress changes are pushed to this view.
     */
    private ActualizationPhoneView view;
    /**
     * Null until setFlowType is called; every flow switch below reads it.
     */
    private ActualizationPhoneActivity.StartType flowType;
    private String phone;
    /**
     * sessionId and customerId start as "-1" and pin as "", and they keep these values until
     * restoreState replaces them. verifyPhone, confirmCabinetCode, updateUserPhone and
     * verifySocialCode send them as they stand.
     */
    private String sessionId = "-1";
    private String email;
    private String lastName;
    private String secondary;
    private String customerId = "-1";
    private String socialToken;
    private String pin = "";
    private SocialNetwork socialData;

    public PhoneActualizationPresenter(ActualizationPhoneView view) {
        this.view = view;
    }

    //region PhoneVerify
    private void onPhoneVerifyResult(ResponseVerifyPhone result) throws Exception {
        // Handles the first LOGIN send from dispatchSendCode. That stream has no doFinally, so
        // progress is hidden here. A null or empty error list counts as success: the send time is
        // stored in AppPrefs and the code screen opens with true as its second argument.
        view.hideProgress();

        if (result.getErrorList() == null || result.getErrorList().isEmpty()) {
            // Telephone is VALID !
            AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis());
            view.showSmsCodeScreen(phone, true);
        } else {
            // Telephone is INVALID !
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            handleErrors(result.getErrorList());
        }
    }

    /**
     * A failure calls hideProgress and logs the error.
     */
    private void onPhoneVerifyFailure(Throwable error) throws Exception {
        view.hideProgress();
        LogUtil.logException(error);
    }

    //endregion PhoneVerify

    //region EmailForgotVerify
    private void onEmailForgotVerifyResult(ResponseVerifyPhone result) throws Exception{
        // Handles the first EMAIL_FORGOT_PASSWORD send. Success needs both no errors and
        // getConfirmCustomerPhone true. With no errors but the flag false, only the progress is
        // hidden and the screen stays as it is.
        view.hideProgress();

        if (result.getErrorList() == null || result.getErrorList().isEmpty()) {
            // Telephone is VALID !
            if (result.getConfirmCustomerPhone()) {
                AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis());
                view.showSmsCodeScreen(phone, true);
            }
        } else {
            // Telephone is INVALID !
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            handleErrors(result.getErrorList());
        }
    }

    private void onEmailForgotVerifyFailure(Throwable throwable) throws Exception {
        view.hideProgress();
        LogUtil.logException(throwable);
    }
    //endregion EmailForgotVerify

    //region SocialLogin

    private void onSocialLoginComplete() throws Exception {
        view.hideProgress();
    }

    private void onSocialLoginResult(VerifyPhoneSocialResponse result) throws Exception {
        // Progress for this SOCIAL_LOGIN first send is hidden by onSocialLoginComplete in
        // doFinally, not here. On success the social code screen opens with socialData. On failure
        // all messages are joined one per line and trimmed, so "A" and "B" become "A\nB", and they
        // are shown in one info dialog instead of going through handleErrors.
        if (result.getResult().getErrors() == null || result.getResult().getErrors().isEmpty()) {
            // Telephone is VALID !
            AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis());
            view.showSocialSmsCodeScreen(phone, socialData);
        } else {
            // Telephone is INVALID !
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            StringBuilder errors = new StringBuilder();

            for (VerifyPhoneSocialResponse.Result.ErrorPhoneVerify error : result.getResult().getErrors()) {
                errors.append(error.getErrorMessage()).append("\n");
            }
            view.showInfoDialog(errors.toString().trim());
        }
    }
    //endregion SocialLogin

    //region PhoneLogin
    private void onPhoneLoginComplete() throws Exception {
        view.hideProgress();
    }

    private void onPhoneLoginResult(ResponseVerifyPhone result) throws Exception {
        // Result of verifyLoginCode. Errors go to handleErrors. With no errors the customer is
        // returned only when present, so a null customer leaves the screen unchanged apart from
        // the hidden progress.
        if (result.getErrorList() != null && !result.getErrorList().isEmpty()) {
            // Phone Number is INVALID - show error notification to user...
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            handleErrors(result.getErrorList());
        } else {
            if (result.getCustomer() != null) {
                // Login via Phone - SUCCESS !!!
                view.returnVerification(result.getCustomer());
            }
        }
    }
    //endregion PhoneLogin

    //region PhoneRegistration
    private void onRegistrationComplete() throws Exception {
        view.hideProgress();
    }

    private void onRegistrationResult(ResponseVerifyPhone result) throws Exception {
        // Result of verifyRegistrationCode. Works like onPhoneLoginResult, plus a "phone" tracking
        // event after the customer is returned.
        if (result.getErrorList() != null && !result.getErrorList().isEmpty()) {
            // Phone Number is INVALID - show error notification to user...
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            handleErrors(result.getErrorList());
        } else {
            if (result.getCustomer() != null) {
                // Registration
                view.returnVerification(result.getCustomer());
                view.trackEvent("phone");
            }
        }
    }
    //endregion PhoneRegistration

    private static void ignoreError(Throwable throwable) throws Exception {
        // Do nothing
    }

    /**
     * These handlers serve requestPersonalCabinet: the dialog opens on subscribe and hideProgress
     * runs when the request ends.
     */
    private void onPersonalCabinetSubscribed(Disposable disposable) throws Exception {
        view.showProgress();
    }

    private void onPersonalCabinetComplete() throws Exception {
        view.hideProgress();
    }

    private void onPersonalCabinetResult(UniversalAddressResponse universalAddressResponse) {
        // Result of a PERSONAL_CABINET resend through requestPersonalCabinet. Only the first error
        // message is toasted; with no errors the resend timer restarts.
        if (universalAddressResponse.getErrorList() != null && !universalAddressResponse.getErrorList().isEmpty()) {
            view.showToast(universalAddressResponse.getErrorList().get(0).getErrorMessage());
        } else {
            view.startTimer();
        }
    }

    private void onPersonalCabinetFailure(Throwable throwable) throws Exception {
        // A failed resend re-enables the resend button, and the error is only logged. The other
        // resend failure handlers do the same.
        view.enableResendButton();
        LogUtil.logException(throwable);
    }

    private void onForgotPasswordSubscribed(Disposable disposable) throws Exception {
        view.showProgress();
    }

    private void onForgotPasswordComplete() throws Exception {
        view.hideProgress();
    }

    private void onForgotPasswordResult(ResponseForgotPassword result) throws Exception {
        // FORGOT_PASSWORD and DELETE_ACCOUNT resend result. A null or empty error list restarts
        // the timer; otherwise handleErrors resets the fragment and shows each error.
        if (result.getErrors() == null || result.getErrors().isEmpty()) {
            view.startTimer();
        } else {
            handleErrors(result.getErrors());
        }
    }

    private void onForgotPasswordFailure(Throwable throwable) throws Exception {
        view.enableResendButton();
        LogUtil.logException(throwable);
    }

    private void onRegistrationCodeSubscribed(Disposable disposable) throws Exception {
        view.showProgress();
    }

    private void onRegistrationCodeComplete() throws Exception {
        view.hideProgress();
    }

    private void onRegistrationCodeResult(UserExistResponse result) throws Exception {
        // REGISTRATION resend result. Only the first error is shown, and always as an SMS-code
        // error whatever its type, without going through handleErrors.
        if (result.getErrorList() == null || result.getErrorList().isEmpty()) {
            view.startTimer();
        } else {
            view.showSmsCodeError(result.getErrorList().get(0).getErrorMessage());
        }
    }

    private void onRegistrationCodeFailure(Throwable throwable) throws Exception {
        view.enableResendButton();
        LogUtil.logException(throwable);
    }

    private void onSocialLinkComplete() throws Exception {
        view.hideProgress();
    }

    private void onSocialLinkResult(VerifyPhoneSocialResponse result) throws Exception {
        // SOCIAL_LOGIN resend result from requestSocialLogin. Unlike onSocialLoginResult, it
        // stores no send time and opens no screen: success restarts the timer, and each error goes
        // to showPhoneError in list order.
        if (result.getResult().getErrors() == null || result.getResult().getErrors().isEmpty()) {
            // Telephone is VALID!
            view.startTimer();
        } else {
            // Telephone is INVALID!
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            for (VerifyPhoneSocialResponse.Result.ErrorPhoneVerify error : result.getResult().getErrors()) {
                view.showPhoneError(error.getErrorMessage());
            }
        }
    }

    private void onSocialLinkFailure(Throwable throwable) throws Exception {
        view.enableResendButton();
        LogUtil.logException(throwable);
    }

    private void onEmailResendResult(ResponseVerifyPhone result) throws Exception {
        // EMAIL_FORGOT_PASSWORD resend result from requestCode. As in onEmailForgotVerifyResult,
        // the timer restarts only when there are no errors and getConfirmCustomerPhone is true.
        if (result.getErrorList() == null || result.getErrorList().isEmpty()) {
            if (result.getConfirmCustomerPhone()) {
                // Telephone is VALID!
                view.startTimer();
            }
        } else {
            // Telephone is INVALID!
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            handleErrors(result.getErrorList());
        }
    }

    private void onEmailResendFailure(Throwable throwable) throws Exception {
        LogUtil.logException(throwable);
        view.enableResendButton();
    }


    private void onSocialResendComplete() throws Exception {
        view.hideProgress();
    }

    private void onSocialResendResult(VerifyPhoneSocialResponse result) throws Exception {
        // SOCIAL_LOGIN resend result from requestCode, handled the same way as onSocialLinkResult.
        if (result.getResult().getErrors() == null || result.getResult().getErrors().isEmpty()) {
            // Telephone is VALID!
            view.startTimer();
        } else {
            // Telephone is INVALID!
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            for (VerifyPhoneSocialResponse.Result.ErrorPhoneVerify error : result.getResult().getErrors()) {
                view.showPhoneError(error.getErrorMessage());
            }
        }
    }

    private void onSocialResendFailure(Throwable throwable) throws Exception {
        LogUtil.logException(throwable);
        view.enableResendButton();
    }

    private void onLoginResendComplete() throws Exception {
        view.hideProgress();
    }


    private void onLoginResendResult(ResponseVerifyPhone result) throws Exception {
        // LOGIN resend result from requestCode. Progress for that stream is hidden by
        // onPhoneLoginComplete; onLoginResendComplete serves verifyLoginCode.
        if (result.getErrorList() == null || result.getErrorList().isEmpty()) {
            // Telephone is VALID!
            view.startTimer();
        } else {
            // Telephone is INVALID!
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            handleErrors(result.getErrorList());
        }
    }

    private void onLoginResendFailure(Throwable throwable) throws Exception {
        LogUtil.logException(throwable);
        view.enableResendButton();
    }


    private void onEmailResendComplete() throws Exception {
        view.hideProgress();
    }

    //region SocialVerify

    private void onSocialVerifyComplete() throws Exception {
        view.hideProgress();
    }

    private void onSocialVerifyResult(VerifyPhoneSocialResponse result) throws Exception {
        // Result of verifySocialCode. On success with a customer, the server's verification code
        // is copied onto the customer before it is returned. The tracking event is named by the
        // lower-cased social network id, so socialData must have been set by restoreState. Errors
        // are joined into one info dialog as in onSocialLoginResult.
        if (result.getResult().getErrors() == null || result.getResult().getErrors().isEmpty()) {
            // Code is VALID !
            if (result.getResult().getCustomer() != null) {
                // Registration was SUCCESS !!!
                result.getResult().getCustomer().setVerificationInfo(result.getResult().getVerificationCode());
                view.returnVerification(result.getResult().getCustomer());
                view.trackEvent(socialData.getSocialNetworkId().toLowerCase());
            }
        } else {
            // Code is INVALID!
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            StringBuilder errors = new StringBuilder();

            for (VerifyPhoneSocialResponse.Result.ErrorPhoneVerify error : result.getResult().getErrors()) {
                errors.append(error.getErrorMessage()).append("\n");
            }
            view.showInfoDialog(errors.toString().trim());
        }
    }

    private void verifyLoginCode(String code) {
        // Failures are only logged. doFinally hides progress after success, error or disposal,
        // matching the showProgress in confirmCode.
        addDisposable(ApiManager.getInstance()
                .verifyCode(code, phone, sessionId, view.getResponseCallback())
                .doFinally(this::onLoginResendComplete)
                .subscribe(this::onPhoneLoginResult, LogUtil::logException));
    }

    private void verifyRegistrationCode(String code) {
        // Errors are logged. doFinally still runs onRegistrationComplete.
        addDisposable(ApiManager.getInstance()
                .registerAfterCodeVerify(email, phone, lastName, secondary, code, view.getResponseCallback())
                .doFinally(this::onRegistrationComplete)
                .subscribe(this::onRegistrationResult, LogUtil::logException));
    }

    private void requestForgotPassword() {
        // Resends show no progress before they call, so doOnSubscribe shows it when the request
        // starts and doFinally hides it when the request ends.
        addDisposable(ApiManager.getInstance()
                .forgotPasswordVerify(phone, view.getResponseCallback())
                .doOnSubscribe(this::onForgotPasswordSubscribed)
                .doFinally(this::onForgotPasswordComplete)
                .subscribe(this::onForgotPasswordResult, this::onForgotPasswordFailure));
    }

    private void requestRegistrationCode() {
        // Resends the REGISTRATION code with the stored email, phone, lastName and secondary. The
        // stream shows and hides progress itself, as in requestForgotPassword.
        addDisposable(ApiManager.getInstance()
                .validateBeforeRegister(email, phone, lastName, secondary, view.getResponseCallback())
                .doOnSubscribe(this::onRegistrationCodeSubscribed)
                .doFinally(this::onRegistrationCodeComplete)
                .subscribe(this::onRegistrationCodeResult, this::onRegistrationCodeFailure));
    }

    /**
     * Opens the dialog itself. confirmCode has already called showProgress before it delegates
     * here.
     */
    public void updateCustomerPhone(String code) {
        view.showProgress();
        // customerId is "-1" unless restoreState supplied one. Unlike the resend request built in
        // onResendCode, this request carries the entered code.
        UniversalInfoRequest request = UniversalInfoRequest.newUniversalInfoRequestBuilder()
                .setCustomerId(customerId)
                .setPhone(phone)
                .setCode(code)
                .build();

        addDisposable(ApiManager.getInstance()
                .confirmCabinetCode(request, view.getResponseCallback())
                .doFinally(this::onPhoneUpdateComplete)
                .subscribe(this::onPhoneUpdateResult, LogUtil::logException));
    }

    private void verifyEmailCode(String code) {
        // EMAIL_FORGOT_PASSWORD confirmation sends socialToken and secondary along with the code
        // and phone. Errors are only logged, and onEmailVerifyResult decides success by the
        // customer alone.
        addDisposable(ApiManager.getInstance()
                .recoverPasswordApplyCode(code, phone, socialToken, secondary, view.getResponseCallback())
                .doFinally(this::onEmailVerifyComplete)
                .subscribe(this::onEmailVerifyResult, LogUtil::logException));
    }

    private void requestSocialLogin() {
        // Uses the same verifyPhoneSocial call as the first SOCIAL_LOGIN send. Its handlers
        // restart the timer instead of opening the code screen, and a failure re-enables
        // resending.
        addDisposable(ApiManager.getInstance()
                .verifyPhoneSocial(phone, socialData, view.getResponseCallback())
                .doFinally(this::onSocialLinkComplete)
                .subscribe(this::onSocialLinkResult, this::onSocialLinkFailure));
    }

    private void verifyForgotPasswordCode(String code) {
        // Shared by FORGOT_PASSWORD and DELETE_ACCOUNT confirmation.
        addDisposable(ApiManager.getInstance()
                .forgotPasswordApplyCode(code, phone, view.getResponseCallback())
                .doFinally(this::onForgotPasswordCodeComplete)
                .subscribe(this::onForgotPasswordCodeResult, LogUtil::logException));
    }

    private void verifySocialCode(String code) {
        // pin is sent as it stands, which is "" unless restoreState set it.
        addDisposable(ApiManager.getInstance()
                .verifySocialCode(code, phone, pin, socialData, view.getResponseCallback())
                .doFinally(this::onSocialVerifyComplete)
                .subscribe(this::onSocialVerifyResult, LogUtil::logException));
    }
    //endregion SocialVerify

    //region Base
    private void handleErrors(List<ErrorPhoneVerify> errorsList) {
        // Resets the current fragment once, then shows each error by type in list order. PHONE and
        // CODE messages go to their fields, PASSWORD and AUTH to their own view callbacks, and
        // GLOBAL or any other type to showVerifyError. Each error's type text is also logged.
        view.resetCurrentFragment();

        for (ErrorPhoneVerify error : errorsList) {
            switch (error.getErrorType()) {
                case PHONE:
                    view.showPhoneError(error.getErrorMessage());
                    break;
                case PASSWORD:
                    view.onVerificationError(error);
                    break;
                case AUTH:
                    view.onPhoneVerifyError(error);
                    break;
                case GLOBAL:
                    view.showVerifyError(error);
                    break;
                case CODE:
                    view.showSmsCodeError(error.getErrorMessage());
                    break;
                default:
                    view.showVerifyError(error);
                    break;
            }
            LogUtil.logMessage("Phone ERROR " + error.getErrorType().getTypeText());
        }
    }

    /**
     * Only LOGIN, SOCIAL_LOGIN and EMAIL_FORGOT_PASSWORD send a code; other flows do nothing. The
     * LOGIN and EMAIL_FORGOT_PASSWORD calls have no doFinally, so their handlers call hideProgress
     * themselves.
     */
    private void dispatchSendCode() {
        switch (flowType) {
            case LOGIN:
                addDisposable(ApiManager.getInstance()
                        .verifyPhone(phone, sessionId, view.getResponseCallback())
                        .subscribe(this::onPhoneVerifyResult, this::onPhoneVerifyFailure));
                break;
            case SOCIAL_LOGIN:
                // Errors are only logged; onSocialLoginComplete hides progress however the stream
                // ends.
                addDisposable(ApiManager.getInstance()
                        .verifyPhoneSocial(phone, socialData, view.getResponseCallback())
                        .doFinally(this::onSocialLoginComplete)
                        .subscribe(this::onSocialLoginResult, LogUtil::logException));
                break;
            case EMAIL_FORGOT_PASSWORD:
                addDisposable(ApiManager.getInstance()
                        .recoverPasswordApplyPhone(phone, view.getResponseCallback())
                        .subscribe(this::onEmailForgotVerifyResult, this::onEmailForgotVerifyFailure));
                break;
            default:
                break;
        }
    }
    //endregion Base

    private void onPhoneUpdateComplete() throws Exception {
        view.hideProgress();
    }

    private void onPhoneUpdateResult(UniversalAddressResponse universalAddressResponse) throws Exception {
        // Confirms a cabinet phone update. Only the first error is toasted, and on success
        // returnVerification receives null instead of a customer.
        if (universalAddressResponse.getErrorList() != null && !universalAddressResponse.getErrorList().isEmpty()) {
            view.showToast(universalAddressResponse.getErrorList().get(0).getErrorMessage());
        } else {
            view.returnVerification(null);
        }
    }

    private void onEmailVerifyComplete() throws Exception {
        view.hideProgress();
    }

    private void onEmailVerifyResult(ResponseVerifyPhone result) throws Exception {
        // Success is decided by the customer alone. A response with a customer is returned even if
        // it also lists errors; without one, the error list goes to handleErrors.
        if (result.getCustomer() != null) {
            // Code is VALID!
            view.returnVerification(result.getCustomer());
        } else {
            // Code is INVALID...
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            handleErrors(result.getErrorList());
        }
    }

    private void onForgotPasswordCodeComplete() throws Exception {
        view.hideProgress();
    }

    private void onForgotPasswordCodeResult(ResponseForgotPassword result) throws Exception {
        // Same rule as onEmailVerifyResult, applied to FORGOT_PASSWORD and DELETE_ACCOUNT codes.
        if (result.getCustomer() != null) {
            // Code is VALID!
            view.returnVerification(result.getCustomer());
        } else {
            // Code is INVALID...
            LogUtil.logDebug(this, "Phone INVALID - " + result.toString());
            handleErrors(result.getErrors());
        }
    }

    //region PhoneActualizationContract
    @Override
    public void onResendCode() {
        LogUtil.logDebug(this, "RE_SEND CODE!!!");
        // LOGIN and EMAIL_FORGOT_PASSWORD share requestCode. PERSONAL_CABINET builds a request
        // with the customer id and phone but no code and passes it to requestPersonalCabinet.
        // FORGOT_PASSWORD falls through into DELETE_ACCOUNT, so both resend through
        // requestForgotPassword. Any type not listed runs startVerification again with the stored
        // phone.
        switch (flowType) {
            case LOGIN:
                requestCode();
                break;
            case EMAIL_FORGOT_PASSWORD:
                requestCode();
                break;
            case REGISTRATION:
                requestRegistrationCode();
                break;
            case PERSONAL_CABINET:
                UniversalInfoRequest request = UniversalInfoRequest.newUniversalInfoRequestBuilder()
                        .setCustomerId(customerId)
                        .setPhone(phone)
                        .build();
                requestPersonalCabinet(request);
                break;
            case FORGOT_PASSWORD:
                // break; don't add!
            case DELETE_ACCOUNT:
                requestForgotPassword();
                break;
            case SOCIAL_LOGIN:
                requestSocialLogin();
                break;
            default:
                startVerification(phone);
                break;
        }
    }

    @Override
    public void setFlowType(ActualizationPhoneActivity.StartType flowType) {
        this.flowType = flowType;
    }

    @Override
    public void requestCode() {
        // Unlike dispatchSendCode, these handlers restart the timer on success instead of opening
        // the code screen, and re-enable resending on failure. No progress is shown before the
        // call, and each stream hides it in doFinally. Other flow types send nothing.
        switch (flowType) {
            case LOGIN:
                addDisposable(ApiManager.getInstance()
                        .verifyPhone(phone, sessionId, view.getResponseCallback())
                        .doFinally(this::onPhoneLoginComplete)
                        .subscribe(this::onLoginResendResult, this::onLoginResendFailure));
                break;
            case SOCIAL_LOGIN:
                addDisposable(ApiManager.getInstance()
                        .verifyPhoneSocial(phone, socialData, view.getResponseCallback())
                        .doFinally(this::onSocialResendComplete)
                        .subscribe(this::onSocialResendResult, this::onSocialResendFailure));
                break;
            case EMAIL_FORGOT_PASSWORD:
                addDisposable(ApiManager.getInstance()
                        .recoverPasswordApplyPhone(phone, view.getResponseCallback())
                        .doFinally(this::onEmailResendComplete)
                        .subscribe(this::onEmailResendResult, this::onEmailResendFailure));
                break;
            default:
                break;
        }
    }

    @Override
    public void startVerification(String phone) {
        // The phone is stored first because the request branches and their result handlers read
        // the field, not the argument.
        this.phone = phone;
        view.showProgress();
        dispatchSendCode();
    }

    @Override
    public void confirmCode(String code) {
        LogUtil.logDebug(this, "CONFIRM CODE - " + code);
        // Progress is shown once for every branch, and PERSONAL_CABINET's updateCustomerPhone
        // shows it again. Each branch's stream hides it in doFinally.
        view.showProgress();

        switch (flowType) {
            case LOGIN:
                verifyLoginCode(code);
                break;
            case EMAIL_FORGOT_PASSWORD:
                verifyEmailCode(code);
                break;
            case REGISTRATION:
                verifyRegistrationCode(code);
                break;
            case PERSONAL_CABINET:
                updateCustomerPhone(code);
                break;
            case FORGOT_PASSWORD:
            case DELETE_ACCOUNT:
                verifyForgotPasswordCode(code);
                break;
            case SOCIAL_LOGIN:
                verifySocialCode(code);
                break;
        }
    }

    public void requestPersonalCabinet(UniversalInfoRequest universalInfoRequest) {
        // Also called from onResendCode with a request that has no code. The stream shows progress
        // on subscribe and hides it when the request ends.
        addDisposable(ApiManager.getInstance()
                .updateUserPhone(universalInfoRequest, view.getResponseCallback())
                .doOnSubscribe(this::onPersonalCabinetSubscribed)
                .doFinally(this::onPersonalCabinetComplete)
                .subscribe(this::onPersonalCabinetResult, this::onPersonalCabinetFailure));
    }

    @Override
    public void restoreState(String phone, String sessionId, String email,
                             String lastName, String secondary, String customerId,
                             String socialToken, SocialNetwork socialNetwork, String pin) {
        // Every field is overwritten, so null or empty arguments replace the "-1" and "" defaults
        // too.
        this.phone = phone;
        this.sessionId = sessionId;
        this.email = email;
        this.lastName = lastName;
        this.secondary = secondary;
        this.customerId = customerId;
        this.socialToken = socialToken;
        this.socialData = socialNetwork;
        this.pin = pin;
    }

    @Override
    public void showCodeInput() {
        // REGISTRATION, PERSONAL_CABINET and FORGOT_PASSWORD open the code screen with false, and
        // DELETE_ACCOUNT opens the post-recovery code screen. LOGIN falls through into
        // EMAIL_FORGOT_PASSWORD to show the phone entry screen, and SOCIAL_LOGIN shows the phone
        // screen. These three are the flows that dispatchSendCode sends a first code for.
        switch (flowType) {
            case REGISTRATION:
            case PERSONAL_CABINET:
            case FORGOT_PASSWORD:
                view.showSmsCodeScreen(phone, false);
                break;
            case DELETE_ACCOUNT:
                view.showCodeScreenAfterRecovery(phone, false);
                break;
            case LOGIN:
                // break; don't add
            case EMAIL_FORGOT_PASSWORD:
                view.showEnterPhoneScreen(phone);
                break;
            case SOCIAL_LOGIN:
                view.showPhoneScreen();
                break;
        }
    }
    //endregion PhoneActualizationContract

}
