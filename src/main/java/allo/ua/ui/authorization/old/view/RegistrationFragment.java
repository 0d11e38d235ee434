/*
 * Drives a registration form with name, phone, email and password fields. Each field is checked
 * when it loses focus, and phone and email may also be sent to the presenter for a server check.
 * The presenter reports back through the RegistrationView methods implemented here. The register
 * button runs every validator and, if all pass, hands the four raw texts to presenter.register. A
 * phone-actualization activity is started for result with request code 996, and its
 * CustomerVerification, like the presenter's verification results, is passed to listeners set from
 * outside.
 */
package allo.ua.ui.authorization.old.view;

import allo.ua.R;
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;
import allo.ua.ui.dialogs.phone_actualization.ActualizationPhoneActivity;
import allo.ua.ui.widget.phone.MaskedEditText;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import authflow.RegistrationResultListener;
import authpages.RegistrationListener;

import com.google.android.material.textfield.TextInputLayout;

import contract.RegistrationView;

import presenter.RegistrationPresenter;

import app.auth.AuthServiceImpl;
import app.prefs.AppPrefs;
import app.terms.TermsFragment;
import base.BaseFragment;

import validation.EmailValidator;
import validation.NameValidator;
import validation.PasswordValidator;
import validation.PhoneValidator;

/**
 * Serves as both the presenter's view and the focus listener for all four input fields, so one
 * onFocusChange handles every field by its view id.
 */
