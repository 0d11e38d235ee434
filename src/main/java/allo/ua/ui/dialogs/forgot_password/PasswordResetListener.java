package allo.ua.ui.dialogs.forgot_password;

/**
 * The forgotten-password screen (ForgotPasswordActivity) as its phone-or-e-mail form uses it.
 */
public interface PasswordResetListener {
    void requestPasswordReset(ForgotPasswordErrorView form, String contact, PhoneOrEmailFragment.PassTypes passTypes);

    void onCancelled();
}
