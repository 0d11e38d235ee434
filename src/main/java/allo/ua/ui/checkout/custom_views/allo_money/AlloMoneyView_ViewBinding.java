/*
 * A Butter Knife binding that fills AlloMoneyView's five view fields from the inflated source view
 * and sets them back to null on unbind.
 */
package allo.ua.ui.checkout.custom_views.allo_money;

import allo.ua.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlloMoneyView_ViewBinding implements Unbinder {
  private AlloMoneyView target;

  public AlloMoneyView_ViewBinding(AlloMoneyView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.rvAlloMoneyBonuses = Utils.findRequiredViewAsType(source, R.id.rvAlloMoneyBonuses, "field 'rvAlloMoneyBonuses'", RecyclerView.class);
    target.checkBoxAlloMoney = Utils.findRequiredViewAsType(source, R.id.checkBoxAlloMoney, "field 'checkBoxAlloMoney'", CheckBox.class);
    target.imgHelpAlloMoney = Utils.findRequiredViewAsType(source, R.id.imgHelpAlloMoney, "field 'imgHelpAlloMoney'", ImageView.class);
    target.viewDividerAlloMoney = Utils.findRequiredView(source, R.id.viewDividerAlloMoney, "field 'viewDividerAlloMoney'");
    target.warningTelsaRoTextView = Utils.findRequiredViewAsType(source, R.id.warningTelsaRoTextView, "field 'warningTelsaRoTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AlloMoneyView target = this.target;
    // unbind works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlloMoneyBonuses = null;
    target.checkBoxAlloMoney = null;
    target.imgHelpAlloMoney = null;
    target.viewDividerAlloMoney = null;
    target.warningTelsaRoTextView = null;
  }
}
