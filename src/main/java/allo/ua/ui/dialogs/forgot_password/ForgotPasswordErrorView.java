package allo.ua.ui.dialogs.forgot_password;

import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;

import java.util.List;

/**
 * A form of the forgotten-password screen that shows the server's refusal on its field.
 */
public interface ForgotPasswordErrorView {
    void showErrors(List<ErrorPhoneVerify> errors);
}
