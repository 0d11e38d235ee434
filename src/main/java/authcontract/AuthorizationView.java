/*
 * Calls the authorization presenter makes on its host screen. These cover progress, messages and
 * errors, the social sign-in follow-up pages, and notice of a completed sign-in.
 */
package authcontract;

import app.error.ErrorCallback;

import events.LoginEvent;

import io.reactivex.rxjava3.functions.Action;

import model.SocialNetwork;

/**
 * The sign-in and registration host (AuthorizationFragment) as AuthorizationPresenterImpl drives
 * it.
 */
public interface AuthorizationView {
    ErrorCallback getResponseCallback();

    void showProgress();

    /**
     * Returned as an Rx Action, so hiding progress can run as a step of a stream.
     */
    Action hideProgressAction();

    void showToast(int stringRes);

    void showDialogMessage(int text);

    void showError(String error);

    void openLoginWithSocialData(String email, String errorText, SocialNetwork socialNetwork, String accessToken);

    void openPhoneActualization(SocialNetwork socialNetwork, String token);

    void notifyAuthorizationChanged();

    void onAuthorized();

    void onAuthEvent(LoginEvent event);

    void showLoginPage();
}
