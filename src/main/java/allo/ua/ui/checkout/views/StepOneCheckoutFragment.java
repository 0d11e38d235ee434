/*
 * Shows and collects the contact step of checkout: name, phone, e-mail and city. A
 * ContactInfoPresenter made in onCreate checks fields when they lose focus. It calls back through
 * the view methods here to fill the form (showContactData), show or clear field errors and toggle
 * the two progress bars. Text watchers on the four edit texts rerun onTextChanged, which enables
 * the next button only when there is a name, a valid phone and a city. An existing phone or e-mail
 * reported by validation opens an authorization dialog; that dialog's result and the next button
 * report to the StepListener given through setStepListener, while observePaymentResult later
 * copies the fields, including the city id kept in the city field's tag, into the update request.
 */
package allo.ua.ui.checkout.views;

import kotlin.Unit;

import allo.ua.R;
import allo.ua.data.models.City;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.StepOneModel;
import allo.ua.ui.widget.phone.MaskedEditText;
import allo.ua.utils.LocaleHelper;
import allo.ua.utils.Utils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.auth2.AuthorizationDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import checkout.CustomerDataRequest;
import checkout.UpdateCheckoutRequest;

import city.CityPickerFragment;

import com.google.android.material.textfield.TextInputLayout;

import options.ContactField;

import htmltext.HtmlFormatter;

import java.util.ArrayList;
import java.util.List;

import checkout.mvp.AddressView;
import checkout.mvp.CheckoutStepFragment;
import checkout.mvp.PromoView;

import app.checkout.presenter2.ContactInfoPresenter;

import app.checkout.repository.UserExistApiImpl;

/**
 * Serves as the presenter's view and as the focus listener of the name, phone and e-mail fields;
 * that listener is detached while data is filled in or a dialog opens and is attached again
 * afterwards.
 */
public class StepOneCheckoutFragment extends CheckoutStepFragment implements PromoView, View.OnFocusChangeListener {

    @BindView(R.id.edtName)
    protected EditText edtName;
    @BindView(R.id.edtPhone)
    protected MaskedEditText edtPhone;
    @BindView(R.id.edtEmail)
    protected EditText edtEmail;
    @BindView(R.id.edtCity)
    protected EditText edtCity;
    @BindView(R.id.ilName)
    protected TextInputLayout ilName;
    @BindView(R.id.ilPhone)
    protected TextInputLayout ilPhone;
    @BindView(R.id.ilEmail)
    protected TextInputLayout ilEmail;
    @BindView(R.id.ilCity)
    protected TextInputLayout ilCity;
    @BindView(R.id.pbForEmail)
    protected ProgressBar pbForEmail;
    @BindView(R.id.pbForPhone)
    protected ProgressBar pbForPhone;
    @BindView(R.id.btnNextStep)
    protected Button btnNextStep;
    @BindView(R.id.layoutStepOneCkeckout)
    LinearLayout layoutStepOneCkeckout;

    /**
     * Created in onCreate, so it is null before that; setCheckoutData checks for this and does
     * nothing until then.
     */
    private AddressView presenter;
    private GeneralCheckoutFragment.StepListener stepListener;
    /**
     * Starts as an empty list in onCreate and is replaced by the model's list on each
     * showContactData call.
     */
    private List<City> cities;
    /**
     * Passed to the picker as the current choice; only showContactData sets it, so a city picked
     * through applyCityShop does not change it.
     */
    private City selectedCity;
    private String originalEmail;
    /**
     * Placeholders until onCreate reads both colors from resources; onTextChanged applies them to
     * the next button's text.
     */
    private int enabledTextColor = -1;
    private int disabledTextColor = Color.BLACK;
    /**
     * Limits the begin-checkout analytics event to one per fragment instance.
     */
    private boolean checkoutSent;

