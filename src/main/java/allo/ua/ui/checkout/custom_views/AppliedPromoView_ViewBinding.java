/*
 * Connects AppliedPromoView's two text fields and its decline control to views in a given root
 * view. Clicks on the decline control go through a debouncing listener to onDeclineClicked. unbind
 * removes that listener and clears the fields, and it may run only once.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppliedPromoView_ViewBinding implements Unbinder {
  private AppliedPromoView target;

  /**
   * Kept so unbind can detach the click listener set below.
   */
  private View declineView;

  public AppliedPromoView_ViewBinding(final AppliedPromoView target, View source) {
    this.target = target;

    target.txtCardInfo = Utils.findRequiredViewAsType(source, R.id.txtCardInfo, "field 'txtCardInfo'", TextView.class);
    target.txtAppliedTo = Utils.findRequiredViewAsType(source, R.id.txtAppliedTo, "field 'txtAppliedTo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_decline, "method 'onDeclineClicked'");
    declineView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap removes the promo
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeclineClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppliedPromoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCardInfo = null;
    target.txtAppliedTo = null;

    declineView.setOnClickListener(null);
    declineView = null;
  }
}
