/*
 * Form where the user sets the terms of a service request for one product. The form covers a
 * service type chosen in a spinner, exchange or money back, a defect description, two document
 * checkboxes, bank details, and an act number with a date. onCreate takes an OrderDetails and an
 * OrderServiceModel from the shared viewModel.formData. collectDataToModel copies the widgets into
 * OrderDetails on stop and before submitting, and onDestroyView writes the model back to formData
 * and persists it. Confirm runs validateAll and then viewModel.saveForm. The result arrives
 * through formNumber or formError: success shows a dialog and returns to TeldaTroFragment, and an
 * error shows a message. The selected ServiceType decides which sections are visible and whether
 * the act fields are validated.
 */
package allo.ua.ui.profile.cabinet.service_maintenance.terms_of_service;

import app.dialog2.CustomDialogBuilder;

import allo.ua.R;
import allo.ua.data.models.teldaTro.OrderServiceModel;
import allo.ua.ui.profile.cabinet.service_maintenance.make_service.MakeServiceApplicationFragment;
import allo.ua.ui.profile.cabinet.service_maintenance.service_main.TeldaTroFragment;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import account.OrderDetails;
import app.ui.fragment.BaseFragment;
import app.ui.fragment.ServiceType;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import clicks.ClickHelper;

import validation.FieldValidator;
import validation.IbanValidator;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TermsOfServiceFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.cancel_button) protected AppCompatTextView cancelButton;
    @BindView(R.id.confirm_button) protected Button confirmButton;
    @BindView(R.id.image) protected ImageView image;
    @BindView(R.id.product_name) protected AppCompatTextView productName;
    @BindView(R.id.text_name) protected AppCompatTextView textName;
    @BindView(R.id.spinnerMain) protected Spinner spinnerMain;
    @BindView(R.id.change_button) protected AppCompatTextView changeButton;
    //Condition block
    @BindView(R.id.condition_layout) protected LinearLayout conditionLayout;
    // condition radio
    @BindView(R.id.radio_group) protected RadioGroup radioGroup;
    @BindView(R.id.radio_exchange_button) protected RadioButton radioExchangeButton;
    @BindView(R.id.radio_money_back_button) protected RadioButton radioMoneyBackButton;

    @BindView(R.id.service_defect_layout) protected TextInputLayout serviceDefectLayout;
    @BindView(R.id.service_defect_text) protected TextInputEditText serviceDefectText;
    // document block
    @BindView(R.id.document_layout) protected LinearLayout documentLayout;
    @BindView(R.id.doc_info) protected ImageView docInfo;
    @BindView(R.id.bank_error_text) protected TextView bankErrorText;
    @BindView(R.id.document_guarantee) protected CheckBox documentGuarantee;
    @BindView(R.id.document_check) protected CheckBox documentCheck;

    @BindView(R.id.bank_layout) protected LinearLayout bankLayout;
    @BindView(R.id.bank_name_input_layout) protected TextInputLayout bankNameInputLayout;
    @BindView(R.id.bank_name_input_text) protected TextInputEditText bankNameInputText;
    @BindView(R.id.bank_iban_input_layout) protected TextInputLayout bankIbanInputLayout;
    @BindView(R.id.bank_iban_input_text) protected TextInputEditText bankIbanInputText;

    //Act block
    @BindView(R.id.act_layout) protected LinearLayout actLayout;
    @BindView(R.id.have_document_check) protected CheckBox haveDocumentCheck;
    @BindView(R.id.act_number_input_layout) protected TextInputLayout actNumberInputLayout;
    @BindView(R.id.act_number_input_text) protected TextInputEditText actNumberInputText;
    @BindView(R.id.date_input_layout) protected TextInputLayout dateInputLayout;
    @BindView(R.id.date_edit_text) protected TextInputEditText dateEditText;

    /**
     * This field is assigned only by the spinner's onItemSelected.
     */
    private ServiceType serviceType;
    /**
     * The model is taken from formData in onCreate and set to null after success or cancel;
     * collectDataToModel returns early when it is null.
     */
    private OrderDetails termsModel;
    private OrderServiceModel order;

    /**
     * Holds the last picked act date. It starts at the current date and is kept across
     * configuration changes with the retained instance.
     */
    private Calendar calendar = Calendar.getInstance();
    private DatePickerDialog datePicker;

    /**
     * Changing either document checkbox re-runs checkDocuments, so the error highlight updates
     * right away rather than only on confirm.
     */
    private void onGuaranteeChecked(CompoundButton buttonView, boolean isChecked) { checkDocuments(); }

    private void onDocumentChecked(CompoundButton buttonView, boolean isChecked  ) { checkDocuments(); }

    /**
     * Any radio change re-evaluates whether the bank section is shown.
     */
    private void onRadioChecked(RadioGroup radioGroup, int checkedId) { updateBankVisibility(); }

    private void onSubmitSuccess(String message) {
        // Null values are skipped, so nothing is shown until a form number arrives.
        if (message != null) {
            showSuccessDialog(message);
        }
    }

    private void onSubmitError(String error) {
        if (error != null) {
            showMessage(error);
        }
    }

    public static TermsOfServiceFragment newInstance() {
        return new TermsOfServiceFragment();
    }

    private void collectDataToModel() {
        // Every widget is read, including those in hidden sections, and booleans are stored as
        // flags through Utils.boolToFlag.
        if (termsModel == null) return;

        termsModel.setServiceType(serviceType.getValue());
        //condition block
        termsModel.setExchangeSelected(Utils.boolToFlag(radioExchangeButton.isChecked()));
        termsModel.setMoneyBackSelected(Utils.boolToFlag(radioMoneyBackButton.isChecked()));
        termsModel.setDefectText(Utils.getTextOrEmpty(serviceDefectText));
        // document block
        termsModel.setGuaranteeChecked(Utils.boolToFlag(documentGuarantee.isChecked()));
        termsModel.setDocumentChecked(Utils.boolToFlag(documentCheck.isChecked()));
        // bank block
        termsModel.setBankName(Utils.getTextOrEmpty(bankNameInputText));
        // The stored IBAN is the layout's prefix text, if any, plus the typed text. For example,
        // prefix "AB" and input "123" give "AB123".
        CharSequence ibanPrefix = bankIbanInputLayout.getPrefixText();
        String cleanIban = (ibanPrefix == null ? "" : ibanPrefix) + Utils.getTextOrEmpty(bankIbanInputText);
        termsModel.setIban(cleanIban);
        // act block
        termsModel.setHaveDocument(Utils.boolToFlag(haveDocumentCheck.isChecked()));
        termsModel.setActNumber(Utils.getTextOrEmpty(actNumberInputText));
        // The date is stored as the displayed text written by ViewUtil.setFormattedDate, not taken
        // from calendar.
        termsModel.setActDate(dateEditText.getText().toString());
        Log.i("tag", "http TermsOfServiceFragment setDataToModel: " + this.termsModel);
    }

    private void setActLayoutVisible(boolean visible) {
        ViewUtil.setVisibleOrGone(visible, actLayout);
    }

    private void setBankLayoutVisible(boolean visible) {
        ViewUtil.setVisibleOrGone(visible, bankLayout);
    }

    private void setConditionVisible(boolean visible) {
        ViewUtil.setVisibleOrGone(visible, conditionLayout);
    }

    private void setDocumentError(boolean error) {
        // With true, the error background and the error text are shown. With false, the background
        // is removed and the text hidden.
        Drawable bg = (error) ? ContextCompat.getDrawable(getHostContext(), R.drawable.terms_of_service_fragment_bg) : null; // фон ошибки
        documentLayout.setBackground(bg);
        bankErrorText.setVisibility(error ? View.VISIBLE : View.GONE);
    }

    private void updateBankVisibility() {
        // Bank details show only while exchange is unchecked. For example, checking money back
        // shows them, and checking exchange hides them.
        setBankLayoutVisible(!radioExchangeButton.isChecked());
    }

    private void applyServiceType() {
        // Sections and errors are cleared first, so switching type leaves no stale section or
        // error. A type other than Exchange or Act keeps every section hidden.
        hideAllSections();

        if (serviceType == ServiceType.Exchange) {
            setConditionVisible(true);
            updateBankVisibility();
        }
        else if (serviceType == ServiceType.Act) {
            setActLayoutVisible(true);
            // Act shows the same condition and bank sections as Exchange, plus the act layout.
            setConditionVisible(true);
            updateBankVisibility();
        }
    }

    private void submitTerms() {
        // The widgets are copied first so the saved model matches the current input.
        collectDataToModel();
        viewModel.saveForm(termsModel);
    }

    private void clearErrors() {
        setDocumentError(false);
        serviceDefectLayout.setError("");

        bankNameInputLayout.setError("");
        bankIbanInputLayout.setError("");

        actNumberInputLayout.setError("");
        dateInputLayout.setError("");
    }

    private void hideAllSections() {
        setActLayoutVisible(false);
        setConditionVisible(false);
        setBankLayoutVisible(false);
        clearErrors();
    }

    private void bindProductInfo() {
        // Glide loads the product image asynchronously. The image and name come from order, while
        // the description below uses the name and price from termsModel.
        Glide.with(getHostContext()).load(order.getProductUrl()).into(image);
        productName.setText(order.getProductName());

        String serviceText = getString(R.string.terms_of_service_fragment_service_text, termsModel.getProductName(), termsModel.getProductPrice());
        textName.setText(serviceText);
    }

    // VALIDATION
    private boolean checkDocuments() {
        // Both checkboxes must be ticked; otherwise the document section is marked as an error.
        boolean ok = documentGuarantee.isChecked() && documentCheck.isChecked();
        setDocumentError(!ok);
        return ok;
    }

    private boolean validateAll() {
        // Every check runs even after one fails, because results are combined only at the end, so
        // all field errors appear at once.
        boolean docsOk = checkDocuments();
        boolean defectOk = new FieldValidator().validate(getHostContext(), serviceDefectLayout);

        boolean bankOk = true;
        // Bank fields are validated only when visible; a hidden bank section counts as valid.
        if (ViewUtil.isVisible(bankLayout)) {
            boolean nameOk = new FieldValidator().validate(getHostContext(), bankNameInputLayout);
            boolean ibanOk = new IbanValidator().validate(getHostContext(), bankIbanInputLayout);
            bankOk = nameOk && ibanOk;
        }

        boolean actOk = true;
        // Act number and date are required only for the Act type.
        if (serviceType == ServiceType.Act) {
            boolean numberOk = new FieldValidator().validate(getHostContext(), actNumberInputLayout);
            boolean dateOk = new FieldValidator().validate(getHostContext(), dateInputLayout);
            actOk = numberOk && dateOk;
        }

        return docsOk && defectOk && bankOk && actOk;
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month is zero-based, as delivered by DatePickerDialog and expected by Calendar.
        calendar.set(year, month, dayOfMonth);
        ViewUtil.setFormattedDate(dateEditText, calendar);
    }

