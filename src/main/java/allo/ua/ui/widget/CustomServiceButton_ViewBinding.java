/*
 * Assigns the image, text and arrow fields of CustomServiceButton from views found by id under
 * source, throwing when any of them is missing. The arrow is taken as a plain View, with no type
 * check.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomServiceButton_ViewBinding implements Unbinder {
  private CustomServiceButton target;

  public CustomServiceButton_ViewBinding(CustomServiceButton target, View source) {
    this.target = target;

    target.serviceItemImage = Utils.findRequiredViewAsType(source, R.id.service_item_image, "field 'serviceItemImage'", TintableImageView.class);
    target.serviceItemText = Utils.findRequiredViewAsType(source, R.id.service_item_text, "field 'serviceItemText'", TextView.class);
    target.serviceArrow = Utils.findRequiredView(source, R.id.service_arrow, "field 'serviceArrow'");
  }

  @Override
  public void unbind() {
    CustomServiceButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceItemImage = null;
    target.serviceItemText = null;
    target.serviceArrow = null;
  }
}