    /**
     * The arguments are an empty Bundle, so the fragment takes no parameters.
     */
    public static StepOneCheckoutFragment newInstance() {
        Bundle args = new Bundle();
        StepOneCheckoutFragment fragment = new StepOneCheckoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getLogTag() {
        return "StepOneCheckoutFragment";
    }

    @OnClick
    protected void onCityClick() {
        CityPickerFragment dialog = CityPickerFragment.newInstance();
        dialog.markAsSkipped();
        // The picker gets the list from the last showContactData call, which is empty until then.
        // The chosen city goes to applyCityShop.
        dialog.showCities(selectedCity, cities, this::applyCityShop);
        // Shown through the child fragment manager, so the picker dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), CityPickerFragment.getDialogTag());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the colors needs an attached context, so it happens here rather than in the
        // field initializers.
        enabledTextColor = ContextCompat.getColor(requireContext(), R.color.step_one_checkout_fragment_enabled_text_color);
        disabledTextColor = ContextCompat.getColor(requireContext(), R.color.step_one_checkout_fragment_disabled_text_color);
        // The presenter receives this fragment as its view and a UserExistApiImpl for its checks.
        presenter = new ContactInfoPresenter(this, new UserExistApiImpl());
        cities = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.step_one_checkout_fragment_view, container, false);
        // The inherited unbinder is kept for teardown; binding here also attaches the text
        // watchers and click listeners for the fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; checks run only when a field is left.
        if (hasFocus) {
            return;
        }
        switch (v.getId()) {
            case R.id.edtEmail:
                // The e-mail is re-checked only if it differs from the value loaded by
                // showContactData. Before that call originalEmail is null, so any text is checked.
                if (!edtEmail.getText().toString().equals(originalEmail)) {
                    presenter.checkEmail(edtEmail.getText().toString());
                }
                break;

            case R.id.edtName:
                // Whitespace is normalized and written back before the check, so the presenter
                // checks the text the user now sees; setText also fires the name watcher and
                // reruns onTextChanged.
                HtmlFormatter formatter = new HtmlFormatter();
                String fullName = formatter.normalizeWhitespace(edtName.getText().toString());
                edtName.setText(fullName);
                presenter.checkName(edtName.getText().toString());
                break;

            case R.id.edtPhone:
                // The phone is checked as shown, with its mask formatting; formatting is stripped
                // only in observePaymentResult.
                presenter.checkPhone(edtPhone.getText().toString());
                break;
        }
    }

    @OnClick
    protected void onNextStepClick() {
        // If the name field has focus, clearing it fires onFocusChange, so its normalization and
        // check run before the step is submitted.
        edtName.clearFocus();
        if (stepListener != null) {
            stepListener.onStepSubmit(2);
        }
    }

    @OnTextChanged
    protected void onTextChanged() {
        // E-mail is not tested, so it may stay empty. Example: name "Ann", a phone that
        // Utils.validatePhone rejects and a city gives a disabled button with the disabled color.
        if (isFieldEmpty(edtName) || isFieldEmpty(edtPhone) || isFieldEmpty(edtCity)) {
            btnNextStep.setEnabled(false);
            btnNextStep.setTextColor(disabledTextColor);
        } else {
            btnNextStep.setEnabled(true);
            btnNextStep.setTextColor(enabledTextColor);
        }
    }

    @Override
    public void showContactErrorRes(ContactField option, int promoPrice) {
        // promoPrice is used as a string resource id and resolved to text before the same path as
        // showContactError.
        showContactError(option, getResources().getString(promoPrice));
    }

    /**
     * The Ukrainian name is used when the app language is "uk", otherwise the default name. The
     * city id goes into the tag, which observePaymentResult reads later, and analytics records the
     * displayed name.
     */
    private void applyCityShop(CityWhichContainsShop shop) {
        String cityName;
        if (LocaleHelper.getLanguage(getContext()).equals("uk")) {
            cityName = shop.getNameUA();
        } else {
            cityName = shop.getName();
        }
        edtCity.setTag(shop.getCityId());
        edtCity.setText(cityName);
        analyticsTracker.get().trackCheckoutOption(cityName);
    }

    /**
     * The phone field counts as empty whenever Utils.validatePhone rejects its text, so a partly
     * typed number keeps the next button disabled.
     */
    private boolean isFieldEmpty(EditText input) {
        if (input instanceof MaskedEditText) {
            return !Utils.validatePhone(input.getText().toString(), null);
        } else {
            return input.getText().toString().isEmpty();
        }
    }

