/*
 * A Butter Knife binding that finds llCashlessContainer in the source view, throwing if it is
 * missing or not a LinearLayout, and sets the field to null on unbind.
 */
package allo.ua.ui.checkout.custom_views.cashless;

import allo.ua.R;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CashlessContainer_ViewBinding implements Unbinder {
  private CashlessContainer target;

  public CashlessContainer_ViewBinding(CashlessContainer target, View source) {
    this.target = target;

    target.llCashlessContainer = Utils.findRequiredViewAsType(source, R.id.llCashlessContainer, "field 'llCashlessContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashlessContainer target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCashlessContainer = null;
  }
}
