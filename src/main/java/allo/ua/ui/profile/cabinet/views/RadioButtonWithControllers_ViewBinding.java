/*
 * Fills the three view fields of a RadioButtonWithControllers from its inflated children and
 * clears them again on unbind(). RadioButtonWithControllers.setupViews reaches this class through
 * ButterKnife.bind(this) after inflating. A missing or wrongly typed view makes the constructor
 * throw, and a second unbind() throws because target is already null.
 */
package allo.ua.ui.profile.cabinet.views;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RadioButtonWithControllers_ViewBinding implements Unbinder {
  private RadioButtonWithControllers target;

  public RadioButtonWithControllers_ViewBinding(RadioButtonWithControllers target, View source) {
    this.target = target;

    target.rbAddress =
        Utils.findRequiredViewAsType(source, R.id.rbAddress, "field 'rbAddress'", AppCompatRadioButton.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    RadioButtonWithControllers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAddress = null;
    target.ivEdit = null;
    target.ivDelete = null;
  }
}
