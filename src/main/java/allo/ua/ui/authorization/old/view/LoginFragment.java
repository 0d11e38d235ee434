/*
 * Runs the login page: a phone-or-email field and a password field, checked when they lose focus
 * and sent to a presenter together with an optional social network. The presenter reports back
 * through the LoginView methods. On success the parent listener gets the verification and
 * analytics record a phone or email login. Phone confirmation (997) and forgot-password (998) open
 * activities whose results, together with 996, are read in onActivityResult. The parent must call
 * setListener, because results are ignored while the listener is null.
 */
package allo.ua.ui.authorization.old.view;

import allo.ua.R;
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;
import allo.ua.ui.dialogs.forgot_password.ForgotPasswordActivity;
import allo.ua.ui.dialogs.phone_actualization.ActualizationPhoneActivity;
import allo.ua.utils.DialogHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import authpages.LoginListener;

import com.google.android.material.textfield.TextInputLayout;

import authcontract.LoginPresenter;
import authcontract.LoginView;

import authpresenter.LoginPresenterImpl;

import app.auth.AuthServiceImpl;

import model.SocialNetwork;

import base.BaseFragment;

import app.prefs.AppPrefs;

import validation.FieldValidator;

@Deprecated
public class LoginFragment extends BaseFragment implements View.OnFocusChangeListener, LoginView {

    private static final String ARGUMENT_PHONE_STRING = "PHONE_STRING";
    @BindView(R.id.et_phone_or_email)
    protected EditText mPhoneOrEmail;
    @BindView(R.id.et_password)
    protected EditText mPassword;
    @BindView(R.id.til_err_phone_or_email)
    protected TextInputLayout mErrorPhoneOrEmail;
    @BindView(R.id.til_err_password)
    protected TextInputLayout mErrorPassword;
    @BindView(R.id.bt_action)
    protected Button mActionButton;
    /**
     * Set by the parent through setListener; it is not saved with the fragment.
     */
    private LoginListener listener;
    private LoginPresenter presenter;
    private FieldValidator validator;

    /**
     * Null for a plain login; prefillSocialData sets it, and every later login sends it along.
     */
    private SocialNetwork socialNetwork;


