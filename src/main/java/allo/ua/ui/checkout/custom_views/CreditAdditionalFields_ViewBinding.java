/*
 * Binds every view field of CreditAdditionalFields to children of a given root view. These are
 * seventeen views: seven edit texts (three names, the INN number, and birth day, month and year),
 * five input layouts (three names, INN and birth date), the INN block with its error text and
 * icon, and the gender container with its radio group. The constructor resolves them all at once.
 * unbind sets them all to null, and they stay null until the view is bound again.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class CreditAdditionalFields_ViewBinding implements Unbinder {
  private CreditAdditionalFields target;

  /**
   * The layout must already be inflated into source, since each lookup throws an exception naming
   * the field when its ID is missing or has the wrong type. CreditAdditionalFields.initView meets
   * this by inflating before it calls ButterKnife.bind.
   */
  public CreditAdditionalFields_ViewBinding(CreditAdditionalFields target, View source) {
    this.target = target;

    target.etLastNameEditText = Utils.findRequiredViewAsType(source, R.id.etLastNameEditText, "field 'etLastNameEditText'", AppCompatEditText.class);
    target.etFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.etFirstNameEditText, "field 'etFirstNameEditText'", AppCompatEditText.class);
    target.etMiddleNameEditText = Utils.findRequiredViewAsType(source, R.id.etMiddleNameEditText, "field 'etMiddleNameEditText'", AppCompatEditText.class);
    target.etINNNumberEditText = Utils.findRequiredViewAsType(source, R.id.etINNNumberEditText, "field 'etINNNumberEditText'", AppCompatEditText.class);
    target.etBirthDateEditText = Utils.findRequiredViewAsType(source, R.id.etBirthDateEditText, "field 'etBirthDateEditText'", AppCompatEditText.class);
    target.etBirthMonthEditText = Utils.findRequiredViewAsType(source, R.id.etBirthMonthEditText, "field 'etBirthMonthEditText'", AppCompatEditText.class);
    target.etBirthYearEditText = Utils.findRequiredViewAsType(source, R.id.etBirthYearEditText, "field 'etBirthYearEditText'", AppCompatEditText.class);
    target.ilLastNameInputLayout = Utils.findRequiredViewAsType(source, R.id.ilLastNameInputLayout, "field 'ilLastNameInputLayout'", TextInputLayout.class);
    target.ilFirstNameInputLayout = Utils.findRequiredViewAsType(source, R.id.ilFirstNameInputLayout, "field 'ilFirstNameInputLayout'", TextInputLayout.class);
    target.ilMiddleNameInputLayout = Utils.findRequiredViewAsType(source, R.id.ilMiddleNameInputLayout, "field 'ilMiddleNameInputLayout'", TextInputLayout.class);
    // viewInnLayout is declared as a plain View, so it is looked up without a type check.
    target.viewInnLayout = Utils.findRequiredView(source, R.id.viewInnLayout, "field 'viewInnLayout'");
    target.innErrorView = Utils.findRequiredViewAsType(source, R.id.innErrorView, "field 'innErrorView'", TextView.class);
    target.ilINNNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.ilINNNumberInputLayout, "field 'ilINNNumberInputLayout'", TextInputLayout.class);
    target.ilBirthLayout = Utils.findRequiredViewAsType(source, R.id.ilBirthLayout, "field 'ilBirthLayout'", TextInputLayout.class);
    target.icInnNumber = Utils.findRequiredViewAsType(source, R.id.icInnNumber, "field 'icInnNumber'", ImageView.class);
    target.ilGenderLayout = Utils.findRequiredViewAsType(source, R.id.ilGenderLayout, "field 'ilGenderLayout'", LinearLayout.class);
    target.rgGenderLayout = Utils.findRequiredViewAsType(source, R.id.rgGenderLayout, "field 'rgGenderLayout'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CreditAdditionalFields target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, calls such as setupRequiredFields or getAdditionalCreditInfo would use
    // null fields, so the owner must not call them after unbinding.
    target.etLastNameEditText = null;
    target.etFirstNameEditText = null;
    target.etMiddleNameEditText = null;
    target.etINNNumberEditText = null;
    target.etBirthDateEditText = null;
    target.etBirthMonthEditText = null;
    target.etBirthYearEditText = null;
    target.ilLastNameInputLayout = null;
    target.ilFirstNameInputLayout = null;
    target.ilMiddleNameInputLayout = null;
    target.viewInnLayout = null;
    target.innErrorView = null;
    target.ilINNNumberInputLayout = null;
    target.ilBirthLayout = null;
    target.icInnNumber = null;
    target.ilGenderLayout = null;
    target.rgGenderLayout = null;
  }
}
