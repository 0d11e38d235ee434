/*
 * Generated ButterKnife binding for SellerDifferenceView: it looks up the price text, seller name
 * and tooltip views by id in the source view and sets the tooltip's click to call onQuestionClick
 * through a debouncing listener. unbind nulls those fields, removes the click listener and may run
 * only once.
 */
package allo.ua.data.models.productCard;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SellerDifferenceView_ViewBinding implements Unbinder {
  private SellerDifferenceView target;

  private View view7f0a0ba0;

  public SellerDifferenceView_ViewBinding(SellerDifferenceView target) {
    // The view is its own source, so ids are looked up among its own children.
    this(target, target);
  }

  public SellerDifferenceView_ViewBinding(final SellerDifferenceView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, with the quoted field name in the
    // message.
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'mPriceView'", TextView.class);
    target.mSellerName = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'mSellerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tooltip, "field 'mTooltipView' and method 'onQuestionClick'");
    target.mTooltipView = view;
    // Kept so unbind can detach the click listener from the same view.
    view7f0a0ba0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onQuestionClick();
      }
    });
  }

  @Override
  public void unbind() {
    SellerDifferenceView target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceView = null;
    target.mSellerName = null;
    target.mTooltipView = null;

    view7f0a0ba0.setOnClickListener(null);
    view7f0a0ba0 = null;
  }
}
