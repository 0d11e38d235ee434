/*
 * Connects SendLogActivity's view fields to the views of an inflated layout and releases them
 * again. The constructor looks up each view by id in source and assigns it, cast to the field's
 * type, and unbind clears the same fields. After unbind the instance holds no target and cannot be
 * unbound again.
 */
package allo.ua.ui.send_report;

import allo.ua.R;
import allo.ua.ui.widget.action_view.ActionView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SendLogActivity_ViewBinding implements Unbinder {
  private SendLogActivity target;

  public SendLogActivity_ViewBinding(SendLogActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, and the quoted field
    // description names the field in that failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tbNavigation = Utils.findRequiredViewAsType(source, R.id.tbNavigation, "field 'tbNavigation'", ActionView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", AppCompatEditText.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.error_field, "field 'textError'", AppCompatTextView.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'buttonSend'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SendLogActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any later call.
    this.target = null;

    target.toolbar = null;
    target.tbNavigation = null;
    target.toolbarTitle = null;
    target.text = null;
    target.textError = null;
    target.buttonSend = null;
    target.image = null;
  }
}