//  Public Methods.

    @Override
    public void refreshIfPending() {
        ToolbarController tm = getToolbarManager();
        // The title is set only when a toolbar controller exists.
        if (tm != null) {
            tm.setCallback(ToolbarConfig.ToolbarState.BACK_STATE).setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.make_service_application_fragment_set_title_text));
        }
    }

    public void goBack() {
        Log.e("tag", "click TermsOfServiceFragment onBackPressed: " + this.termsModel);
        // termsModel is left untouched, so onDestroyView stores the current input for the screen
        // being opened.
        removeChildFragment(this);
        replaceFragment(MakeServiceApplicationFragment.newInstance(), true);
    }

    public void showSuccessDialog(String clientN) {
        String topText = getString(R.string.terms_of_service_fragment_top_text, clientN);
        // This reads the order number from termsModel, so it must run before termsModel is nulled
        // below.
        String bottomText = getString(R.string.terms_of_service_fragment_bottom_text, termsModel.getOrderNumber());
        new CustomDialogBuilder()
                .title(topText)
                .message(bottomText)
                .cancelable(true)
                .positiveText(getString(R.string.telsa_ro_fragment_positive_text))
                .show(requireActivity());
        // Clearing the model here means onDestroyView passes null to applyDetails instead of the
        // submitted form.
        termsModel = null;
        removeChildFragment(this);
        replaceFragment(TeldaTroFragment.newInstance(), true);
    }

    @Override
    public String getLogTag() {
        return "TermsOfServiceFragment";
    }

    @Override
    public void onContentReady() {
        // Saved input is restored only if at least one field is non-empty. Each getter is expected
        // to return a non-null string, since isEmpty is called on it.
        if (!termsModel.getExchange().isEmpty()
                || !termsModel.getMoneyBack().isEmpty()
                || !termsModel.getDefect().isEmpty()
                || !termsModel.getGuarantee().isEmpty()
                || !termsModel.getDocumentChecked().isEmpty()
                || !termsModel.getBankName().isEmpty()
                || !termsModel.getIban().isEmpty()
                || !termsModel.getHaveDocument().isEmpty()
                || !termsModel.getActNumber().isEmpty()
                || !termsModel.getActDate().isEmpty() )
        {
            //Conditional Block
            radioExchangeButton.setChecked(Utils.flagToBool(termsModel.getExchange()));
            radioMoneyBackButton.setChecked(Utils.flagToBool(termsModel.getMoneyBack()));
            serviceDefectText.setText(termsModel.getDefect());
            // Document Block
            documentGuarantee.setChecked(Utils.flagToBool(termsModel.getGuarantee()));
            documentCheck.setChecked(Utils.flagToBool(termsModel.getDocumentChecked()));            // Bank Block
            bankNameInputText.setText(termsModel.getBankName());
            String restoredIban = termsModel.getIban();
            CharSequence ibanPrefix = bankIbanInputLayout.getPrefixText();
            // This reverses the prefix join in collectDataToModel: stored "AB123" with prefix "AB"
            // fills the field with "123", and a value without the prefix is shown whole.
            if (ibanPrefix != null && restoredIban.startsWith(ibanPrefix.toString())) {
                restoredIban = restoredIban.substring(ibanPrefix.length());
            }
            bankIbanInputText.setText(restoredIban);            // Act Block
            haveDocumentCheck.setChecked(Utils.flagToBool(termsModel.getHaveDocument()));
            actNumberInputText.setText(termsModel.getActNumber());
            dateEditText.setText(termsModel.getActDate());
            // Selecting the saved type can fire onItemSelected, which updates serviceType and the
            // visible sections.
            spinnerMain.setSelection(ServiceType.getServicePosition(termsModel.getServiceType()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                // Cancel resets the shared form, drops the local model and returns to the
                // applications list.
                viewModel.resetForm();
                termsModel = null;
                removeChildFragment(this);
                replaceFragment(TeldaTroFragment.newInstance(), true);
                break;
            case R.id.confirm_button:
                // Nothing is submitted unless validateAll passes for every visible section.
                if (validateAll()) {
                    submitTerms();
                }
                break;
            case R.id.back_button:
                goBack();
                break;
            // Tapping either the date layout or its text field opens the picker, after the
            // keyboard is toggled.
            case R.id.date_input_layout:
            case R.id.date_edit_text:
                Utils.toggleKeyboard(getContext());
                Log.i("tag", "TermsOfServiceFragment date_text click: ");
                // The picker exists once onViewCreated has run, which is before any click can
                // arrive.
                datePicker.show();
                break;
            case R.id.doc_info:
                DialogHelper.getInstance().showMessage(getHostContext(), getString(R.string.terms_of_service_fragment_get_host_context));
                break;
        }
    }

//  Fragment Lifecycle.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps termsModel, order and calendar across configuration
        // changes.
        setRetainInstance(true);

        this.termsModel = viewModel.formData.getDetails();
        this.order = viewModel.formData.getServiceModel();
        // If either object is missing, a toast is shown and the fragment navigates back to the
        // new-application screen.
        if (termsModel == null || order == null) {
            Toast.makeText(getHostContext(), "Some Error", Toast.LENGTH_SHORT).show();
            goBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.terms_of_service_fragment_view, container, false);
        ButterKnife.bind(this, view);

        // Each click goes to onClick, which dispatches by view id.
        ClickHelper.bindClick(cancelButton, this);
        ClickHelper.bindClick(confirmButton, this);
        ClickHelper.bindClick(changeButton, this);
        ClickHelper.bindClick(dateEditText, this);
        ClickHelper.bindClick(dateInputLayout, this);
        ClickHelper.bindClick(docInfo, this);

        refreshIfPending();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // onStop runs before this, so the model already holds the widget values. This stores it,
        // or null after submit or cancel, and persists the form so onContentReady can restore it
        // later.
        viewModel.formData.applyDetails(this.termsModel);
        viewModel.persistForm();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // The widgets are copied on every stop, keeping the model current even if the view is
        // destroyed afterwards.
        collectDataToModel();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // DatePicker
        DatePickerDialog.OnDateSetListener onDate = (pickerView, year, month, dayOfMonth) -> {
            onDateSet(pickerView, year, month, dayOfMonth);
        };
        // The picker opens at calendar's date when the view is created.
        datePicker = new DatePickerDialog(getHostContext(), onDate,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // base types
        List<String> serviceTypes = Arrays.asList(getResources().getStringArray(R.array.service_types));
        // Spinner labels come from R.array.service_types, and each position is mapped to a
        // ServiceType by getServiceType.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getHostContext(), R.layout.terms_of_service_fragment_spinner_array_adapter, serviceTypes);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.terms_of_service_fragment_spinner_array_adapter);
        spinnerMain.setAdapter(spinnerArrayAdapter);
        spinnerMain.setSelection(0);
        spinnerMain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Every selection rebuilds section visibility for the new type.
                serviceType = ServiceType.getServiceType(position);
                applyServiceType();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {/* unused */}
        });

        // Document Block radio
        documentGuarantee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onGuaranteeChecked(buttonView, isChecked);
        });
        documentCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onDocumentChecked(buttonView, isChecked);
        });
        radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            onRadioChecked(radioGroup, checkedId);
        });
        // Exchange is the default. It is set after the group listener is attached, so the bank
        // section is hidden through updateBankVisibility.
        radioExchangeButton.setChecked(true);

        // subscribe
        viewModel.formNumber.observe(getViewLifecycleOwner(), this::onSubmitSuccess);
        viewModel.formError.observe(getViewLifecycleOwner(), this::onSubmitError);


        // onCreate may have found either object null, so the product header is filled only when
        // both are present.
        if (termsModel != null && order != null) {
            bindProductInfo();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public void showMessage(String message) { DialogHelper.getInstance().showMessage(getHostContext(), message); }
}
