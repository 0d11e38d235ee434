/*
 * Assigns the ten view fields of a bonus transaction row holder from its item view and clears them
 * in unbind. Eight fields are TextViews looked up with a type check. The two block containers are
 * plain Views, because the holder only toggles their visibility. Binding can be undone only once,
 * since unbind nulls its target first and a repeat call throws IllegalStateException.
 */
package allo.ua.ui.profile.cabinet.adapters;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BonusTransactionsAdapter$BonusViewHolder_ViewBinding implements Unbinder {
  private BonusTransactionsAdapter.BonusViewHolder target;

  /**
   * Assigns the holder's fields directly, which works because they are not private and this class
   * is in the same package.
   */
  public BonusTransactionsAdapter$BonusViewHolder_ViewBinding(BonusTransactionsAdapter.BonusViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so every listed id
    // must be in the row layout.
    target.tvTransactionDate = Utils.findRequiredViewAsType(source, R.id.tv_transaction_date, "field 'tvTransactionDate'", TextView.class);
    target.tvTransactionInfo = Utils.findRequiredViewAsType(source, R.id.tv_transaction_info, "field 'tvTransactionInfo'", TextView.class);
    target.tvTransactionAdded = Utils.findRequiredViewAsType(source, R.id.tv_transaction_added, "field 'tvTransactionAdded'", TextView.class);
    target.tvTitleTransactionSpent = Utils.findRequiredViewAsType(source, R.id.tv_title_transaction_spent, "field 'tvTitleTransactionSpent'", TextView.class);
    target.tvTransactionSpent = Utils.findRequiredViewAsType(source, R.id.tv_transaction_spent, "field 'tvTransactionSpent'", TextView.class);
    target.tvTransactionAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.tv_transaction_additional_info, "field 'tvTransactionAdditionalInfo'", TextView.class);
    target.txtAddedInfo = Utils.findRequiredViewAsType(source, R.id.txt_added_info, "field 'txtAddedInfo'", TextView.class);
    target.txtSpentInfo = Utils.findRequiredViewAsType(source, R.id.txt_spent_info, "field 'txtSpentInfo'", TextView.class);
    // No cast is needed here because the fields are declared as View.
    target.layoutTransactionAdded = Utils.findRequiredView(source, R.id.layout_added, "field 'layoutTransactionAdded'");
    target.layoutTransactionSpent = Utils.findRequiredView(source, R.id.layout_spent, "field 'layoutTransactionSpent'");
  }

  @Override
  public void unbind() {
    BonusTransactionsAdapter.BonusViewHolder target = this.target;
    // A second unbind throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransactionDate = null;
    target.tvTransactionInfo = null;
    target.tvTransactionAdded = null;
    target.tvTitleTransactionSpent = null;
    target.tvTransactionSpent = null;
    target.tvTransactionAdditionalInfo = null;
    target.txtAddedInfo = null;
    target.txtSpentInfo = null;
    target.layoutTransactionAdded = null;
    target.layoutTransactionSpent = null;
  }
}