    @Override
    public void showContactData(StepOneModel model) {
        // Focus listeners are off while the fields are filled, so that focus changes during the
        // update start no presenter checks; they are attached again before validation errors are
        // shown.
        setFocusListeners(null);
        clearContactError(ContactField.ALL);
        // An empty phone in the model leaves whatever the phone field already holds.
        if (!model.getUserPhone().isEmpty()) {
            edtPhone.setText(model.getUserPhone());
        }
        edtName.setText(model.getUserName());
        edtEmail.setText(model.getUserEmail());
        originalEmail = model.getUserEmail();
        cities = model.getCityList();
        selectedCity = model.getSelectedCity();
        // Without a selected city, the city field and its tag keep their earlier values.
        if (selectedCity != null) {
            edtCity.setText(selectedCity.getName());
            edtCity.setTag(selectedCity.getCityId());
        }
        // With a user id the phone cannot be edited.
        if (Utils.hasUserId()) {
            edtPhone.setEnabled(false);
        }
        setFocusListeners(this);
        // Errors are shown after all layouts were cleared by ContactField.ALL, so only the model's
        // errors remain.
        showValidationErrors(model);
        hideKeyboard();
    }

    private void showValidationErrors(StepOneModel validationErrors) {
        if (validationErrors == null) {
            return;
        }
        // Each layout shows the error from the getter it is wired to here; a null result clears
        // that layout's error.
        ilName.setError(validationErrors.getLastNameError());
        ilEmail.setError(validationErrors.getInnError());
        ilPhone.setError(validationErrors.getMiddleNameError());
        ilCity.setError(validationErrors.getFirstNameError());
        // 110001 marks an e-mail or phone that already belongs to an account
        if (validationErrors.getInnErrorCode() == 110001L ||
                validationErrors.getMiddleNameErrorCode() == 110001L) {
            // Statuses must be marked first, because showAuthorizationDialog reads the PHONE and
            // EMAIL flags.
            markStatusExisting(validationErrors);
            showAuthorizationDialog();
        }
    }

    /**
     * Null detaches the listener from all three fields; the city field never gets a focus
     * listener.
     */
    private void setFocusListeners(View.OnFocusChangeListener listener) {
        edtName.setOnFocusChangeListener(listener);
        edtPhone.setOnFocusChangeListener(listener);
        edtEmail.setOnFocusChangeListener(listener);
    }

    @Override
    public void showAuthorizationDialog() {
        // Nothing is shown when the fragment is not visible or a user id already exists.
        if (!isVisible() || Utils.hasUserId()) {
            return;
        }
        // The phone flag takes precedence; with neither flag set, the phone dialog opens with an
        // empty login.
        boolean hasPhone = ContactField.PHONE.isStatusExisting();
        boolean usePhoneDialog = true;
        String login;
        if (hasPhone) {
            login = edtPhone.getText().toString();
        } else if (ContactField.EMAIL.isStatusExisting()) {
            login = edtEmail.getText().toString();
            usePhoneDialog = false;
        } else {
            login = "";
        }
        // Listeners are detached before focus is cleared, so leaving the field starts no check;
        // both dismiss handlers attach them again.
        if (getActivity() != null && getActivity().getWindow().getCurrentFocus() != null) {
            setFocusListeners(null);
            getActivity().getWindow().getCurrentFocus().clearFocus();
        }
        // The dialog goes through the parent fragment manager and onto its back stack under the
        // dialog's tag.
        FragmentTransaction transaction =
                getParentFragmentManager().beginTransaction().addToBackStack(AuthorizationDialog.getDialogTag());
        if (usePhoneDialog) {
            AuthorizationDialog.newPhoneDialogWithPhone(login)
                    .setOnDismissListener(this::onPhoneDialogResult)
                    .show(transaction, "");
        } else {
            AuthorizationDialog.newLoginDialog(login)
                    .setOnDismissListener(this::onEmailDialogResult)
                    .show(transaction, "");
        }
    }

    /**
     * Returns Unit because the dismiss listener is a Kotlin function; a true result submits step 0
     * through the StepListener, which onNextStepClick checks for null but this path uses directly.
     */
    private Unit onPhoneDialogResult(Boolean user) {
        setFocusListeners(this);
        if (user) {
            stepListener.onStepSubmit(0);
        }
        return Unit.INSTANCE;
    }

    /**
     * Works like onPhoneDialogResult, for the e-mail login dialog.
     */
    private Unit onEmailDialogResult(Boolean user) {
        setFocusListeners(this);
        if (user) {
            stepListener.onStepSubmit(0);
        }
        return Unit.INSTANCE;
    }

