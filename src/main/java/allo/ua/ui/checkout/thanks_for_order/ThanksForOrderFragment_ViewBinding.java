/*
 * ButterKnife binding for ThanksForOrderFragment. The constructor looks up each required view in
 * the inflated layout and assigns it to the fragment's field. It also wires btn_continue_shopping
 * to continueShoping through a debouncing listener. unbind reverses this by clearing those fields
 * and the listener.
 */
package allo.ua.ui.checkout.thanks_for_order;

import allo.ua.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThanksForOrderFragment_ViewBinding implements Unbinder {
  private ThanksForOrderFragment target;

  private View continueShopingView;

  public ThanksForOrderFragment_ViewBinding(ThanksForOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, with a message
    // naming the field.
    target.mTxtHaveQuestions = Utils.findRequiredViewAsType(source, R.id.thanks_for_order_txt_have_questions, "field 'mTxtHaveQuestions'", AppCompatTextView.class);
    target.mRvOrders = Utils.findRequiredViewAsType(source, R.id.thanks_for_order_orders_list, "field 'mRvOrders'", RecyclerView.class);
    target.mTxtRateUs = Utils.findRequiredViewAsType(source, R.id.thanks_for_order_txt_rate_us, "field 'mTxtRateUs'", AppCompatTextView.class);
    target.mContainerThanksForOrderScreen = Utils.findRequiredViewAsType(source, R.id.container_thanks_for_order_screen, "field 'mContainerThanksForOrderScreen'", NestedScrollView.class);
    target.pillsLayout = Utils.findRequiredViewAsType(source, R.id.pillsLayout, "field 'pillsLayout'", ConstraintLayout.class);
    target.dividerPills = Utils.findRequiredView(source, R.id.dividerPills, "field 'dividerPills'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue_shopping, "method 'continueShoping'");
    continueShopingView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive within its debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueShoping();
      }
    });
  }

  @Override
  public void unbind() {
    ThanksForOrderFragment target = this.target;
    // Guards against a second unbind. The target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtHaveQuestions = null;
    target.mRvOrders = null;
    target.mTxtRateUs = null;
    target.mContainerThanksForOrderScreen = null;
    target.pillsLayout = null;
    target.dividerPills = null;

    // Removing the listener stops the button from calling continueShoping after unbind.
    continueShopingView.setOnClickListener(null);
    continueShopingView = null;
  }
}