@Deprecated
public class RegistrationFragment extends BaseFragment implements RegistrationView, View.OnFocusChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binding, so these views
     * must not be used before that call.
     */
    @BindView(R.id.edit_name)
    protected EditText edtName;
    @BindView(R.id.edit_phone)
    protected MaskedEditText edtPhone;
    @BindView(R.id.edit_email)
    protected EditText edtEmail;
    @BindView(R.id.edit_pass)
    protected EditText edtPassword;
    @BindView(R.id.layout_name)
    protected TextInputLayout layoutName;
    @BindView(R.id.layout_phone)
    protected TextInputLayout layoutPhone;
    @BindView(R.id.layout_email)
    protected TextInputLayout layoutEmail;
    @BindView(R.id.layout_pass)
    protected TextInputLayout layoutPassword;
    @BindView(R.id.enter_regist_terms_of_use)
    protected TextView mRegistrTermOfUse;
    @BindView(R.id.btn_registrate)
    protected Button btnRegistrate;

    /**
     * Created in onCreate together with the validators and released in onDestroy.
     */
    private RegistrationPresenter presenter;
    /**
     * Set from outside through setPageListener. onVerificationResult dereferences it without a
     * null check for results 3 and 13.
     */
    private RegistrationListener pageListener;
    /**
     * Set through setResultListener. onVerificationResult calls it for every result, while
     * onActivityResult checks it for null first.
     */
    private RegistrationResultListener resultListener;
    private PhoneValidator phoneValidator;
    private EmailValidator emailValidator;
    private NameValidator nameValidator;
    private PasswordValidator passwordValidator;

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public String getScreenName() {
        // Also used as the log tag in onActivityResult.
        return "RegistrationFragment";
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The toolbar is configured only when a config exists. It gets no menu and the
        // registration title.
        if (getToolbarConfig() != null) {
            getToolbarConfig()
                    .setMenuCallback(ToolbarConfig.ToolbarState.NONE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.auth_page_registration));
        }
    }

    /**
     * Открывает экран актуализации телефона
     */
    @Override
    public void openPhoneActualization() {
        // Passes the current raw texts of name, phone, email and password plus an empty fifth
        // argument. Request code 996 is the value onActivityResult matches.
        startActivityForResult(ActualizationPhoneActivity.createIntent(getActivity(), edtName.getText()
                        .toString(),
                edtPhone.getText()
                        .toString(),
                edtEmail.getText()
                        .toString(),
                edtPassword.getText()
                        .toString(),
                ""), 996);
    }

    @Override
    public void showProgress() {
        DialogHelper.getInstance()
                .showProgress(getContext());
    }

    @Override
    public void hideProgress() {
        DialogHelper.getInstance()
                .hideLoadingIfActive(getContext());
    }

    @Override
    public void setNameError(String errorMessage) {
        layoutName.setError(errorMessage);
    }

    @Override
    public void setPhoneError(String errorMessage) {
        layoutPhone.setError(errorMessage);
    }

    @Override
    public void setEmailError(String errorMessage) {
        layoutEmail.setError(errorMessage);
    }

    @Override
    public void setPasswordError(String errorMessage) {
        layoutPassword.setError(errorMessage);
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        // Nothing is shown when the fragment is detached or the message is null or empty.
        if (getActivity() != null && !TextUtils.isEmpty(errorMessage)) {
            dialogs.MessageDialog.newInstance(errorMessage, getString(R.string.ok))
                    .show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onVerificationResult(int verificationResult) {

        // The focus listeners are removed before clearFocus so that losing focus here does not
        // fire onFocusChange, which would validate the fields and send phone or email to the
        // presenter again. They are restored right after.
        edtPhone.setOnFocusChangeListener(null);
        edtEmail.setOnFocusChangeListener(null);
        edtPhone.clearFocus();
        edtEmail.clearFocus();
        edtPhone.setOnFocusChangeListener(this);
        edtEmail.setOnFocusChangeListener(this);
        // Only results 3 and 13 start a follow-up verification; any other value goes straight to
        // completion. pageListener must be set before a 3 or 13 arrives.
        switch (verificationResult) {
            case 3:
            {
                pageListener.onLoginChanged(edtEmail.getText()
                        .toString());
            }
            break;
            case 13:
            {
                pageListener.onPhoneChanged(Utils.normalizePhone(edtPhone.getText()));
            }
            break;
        }

        // Runs for every result, including 3 and 13 after their page-listener call.
        resultListener.showLoginPage();
    }

    public void setResultListener(RegistrationResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setPageListener(RegistrationListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Обрабатывает результат экрана актуализации телефона
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, other request codes and a missing intent are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 996 && data != null) {
            // The verification is read as a serializable extra under this key. A missing extra
            // yields null and takes the failure branch.
            CustomerVerification customerVerification = (CustomerVerification) data.getSerializableExtra("object_CustomerVerification");

            if (customerVerification != null && resultListener != null) {
                // передаем объект верификации клиента слушателю
                resultListener.onCustomerVerified(customerVerification);
                // After the listener call, the analytics user id is refreshed from the stored
                // preferences.
                analyticsTracker.get().setUserId(AppPrefs.getInstance().getUserId());

            } else {
                // A null verification or an unset resultListener both end here with a log entry
                // and a long toast.
                LogUtil.logMessageWithTag(getScreenName(), "Customer Verification object is null in onActivityResult");
                Toast.makeText(requireContext(), getString(R.string.txt_failure_customer_verification), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        // Binding must happen before the helper calls below, because they all use the bound views.
        ButterKnife.bind(this, view);

        setFocusListeners();
        setupTermsOfUse();
        // In code, the password field gets the default typeface and its input is masked.
        edtPassword.setTypeface(Typeface.DEFAULT);
        edtPassword.setTransformationMethod(new PasswordTransformationMethod());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and validators are created here. onCreate runs before onCreateView, so
        // they exist by the time the focus listeners are attached.
        presenter = new RegistrationPresenter(this, AuthServiceImpl.INSTANCE);
        phoneValidator = new PhoneValidator();
        emailValidator = new EmailValidator();
        nameValidator = new NameValidator();
        passwordValidator = new PasswordValidator();
    }

    private void setFocusListeners() {
        edtName.setOnFocusChangeListener(this);
        edtPhone.setOnFocusChangeListener(this);
        edtEmail.setOnFocusChangeListener(this);
        edtPassword.setOnFocusChangeListener(this);
    }

    private void setupTermsOfUse() {
        SpannableString ss = new SpannableString(getString(R.string.enterRegistrationRules));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the span shows the terms dialog through the parent fragment manager.
                TermsFragment.Companion.newInstance().show(getParentFragmentManager(), TermsFragment.Companion.getTAG());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn without underline and, while a context is available, in
                // cornflower blue.
                ds.setUnderlineText(false);
                if (getContext() != null)
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.cornflowerBlue));
            }
        };
        // The clickable range runs from the first occurrence of the terms-of-use string to the end
        // of the full rules text, so the rules text must contain that string. Otherwise indexOf
        // returns -1 and setSpan rejects the negative start.
        ss.setSpan(clickableSpan, getString(R.string.enterRegistrationRules)
                .indexOf(getString(R.string.enterRegistTermsOfUse)), getString(R.string.enterRegistrationRules)
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRegistrTermOfUse.setText(ss);
        // LinkMovementMethod routes taps to the ClickableSpan. The transparent highlight hides the
        // selection colour on tap.
        mRegistrTermOfUse.setMovementMethod(LinkMovementMethod.getInstance());
        mRegistrTermOfUse.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Work happens only when a field loses focus, never when it gains focus.
        if (hasFocus)
            return;
        switch (v.getId()) {
            case R.id.edit_name: {
                String name = edtName.getText()
                        .toString();
                // The formatted name is written back into the field before validation, so the
                // validator sees the formatted text.
                name = new formatting.NameFormatter().format(name);
                edtName.setText(name);
                nameValidator.validateOnFocusLoss(getContext(), layoutName, edtName.getText()
                        .toString());
            }
            break;
            case R.id.edit_phone: {
                String phone = Utils.normalizePhone(edtPhone.getText()
                        .toString());
                // The presenter check runs when the normalized number is valid, empty or exactly
                // "+38". Only an invalid number with any other content stops here.
                if (!phoneValidator.isValid(getContext(), layoutPhone, phone) && !phone.isEmpty() && !phone.equals("+38")) {
                    break;
                }
                presenter.checkPhone(phone);
            }
            break;
            case R.id.edit_email: {
                String email = edtEmail.getText()
                        .toString();
                // Email is optional. An empty value skips validation and still goes to checkEmail,
                // while a non-empty value goes only when it is valid.
                if (TextUtils.isEmpty(email) || emailValidator.isValid(getContext(), layoutEmail, email)) {
                    presenter.checkEmail(email);
                }

            }
            break;
            case R.id.edit_pass: {
                // Before the password is validated, focus moves to the register button and the
                // soft keyboard is hidden.
                btnRegistrate.requestFocus();
                if (getContext() != null && getView() != null) {
                    Utils.hideSoftInput(getContext(), getView().getWindowToken());
                }
                passwordValidator.isValid(getContext(), layoutPassword, edtPassword.getText()
                        .toString());
            }
            break;
        }
    }

    /**
     * Clicks on btnRegistrate arrive here through the generated binding's debouncing listener.
     */
    @OnClick
    public void onRegistrateClick() {
        // If the name field has focus, clearing it fires onFocusChange, which formats the name
        // before the form is checked and sent.
        edtName.clearFocus();

        if (isFormValid()) {
            // The raw field texts are sent, including the phone as shown in the masked field
            // rather than in normalized form.
            presenter.register(edtName.getText()
                            .toString(),
                    edtPhone.getText()
                            .toString(),
                    edtEmail.getText()
                            .toString(),
                    edtPassword.getText()
                            .toString());
        }
    }

    /**
     * The flag starts from the phone result and is set to false by any later failing check, and an
     * empty email counts as valid. For example, a valid phone, an empty email and a failing name
     * give false.
     */
    private boolean isFormValid() {
        // проверяются все поля, чтобы показать все ошибки сразу
        boolean isPassValid = phoneValidator.isValid(getContext(), layoutPhone, edtPhone.getText()
                .toString());
        if (!TextUtils.isEmpty(edtEmail.getText()
                .toString())
                && !emailValidator.isValid(getContext(), layoutEmail, edtEmail.getText()
                .toString())) {
            isPassValid = false;
        }
        if (!nameValidator.isValid(getContext(), layoutName, edtName.getText()
                .toString())) {
            isPassValid = false;
        }
        if (!passwordValidator.isValid(getContext(), layoutPassword, edtPassword.getText()
                .toString())) {
            isPassValid = false;
        }

        return isPassValid;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
