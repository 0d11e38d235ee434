/*
 * Binds the views of the password-change screen's layout into fields of an UpdatePasswordFragment,
 * and clears them again. The constructor looks up each view by id in the given root and stores it
 * on the fragment. unbind nulls the same fields and may be called only once per binding.
 */
package allo.ua.ui.profile.cabinet.change_password;

import allo.ua.R;
import allo.ua.ui.widget.action_view.ActionView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks a binding that has been cleared.
   */
  private UpdatePasswordFragment target;

  public UpdatePasswordFragment_ViewBinding(UpdatePasswordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, with the
    // quoted field name in the message, so a layout change fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tbNavigation = Utils.findRequiredViewAsType(source, R.id.tbNavigation, "field 'tbNavigation'", ActionView.class);
    target.currentPassInput = Utils.findRequiredViewAsType(source, R.id.current_pass_input, "field 'currentPassInput'", TextInputLayout.class);
    target.newPassInput = Utils.findRequiredViewAsType(source, R.id.new_pass_input, "field 'newPassInput'", TextInputLayout.class);
    target.repeatNewPassInput = Utils.findRequiredViewAsType(source, R.id.repeat_new_pass_input, "field 'repeatNewPassInput'", TextInputLayout.class);
    target.etCurrentPass = Utils.findRequiredViewAsType(source, R.id.et_current_pass, "field 'etCurrentPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etRepeatNewPass = Utils.findRequiredViewAsType(source, R.id.et_repeat_new_pass, "field 'etRepeatNewPass'", EditText.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tbNavigation = null;
    target.currentPassInput = null;
    target.newPassInput = null;
    target.repeatNewPassInput = null;
    target.etCurrentPass = null;
    target.etNewPass = null;
    target.etRepeatNewPass = null;
    target.toolbarTitle = null;
  }
}
