/*
 * Wires a transactions fragment's view fields to views found in an inflated layout, and clears
 * them again. The constructor looks up each required view by id, checks its type and assigns it
 * straight into the target's fields. unbind drops the target and nulls those same fields, and it
 * may be called only once.
 */
package allo.ua.ui.fishka.views;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FishkaTransactionsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared.
   */
  private FishkaTransactionsFragment target;

  public FishkaTransactionsFragment_ViewBinding(FishkaTransactionsFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type, and
    // the quoted field name goes into that error message.
    target.mRvTransactionList = Utils.findRequiredViewAsType(source, R.id.rv_transaction_list, "field 'mRvTransactionList'", RecyclerView.class);
    target.mTransactionsNotFound = Utils.findRequiredViewAsType(source, R.id.transactions_not_found, "field 'mTransactionsNotFound'", TextView.class);
    target.mTxtListHeaderTransaction = Utils.findRequiredViewAsType(source, R.id.txt_list_header_transaction, "field 'mTxtListHeaderTransaction'", AppCompatTextView.class);
    target.txtListBallTransaction = Utils.findRequiredViewAsType(source, R.id.txt_list_ball_transaction, "field 'txtListBallTransaction'", AppCompatTextView.class);
    target.txtListAccumulatedTransaction = Utils.findRequiredViewAsType(source, R.id.txt_list_accumulated_transaction, "field 'txtListAccumulatedTransaction'", AppCompatTextView.class);
    target.txtListAccumulatedBallTransaction = Utils.findRequiredViewAsType(source, R.id.txt_list_accumulated_ball_transaction, "field 'txtListAccumulatedBallTransaction'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FishkaTransactionsFragment target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTransactionList = null;
    target.mTransactionsNotFound = null;
    target.mTxtListHeaderTransaction = null;
    target.txtListBallTransaction = null;
    target.txtListAccumulatedTransaction = null;
    target.txtListAccumulatedBallTransaction = null;
  }
}
