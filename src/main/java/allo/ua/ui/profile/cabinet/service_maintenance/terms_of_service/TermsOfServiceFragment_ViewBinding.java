/*
 * Ties a TermsOfServiceFragment to its layout views through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id in the given root and stores it in the matching fragment
 * field. unbind() sets all those fields back to null. The constructor must finish before the
 * fragment touches any bound field. unbind() works once per binding, and a second call throws.
 */
package allo.ua.ui.profile.cabinet.service_maintenance.terms_of_service;

import allo.ua.R;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class TermsOfServiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; it stays set from construction until unbind()
   * clears it, and null marks a binding that has already been released.
   */
  private TermsOfServiceFragment target;

  /**
   * source must be the root view that contains every id listed below. The lookups run in order,
   * and the first id that is absent, or whose view is not of the requested class, makes
   * ButterKnife throw an IllegalStateException. In that case only the fields before it have been
   * filled.
   */
  public TermsOfServiceFragment_ViewBinding(TermsOfServiceFragment target, View source) {
    this.target = target;

    // The quoted text names the target field and appears only in the exception message when the
    // lookup fails; it does not change which view is found.
    target.cancelButton =
        Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
    target.changeButton =
        Utils.findRequiredViewAsType(source, R.id.change_button, "field 'changeButton'", AppCompatTextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", AppCompatTextView.class);
    target.confirmButton =
        Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
    target.spinnerMain = Utils.findRequiredViewAsType(source, R.id.spinnerMain, "field 'spinnerMain'", Spinner.class);
    // Several text inputs are bound as a pair: the TextInputLayout wrapper, where Material shows
    // hints and errors, and the TextInputEditText inside it, which holds the typed value. The
    // date, bankName, bankIban, actNumber and serviceDefect inputs follow this pattern.
    target.dateEditText =
        Utils.findRequiredViewAsType(source, R.id.date_edit_text, "field 'dateEditText'", TextInputEditText.class);
    target.dateInputLayout =
        Utils.findRequiredViewAsType(source, R.id.date_input_layout, "field 'dateInputLayout'", TextInputLayout.class);
    target.bankNameInputLayout =
        Utils.findRequiredViewAsType(source, R.id.bank_name_input_layout, "field 'bankNameInputLayout'",
            TextInputLayout.class);
    target.bankNameInputText =
        Utils.findRequiredViewAsType(source, R.id.bank_name_input_text, "field 'bankNameInputText'",
            TextInputEditText.class);
    target.bankIbanInputLayout =
        Utils.findRequiredViewAsType(source, R.id.bank_iban_input_layout, "field 'bankIbanInputLayout'",
            TextInputLayout.class);
    target.bankIbanInputText =
        Utils.findRequiredViewAsType(source, R.id.bank_iban_input_text, "field 'bankIbanInputText'",
            TextInputEditText.class);
    target.actNumberInputLayout =
        Utils.findRequiredViewAsType(source, R.id.act_number_input_layout, "field 'actNumberInputLayout'",
            TextInputLayout.class);
    target.actNumberInputText =
        Utils.findRequiredViewAsType(source, R.id.act_number_input_text, "field 'actNumberInputText'",
            TextInputEditText.class);
    target.serviceDefectLayout =
        Utils.findRequiredViewAsType(source, R.id.service_defect_layout, "field 'serviceDefectLayout'",
            TextInputLayout.class);
    target.serviceDefectText =
        Utils.findRequiredViewAsType(source, R.id.service_defect_text, "field 'serviceDefectText'",
            TextInputEditText.class);
    target.docInfo = Utils.findRequiredViewAsType(source, R.id.doc_info, "field 'docInfo'", ImageView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);
    target.actLayout = Utils.findRequiredViewAsType(source, R.id.act_layout, "field 'actLayout'", LinearLayout.class);
    target.conditionLayout =
        Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'conditionLayout'", LinearLayout.class);
    target.documentLayout =
        Utils.findRequiredViewAsType(source, R.id.document_layout, "field 'documentLayout'", LinearLayout.class);
    target.bankErrorText =
        Utils.findRequiredViewAsType(source, R.id.bank_error_text, "field 'bankErrorText'", TextView.class);
    // The group and its two buttons are bound as separate fields, so the fragment can use the
    // group as a whole or reach either button directly.
    target.radioGroup =
        Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radioExchangeButton =
        Utils.findRequiredViewAsType(source, R.id.radio_exchange_button, "field 'radioExchangeButton'",
            RadioButton.class);
    target.radioMoneyBackButton =
        Utils.findRequiredViewAsType(source, R.id.radio_money_back_button, "field 'radioMoneyBackButton'",
            RadioButton.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.productName =
        Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", AppCompatTextView.class);
    target.documentGuarantee =
        Utils.findRequiredViewAsType(source, R.id.document_guarantee, "field 'documentGuarantee'", CheckBox.class);
    target.documentCheck =
        Utils.findRequiredViewAsType(source, R.id.document_check, "field 'documentCheck'", CheckBox.class);
    target.haveDocumentCheck =
        Utils.findRequiredViewAsType(source, R.id.have_document_check, "field 'haveDocumentCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so the null check and the clearing below work on the
    // same reference.
    TermsOfServiceFragment target = this.target;
    // A second unbind() on the same binding finds target already null and throws instead of
    // clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the binding stops holding the fragment even while
    // the fields are still being reset.
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment keeps no reference to
    // views of a layout being torn down. A field added to the constructor needs a matching line in
    // this method.
    target.cancelButton = null;
    target.changeButton = null;
    target.textName = null;
    target.confirmButton = null;
    target.spinnerMain = null;
    target.dateEditText = null;
    target.dateInputLayout = null;
    target.bankNameInputLayout = null;
    target.bankNameInputText = null;
    target.bankIbanInputLayout = null;
    target.bankIbanInputText = null;
    target.actNumberInputLayout = null;
    target.actNumberInputText = null;
    target.serviceDefectLayout = null;
    target.serviceDefectText = null;
    target.docInfo = null;
    target.bankLayout = null;
    target.actLayout = null;
    target.conditionLayout = null;
    target.documentLayout = null;
    target.bankErrorText = null;
    target.radioGroup = null;
    target.radioExchangeButton = null;
    target.radioMoneyBackButton = null;
    target.image = null;
    target.productName = null;
    target.documentGuarantee = null;
    target.documentCheck = null;
    target.haveDocumentCheck = null;
  }
}
