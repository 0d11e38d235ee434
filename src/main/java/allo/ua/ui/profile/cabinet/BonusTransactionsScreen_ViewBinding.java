/*
 * Assigns BonusTransactionsScreen's three view fields from an inflated view by id and expected
 * type, and clears them in unbind. Binding can be undone only once: unbind nulls its target first,
 * so a second call throws IllegalStateException.
 */
package allo.ua.ui.profile.cabinet;

import allo.ua.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BonusTransactionsScreen_ViewBinding implements Unbinder {
  private BonusTransactionsScreen target;

  public BonusTransactionsScreen_ViewBinding(BonusTransactionsScreen target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception that names the field, rather
    // than leaving it null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bonus_transactions, "field 'recyclerView'", RecyclerView.class);
    target.tvEmptyTransactions = Utils.findRequiredViewAsType(source, R.id.tv_empty_transactions_list, "field 'tvEmptyTransactions'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.content_transactions, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BonusTransactionsScreen target = this.target;
    // A second unbind throws here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmptyTransactions = null;
    target.layout = null;
  }
}
