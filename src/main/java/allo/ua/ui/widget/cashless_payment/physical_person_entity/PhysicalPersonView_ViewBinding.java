/*
 * Wires a PhysicalPersonView's annotated fields to the child views found under a source view, and
 * clears them again on unbind. ButterKnife.bind in PhysicalPersonView creates one of these. After
 * unbind, the view's fields stay null until it is bound again.
 */
package allo.ua.ui.widget.cashless_payment.physical_person_entity;

import allo.ua.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class PhysicalPersonView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PhysicalPersonView target;

  public PhysicalPersonView_ViewBinding(PhysicalPersonView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view is not of the given type.
    // The quoted text names the field in that error message.
    target.personLastName = Utils.findRequiredViewAsType(source, R.id.personLastName, "field 'personLastName'", AppCompatEditText.class);
    target.personFirstName = Utils.findRequiredViewAsType(source, R.id.personFirstName, "field 'personFirstName'", AppCompatEditText.class);
    target.personMiddleName = Utils.findRequiredViewAsType(source, R.id.personMiddleName, "field 'personMiddleName'", AppCompatEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", AppCompatEditText.class);
    target.ilPersonLastName = Utils.findRequiredViewAsType(source, R.id.il_person_last_name, "field 'ilPersonLastName'", TextInputLayout.class);
    target.ilPersonFirstName = Utils.findRequiredViewAsType(source, R.id.il_person_first_name, "field 'ilPersonFirstName'", TextInputLayout.class);
    target.ilPersonMiddleName = Utils.findRequiredViewAsType(source, R.id.il_person_middle_name, "field 'ilPersonMiddleName'", TextInputLayout.class);
    target.ilEmail = Utils.findRequiredViewAsType(source, R.id.il_email, "field 'ilEmail'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    PhysicalPersonView target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personLastName = null;
    target.personFirstName = null;
    target.personMiddleName = null;
    target.email = null;
    target.ilPersonLastName = null;
    target.ilPersonFirstName = null;
    target.ilPersonMiddleName = null;
    target.ilEmail = null;
  }
}