    @Override
    public void showLongToast(int stringId) {
        Toast.makeText(getContext(), getString(stringId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives from onCreate to onDestroy, not just for the view.
        presenter = new LoginPresenterImpl(this, AuthServiceImpl.INSTANCE);
        validator = new FieldValidator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        mPassword.setTypeface(Typeface.DEFAULT);
        mPassword.setTransformationMethod(new PasswordTransformationMethod());
        // newInstance always sets arguments, and a null phone leaves the field empty.
        String phone = getArguments().getString(ARGUMENT_PHONE_STRING, null);
        if (phone != null) {
            mPhoneOrEmail.setText(phone);
        }
        setupFocusListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (null != presenter)
            presenter.onDestroy();

        super.onDestroy();
    }

    private void setupFocusListeners() {
        mPhoneOrEmail.setOnFocusChangeListener(this);
        mPassword.setOnFocusChangeListener(this);
    }

    @OnClick(R.id.enter_login_forgot_password)
    protected void clickForgotPassword() {
        // The trimmed field text goes to the forgot-password screen, and its result comes back
        // under 998.
        startActivityForResult(ForgotPasswordActivity.createIntent(getActivity(), mPhoneOrEmail.getText().toString().trim()), 998);
    }

    @Override
    public String getScreenName() {
        return "LoginFragment";
    }

    @Override
    public void showLoginError(String message) {
        mErrorPhoneOrEmail.setError(message);
    }

    @Override
    public void showPasswordError(String error) {
        mErrorPassword.setError(error);
    }

    private boolean isPhoneNumber(String phoneOrEmail) {
        return phoneOrEmail.matches("[0-9+]+");
    }

    @Override
    public void onLoginSuccess(CustomerVerification verificationInfo, String phoneOrEmail) {
        listener.onCustomerVerified(verificationInfo);
        String type;
        if (isPhoneNumber(phoneOrEmail)) {
            type = "phone";
        } else {
            type = "email";
        }
        analyticsTracker.get().trackCustomEvent(type);
        analyticsTracker.get().setUserId(AppPrefs.getInstance().getUserId());
        analyticsTracker.get().trackLogin(type);
    }

    @Override
    public void showLoginProgress() {
        DialogHelper.getInstance().showProgress(getHostContext());
    }

    @Override
    public void hideLoginProgress() {
        DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
    }

    @OnClick(R.id.bt_action)
    public void onActionButtonClick() {
        // The button is locked for 200 ms to block double submits, and the posted runnable unlocks
        // it whatever the login outcome. Both fields are trimmed, the password included.
        mActionButton.setEnabled(false);
        mActionButton.postDelayed(this::enableActionButton, 200);

        presenter.login(mPhoneOrEmail.getText().toString().trim(), mPassword.getText().toString().trim(), socialNetwork);
    }

    private void enableActionButton() {
        mActionButton.setEnabled(true);
    }

    public static LoginFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT_PHONE_STRING, phone);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is ignored unless it is RESULT_OK and a listener has been set.
        if (resultCode == Activity.RESULT_OK && listener != null) {
            switch (requestCode) {
                // The three request codes share one handler. A verification object logs the user
                // in and is tracked as a phone login. Network plus token restarts phone
                // actualization under 996 until a verification comes back.
                case 996:
                case 997:
                case 998: {
                    if (data.hasExtra("object_CustomerVerification")) {
                        CustomerVerification userCustomerVerification = (CustomerVerification) data.getSerializableExtra("object_CustomerVerification");
                        listener.onCustomerVerified(userCustomerVerification);
                        analyticsTracker.get().setUserId(AppPrefs.getInstance().getUserId());
                        analyticsTracker.get().trackLogin("phone");
                    } else if (data.hasExtra("social_network") && data.hasExtra("social_token")) {
                        SocialNetwork socialNetwork = (SocialNetwork) data.getSerializableExtra("social_network");
                        String token = (String) data.getSerializableExtra("social_token");

                        startActivityForResult(ActualizationPhoneActivity.createSocialIntent(getActivity(), socialNetwork, token), 996);
                    }
                    break;
                }
            }
        }
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public void fillPhoneOrEmail(String phone, String email) {
        if (!TextUtils.isEmpty(email)) {
            mPhoneOrEmail.setText(email);
        } else if (!TextUtils.isEmpty(phone)) {
            mPhoneOrEmail.setText(phone);
        } else {
            mPhoneOrEmail.getText().clear();
        }
    }

    /**
     * The email and optional error are shown, and the network and token are kept so that the next
     * login click sends the social data.
     */
    public void prefillSocialData(String email, String errorText, SocialNetwork socialNetwork, String accessToken) {
        mPhoneOrEmail.setText(email);
        if (errorText != null) {
            mErrorPhoneOrEmail.setError(errorText);
        }
        this.socialNetwork = socialNetwork;
        presenter.setSocialToken(accessToken);
    }

    @Override
    public void openPhoneConfirmation(String login, String token) {
        // The presenter's login and token are passed together with the current field text, and the
        // result returns under 997.
        startActivityForResult(ActualizationPhoneActivity.createLoginIntent(getActivity(), login, mPhoneOrEmail.getText().toString().trim(), token), 997);
    }

    // <editor-fold defaultstate="collapsed" desc="   FOCUS LISTENER   ">
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus clears the field's error and the space it takes. Losing focus runs the
        // validator, and for the password a valid value also moves focus to the action button and
        // hides the keyboard.
        switch (v.getId()) {
            case R.id.et_password:
                if (hasFocus) {
                    mErrorPassword.setError(null);
                    mErrorPassword.setErrorEnabled(false);
                } else if (validator.validate(getContext(), mErrorPassword, mPassword.getText().toString())) {
                    mActionButton.requestFocus();
                    hideKeyboard();
                }
                break;
            case R.id.et_phone_or_email:
                if (hasFocus) {
                    mErrorPhoneOrEmail.setError(null);
                    mErrorPhoneOrEmail.setErrorEnabled(false);
                } else {
                    validator.validate(getContext(), mErrorPhoneOrEmail, mPhoneOrEmail.getText().toString());
                }
                break;
        }
    }
    // </editor-fold>
}
