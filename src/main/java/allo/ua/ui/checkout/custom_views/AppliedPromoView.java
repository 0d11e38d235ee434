/*
 * Shows one applied promo code as a card with its code text. When the order has two or more
 * positions, it also shows the 1-based position the code applies to. create builds and fills a
 * card, and setData stores the listener and puts the selected quote ID in the tag of txtAppliedTo.
 * Tapping the decline control rebuilds an applied item from the shown code and that tag, then
 * passes it to the listener's onAddressRemoved, so setData must run before any click.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.checkout.models.Discount;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.checkout.callbacks.AddressListener;

import java.util.List;

public class AppliedPromoView extends LinearLayout {
  @BindView(R.id.txtCardInfo)
  TextView txtCardInfo;
  @BindView(R.id.txtAppliedTo)
  TextView txtAppliedTo;
  /**
   * Set by setData and called on every decline tap.
   */
  private AddressListener listener;

  public AppliedPromoView(Context context) {
    super(context);
    View.inflate(getContext(), R.layout.applied_promo_view, this);
    ButterKnife.bind(this);
  }

  public static AppliedPromoView create(Context context,
                                        Discount.CouponDiscount.CouponAppliedItem appliedItem,
                                        List<OrderResponse> orderResponseList,
                                        AddressListener listener) {
    AppliedPromoView cardView = new AppliedPromoView(context);
    cardView.setData(appliedItem, orderResponseList, listener);
    return cardView;
  }

  /**
   * Finds the order whose quote ID matches the item's selected quote ID and labels the card with
   * its 1-based position, so a match at index 1 shows position "2". If no order matches, the label
   * text is left as it was.
   */
  private void showAppliedPosition(Discount.CouponDiscount.CouponAppliedItem appliedItem, List<OrderResponse> orderResponseList) {
    for (int position = 0; position < orderResponseList.size(); position++) {
      final OrderResponse orderResponse = orderResponseList.get(position);
      // equals is called on each order's quote ID, so those IDs must be non-null up to the match.
      if (orderResponse.getQuoteId().equals(appliedItem.getSelectedQuoteId())) {
        txtAppliedTo.setText(getContext().getString(R.string.order_position_promo, String.valueOf(position + 1)));
        txtAppliedTo.setTag(appliedItem.getSelectedQuoteId());
        break;
      }
    }
  }

  public void setData(Discount.CouponDiscount.CouponAppliedItem appliedItem,
                      List<OrderResponse> orderResponseList,
                      AddressListener listener) {
    this.listener = listener;
    txtCardInfo.setText(appliedItem.getCode());
    // The tag is set even when the position label stays hidden, because onDeclineClicked reads the
    // quote ID back from it.
    txtAppliedTo.setTag(appliedItem.getSelectedQuoteId());
    // An empty or single-order list hides the position label.
    final boolean hasMoreThanOneAddress = !orderResponseList.isEmpty() && orderResponseList.size() > 1;
    ViewUtil.setVisibleOrGone(hasMoreThanOneAddress, txtAppliedTo);
    if (hasMoreThanOneAddress) {
      showAppliedPosition(appliedItem, orderResponseList);
    }
  }

  @OnClick
  public void onDeclineClicked() {
    final Discount.CouponDiscount.CouponAppliedItem appliedItem = new Discount.CouponDiscount.CouponAppliedItem(
            txtCardInfo.getText().toString(),
            (String) txtAppliedTo.getTag()
    );
    listener.onAddressRemoved(appliedItem);
  }
}
