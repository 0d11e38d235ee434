/*
 * Declares what the phone-verification screen asks of its presenter: choose a flow, restore the
 * stored details, send, resend or confirm a code, and pick the code screen.
 */
package allo.ua.ui.dialogs.phone_actualization;

import model.SocialNetwork;

import mvp.BaseView;

public interface PhoneActualizationContract extends BaseView {

    void onResendCode();

    void setFlowType(ActualizationPhoneActivity.StartType flowType);

    void requestCode();

    void startVerification(String phone);

    void confirmCode(String code);

    void restoreState(String phone, String sessionId, String email,
                      String lastName, String secondary, String customerId,
                      String socialToken, SocialNetwork socialData, String pin);

    void showCodeInput();
}
