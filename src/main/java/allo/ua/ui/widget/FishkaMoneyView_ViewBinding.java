/*
 * Looks up the two text views of a FishkaMoneyView by their ids and stores them in its fields,
 * then clears those fields again when unbind is called.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FishkaMoneyView_ViewBinding implements Unbinder {
  private FishkaMoneyView target;

  public FishkaMoneyView_ViewBinding(FishkaMoneyView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id, so the inflated layout
    // must contain both ids.
    target.mMoneyState = Utils.findRequiredViewAsType(source, R.id.view_fishka_money_state_tv, "field 'mMoneyState'", TextView.class);
    target.mMoneyAmount = Utils.findRequiredViewAsType(source, R.id.view_fishka_money_amount_tv, "field 'mMoneyAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    FishkaMoneyView target = this.target;
    // Unbinding is allowed once; the target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyState = null;
    target.mMoneyAmount = null;
  }
}
