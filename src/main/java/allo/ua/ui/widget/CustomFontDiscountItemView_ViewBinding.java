/*
 * Assigns the three text fields of CustomFontDiscountItemView from views found by id under source,
 * throwing when any of them is missing or has the wrong type; unbind sets them back to null.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomFontDiscountItemView_ViewBinding implements Unbinder {
  private CustomFontDiscountItemView target;

  public CustomFontDiscountItemView_ViewBinding(CustomFontDiscountItemView target, View source) {
    this.target = target;

    target.mTextKey = Utils.findRequiredViewAsType(source, R.id.textKey, "field 'mTextKey'", TextView.class);
    target.mTextValue = Utils.findRequiredViewAsType(source, R.id.textValue, "field 'mTextValue'", TextView.class);
    target.mTextSubValue = Utils.findRequiredViewAsType(source, R.id.textSubValue, "field 'mTextSubValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomFontDiscountItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextKey = null;
    target.mTextValue = null;
    target.mTextSubValue = null;
  }
}
