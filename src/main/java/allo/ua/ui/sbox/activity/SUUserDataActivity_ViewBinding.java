/*
 * Connects the three @BindView fields of SUUserDataActivity to views under the given root, and
 * fails if a required view is absent or of another type. unbind clears those fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package allo.ua.ui.sbox.activity;

import allo.ua.R;
import allo.ua.ui.widget.action_view.ActionView;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SUUserDataActivity_ViewBinding implements Unbinder {
  private SUUserDataActivity target;

  public SUUserDataActivity_ViewBinding(SUUserDataActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tbNavigation = Utils.findRequiredViewAsType(source, R.id.tbNavigation, "field 'tbNavigation'", ActionView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SUUserDataActivity target = this.target;
    // The target is cleared before the fields, so a repeat call fails at this check instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tbNavigation = null;
    target.toolbarTitle = null;
  }
}
