/*
 * Binds ReportAboutInStockActivity's ten view fields to the views found by id under source, and
 * unbind clears them again. Each lookup is required: a missing id, or a view of another class for
 * the typed fields, fails with a message naming the field. divider, dismissArea and okButton are
 * taken as plain Views, so any view class fits their ids.
 */
package allo.ua.ui.activities.report;

import allo.ua.R;
import allo.ua.ui.widget.phone.MaskedEditText;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class ReportAboutInStockActivity_ViewBinding implements Unbinder {
  private ReportAboutInStockActivity target;

  /**
   * findRequiredViewAsType casts to the class passed in, so changing a field's type in the
   * activity also means changing the class given here. Every id must exist in
   * activity_send_phone_for_stock.
   */
  public ReportAboutInStockActivity_ViewBinding(ReportAboutInStockActivity target, View source) {
    this.target = target;

    target.mEmailField = Utils.findRequiredViewAsType(source, R.id.et_email_field, "field 'mEmailField'", EditText.class);
    target.mPhoneField = Utils.findRequiredViewAsType(source, R.id.et_phone_field, "field 'mPhoneField'", MaskedEditText.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.tv_header_text, "field 'headerText'", AppCompatTextView.class);
    target.newPreorderText = Utils.findRequiredViewAsType(source, R.id.tv_sub_header_text, "field 'newPreorderText'", AppCompatTextView.class);
    target.divider = Utils.findRequiredView(source, R.id.header_separate_line, "field 'divider'");
    target.ilLoginEmailField = Utils.findRequiredViewAsType(source, R.id.il_login_email_field, "field 'ilLoginEmailField'", TextInputLayout.class);
    target.ilPhonePreorder = Utils.findRequiredViewAsType(source, R.id.il_phone_stock, "field 'ilPhonePreorder'", TextInputLayout.class);
    target.dismissArea = Utils.findRequiredView(source, R.id.dismiss_area, "field 'dismissArea'");
    target.okButton = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton'");
    target.buttonX = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'buttonX'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ReportAboutInStockActivity target = this.target;
    // target is cleared before the fields, so unbind works only once and a second call throws
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all ten fields lets the activity drop its view references once unbound.
    target.mEmailField = null;
    target.mPhoneField = null;
    target.headerText = null;
    target.newPreorderText = null;
    target.divider = null;
    target.ilLoginEmailField = null;
    target.ilPhonePreorder = null;
    target.dismissArea = null;
    target.okButton = null;
    target.buttonX = null;
  }
}
