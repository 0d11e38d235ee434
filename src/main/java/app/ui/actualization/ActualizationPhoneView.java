/*
 * Lists every call the presenter can make on the phone confirmation screen. The calls switch
 * between the phone entry and SMS code steps, report errors, drive the progress indicator and
 * resend timer, send tracking events, hand back the finished CustomerVerification, and add,
 * replace or remove BaseCartFragment screens. The view decides how to carry out each one.
 */
package app.ui.actualization;

import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;

import app.error.ErrorCallback;
import app.ui.cart.BaseCartFragment;

import model.SocialNetwork;

/** The phone confirmation screen as PhoneActualizationPresenter drives it. */
public interface ActualizationPhoneView {
    ErrorCallback getResponseCallback();

    void hideProgress();

    void showPhoneScreen();

    /**
     * The phone entry step can be shown together with an error message.
     */
    void showEnterPhoneScreen(String errorMessage);

    void showCodeScreenAfterRecovery(String phone, boolean isRecovery);

    void showSmsCodeScreen(String phone, boolean isAddingToBackStack);

    void showSocialSmsCodeScreen(String phone, SocialNetwork socialNetwork);

    void showPhoneError(String errorMessage);

    void showSmsCodeError(String errorMessage);

    /**
     * Three methods receive an ErrorPhoneVerify; the presenter picks one of them to report an
     * error.
     */
    void onPhoneVerifyError(ErrorPhoneVerify error);

    void onVerificationError(ErrorPhoneVerify error);

    void showVerifyError(ErrorPhoneVerify error);

    void startTimer();

    void enableResendButton();

    void resetCurrentFragment();

    void trackEvent(String event);

    void showInfoDialog(String message);

    void showToast(String message);

    void showProgress();

    void returnVerification(CustomerVerification customerVerification);

    /**
     * Each add or replace call comes with and without a tag, and the boolean decides whether the
     * change joins the back stack.
     */
    void addFragment(BaseCartFragment fragment, boolean isAddingToBackStack);

    void addFragment(BaseCartFragment fragment, String tag, boolean isAddingToBackStack);

    void replaceFragment(BaseCartFragment fragment, boolean isAddingToBackStack);

    void replaceFragment(BaseCartFragment fragment, String tag, boolean isAddingToBackStack);

    void removeFragment(BaseCartFragment fragment);
}