    /**
     * When both codes match, only PHONE is marked; the caller reaches this only when at least one
     * code matches.
     */
    private void markStatusExisting(StepOneModel validationErrors) {
        if (validationErrors.getMiddleNameErrorCode() == 110001L) {
            ContactField.PHONE.setStatusExisting(true);
        } else {
            ContactField.EMAIL.setStatusExisting(true);
        }
    }

    /**
     * Without a context or a view there is no window token, so the keyboard is left as it is.
     */
    private void hideKeyboard() {
        if (getContext() == null || getView() == null) {
            return;
        }
        Utils.hideSoftInput(getContext(), getView().getWindowToken());
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void showContactError(ContactField option, String promoText) {
        // Options without their own layout, such as ALL, are ignored here.
        switch (option) {
            case NAME:
                showFieldError(ilName, promoText);
                break;
            case EMAIL:
                showFieldError(ilEmail, promoText);
                break;
            case PHONE:
                showFieldError(ilPhone, promoText);
                break;
            case CITY:
                showFieldError(ilCity, promoText);
                break;
        }
    }

    @Override
    public void hidePhoneProgress() {
        // The phone progress uses pbForPhone, while the e-mail progress uses pbForEmail.
        pbForPhone.setVisibility(View.GONE);
    }

    @Override
    public void showPhoneProgress() {
        pbForPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmailProgress() {
        pbForEmail.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearContactError(ContactField option) {
        // ALL clears all four layouts, which showContactData uses before filling the form.
        switch (option) {
            case NAME:
                clearFieldError(ilName);
                break;
            case EMAIL:
                clearFieldError(ilEmail);
                break;
            case PHONE:
                clearFieldError(ilPhone);
                break;
            case CITY:
                clearFieldError(ilCity);
                break;
            case ALL:
                clearFieldError(ilName);
                clearFieldError(ilEmail);
                clearFieldError(ilPhone);
                clearFieldError(ilCity);
                break;
        }
    }

    @Override
    public void hideEmailProgress() {
        pbForEmail.setVisibility(View.GONE);
    }

    private void showFieldError(TextInputLayout input, String error) {
        // Error display is enabled before the text is set; clearFieldError undoes the two steps in
        // reverse order.
        input.setErrorEnabled(true);
        input.setError(error);
    }

    private void clearFieldError(TextInputLayout input) {
        input.setError(null);
        input.setErrorEnabled(false);
    }

    @Override
    public void observePaymentResult(UpdateCheckoutRequest.UpdateCheckoutBuilder paymentResult) {
        // Values are trimmed, and the phone also loses its formatting. The city id comes from
        // edtCity's tag, set by showContactData or applyCityShop; it is null if neither ran, and a
        // tag that is not a Long fails the cast.
        paymentResult.customerData(new CustomerDataRequest(
                edtName.getText().toString().trim(),
                Utils.stripPhoneFormatting(edtPhone.getText().toString().trim()),
                edtEmail.getText().toString().trim(),
                (Long) edtCity.getTag()));
    }

    @Override
    public void clearPaymentState() {
    }

    @Override
    public void setCheckoutData(CheckoutData3 checkoutData) {
        // Calls made before onCreate are dropped, since the presenter does not exist yet.
        if (presenter == null) {
            return;
        }
        presenter.setCheckoutData(checkoutData);
        // Example: the first call with current step 2 tracks begin-checkout and sets checkoutSent;
        // later calls with step 2 track nothing.
        if (!checkoutSent && checkoutData.getCurrentStep() == 2) {
            analyticsTracker.get().trackBeginCheckout(checkoutData);
            checkoutSent = true;
        }
    }

    /**
     * Acts only while visible and only when the customer's stored e-mail is null or empty;
     * otherwise the current error stays. hasError true shows the resource message, false clears
     * it.
     */
    public void updateEmailError(boolean hasError, CheckoutData3 checkoutData) {
        if (isVisible()) {
            if (checkoutData.getCustomerData().getEmail().getValue() == null ||
                    checkoutData.getCustomerData().getEmail().getValue().isEmpty()) {
                ilEmail.setError(hasError ? getString(R.string.step_one_checkout_fragment_il_email_error) : null);
            }
        }
    }

    /**
     * Read by onNextStepClick and by both dialog results.
     */
    public void setStepListener(GeneralCheckoutFragment.StepListener stepListener) {
        this.stepListener = stepListener;
    }
}
