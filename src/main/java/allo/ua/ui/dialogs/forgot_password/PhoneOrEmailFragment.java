/*
 * Collects a phone number or email for a password reset, checks it locally and hands it, tagged as
 * PHONE or EMAIL, to a PasswordResetListener. ButterKnife binds the views in onCreateView, and
 * onViewCreated then builds the validators, attaches a text watcher and pre-fills any phone passed
 * through newInstance. A click on the action button validates the input and either calls the
 * listener or puts a local error on the input layout. Errors sent back from the server arrive
 * through showErrors. setListener must be called before either button is clicked, because both
 * click handlers use the listener directly.
 */
package allo.ua.ui.dialogs.forgot_password;

import allo.ua.R;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import validation.EmailValidator;
import validation.PhoneValidator;

public class PhoneOrEmailFragment extends BaseFragment implements ForgotPasswordErrorView {

    @BindView(R.id.et_phone_or_email)
    protected TextInputEditText mPhoneOrEmail;
    @BindView(R.id.til_err_phone_or_email)
    protected TextInputLayout mErrorPhoneOrEmail;
    @BindView(R.id.action_button)
    protected Button mActionButton;
    @BindView(R.id.tv_remember_password)
    protected TextView rememberPassword;

    private PhoneValidator phoneHelper;
    private EmailValidator emailValidator;
    private PasswordResetListener listener;


    public enum PassTypes {
        PHONE,
        EMAIL,
    }

    @Override
    public String getScreenName() {
        return "PhoneOrEmailFragment";
    }

    @OnClick
    protected void onActionButtonClick() {
        mActionButton.setEnabled(false);
        // Disabling the button and turning it back on 200 ms later blocks a quick second tap from
        // sending another request.
        mActionButton.postDelayed(this::enableActionButton, 200);
        validateInput();
    }

    private void enableActionButton() {
        // The view may be gone (and unbound) by the time this runs.
        if (mActionButton != null) mActionButton.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_forgot_phone_or_email, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }


    private void validateInput() {
        // Surrounding spaces are trimmed, so both checks and the value given to the listener see
        // the same string.
        final String loginString = String.valueOf(mPhoneOrEmail.getText()).trim();

        if (isValidPhone(loginString) || isValidEmail(loginString)) {
            mErrorPhoneOrEmail.setError(null);
            // The phone check runs first, so a string that passes both checks is sent as PHONE.
            final PassTypes type = isValidPhone(loginString) ? PassTypes.PHONE : PassTypes.EMAIL;
            listener.requestPasswordReset(this, loginString, type);
        } else {
            mErrorPhoneOrEmail.setError(getString(errorMessageFor(loginString)));
        }
    }

    /**
     * Picks the error text by the shape of the input: "" gets the empty-field message, "12345"
     * (only digits and plus, but too short) gets the bad-phone message, and "abc" gets the
     * bad-email message.
     */
    private int errorMessageFor(String loginString) {
        return loginString.isEmpty() ? R.string.enterErrorEmptyField
                : loginString.matches("[0-9+]+") ? R.string.textIncorrectPhoneNumber : R.string.textIncorrectMail;
    }

    private boolean isValidEmail(String emailCandidate) {
        return emailValidator.isValid(emailCandidate);
    }

    private boolean isValidPhone(String phoneCandidate) {
        // Allows 10 to 13 characters, each a digit or '+', in any position. "+380501234567" has 13
        // characters and passes; "050123" has 6 and fails.
        return phoneCandidate.matches("[0-9+]{10,13}");
    }

    @OnClick
    protected void onRememberPasswordClick() {
        listener.onCancelled();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the phone stays empty and nothing is pre-filled.
        String phoneNo = "";
        if (bundle != null)
            phoneNo = getArguments().getString("phone_number", "");

        phoneHelper = new PhoneValidator();
        emailValidator = new EmailValidator();

        mPhoneOrEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A '@' switches the label to the reset-password text; any other text shows the
                // send-code label.
                if (s.toString().contains("@")) {
                    mActionButton.setText(R.string.enterForgotPassword);
                } else mActionButton.setText(R.string.text_send_code);

                // An empty field disables the button.
                mActionButton.setEnabled(!s.toString().isEmpty());
            }
        });

        // This runs after the watcher is attached, so pre-filled text also sets the button label
        // and enabled state.
        if (!TextUtils.isEmpty(phoneNo))
            mPhoneOrEmail.setText(phoneNo);


    }

    public static PhoneOrEmailFragment newInstance(String phone) {
        PhoneOrEmailFragment fragment = new PhoneOrEmailFragment();
        Bundle args = new Bundle();
        // Stored under the same "phone_number" key that onViewCreated reads.
        args.putString("phone_number", phone);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PasswordResetListener listener) {
        this.listener = listener;
    }

    /** The server's refusal, on the field. */
    @Override
    public void showErrors(List<ErrorPhoneVerify> errors) {
        // Only the first error in the list is shown.
        mErrorPhoneOrEmail.setError(errors.get(0).getErrorMessage());
    }
}
