/*
 * Assigns each view field of an OrderItemViewHolder from the matching id inside the row view, and
 * later sets them all back to null. The constructor performs every lookup at once, and unbind
 * reverses it and can succeed only once per instance.
 */
package allo.ua.ui.checkout.view_holders;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private OrderItemViewHolder target;

  /**
   * source must be a root that contains every listed id, such as the itemView given to
   * ButterKnife.bind in OrderItemViewHolder's constructor.
   */
  public OrderItemViewHolder_ViewBinding(OrderItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error message.
    target.txtNumberOfOrder = Utils.findRequiredViewAsType(source, R.id.titleThanksOrder, "field 'txtNumberOfOrder'", AppCompatTextView.class);
    target.icLogo = Utils.findRequiredViewAsType(source, R.id.icLogo, "field 'icLogo'", AppCompatImageView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", AppCompatTextView.class);
    target.txtNumberProduct = Utils.findRequiredViewAsType(source, R.id.txtNumberProduct, "field 'txtNumberProduct'", AppCompatTextView.class);
    target.txtOrderPrice = Utils.findRequiredViewAsType(source, R.id.txtOrderPrice, "field 'txtOrderPrice'", AppCompatTextView.class);
    target.riseOnFloorPrice = Utils.findRequiredViewAsType(source, R.id.riseOnFloorPrice, "field 'riseOnFloorPrice'", AppCompatTextView.class);
    target.riseOnFloorGroup = Utils.findRequiredViewAsType(source, R.id.riseOnFloorGroup, "field 'riseOnFloorGroup'", Group.class);
    target.txtFishkaDiscount = Utils.findRequiredViewAsType(source, R.id.txtFishkaDiscount, "field 'txtFishkaDiscount'", AppCompatTextView.class);
    target.txtFishkaTitleDiskount = Utils.findRequiredViewAsType(source, R.id.txtFishkaTitleDiskount, "field 'txtFishkaTitleDiskount'", AppCompatTextView.class);
    target.txtDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.txtDeliveryMethod, "field 'txtDeliveryMethod'", AppCompatTextView.class);
    target.txtDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txtDeliveryAddress, "field 'txtDeliveryAddress'", AppCompatTextView.class);
    target.txtDeliveryDate = Utils.findRequiredViewAsType(source, R.id.txtDeliveryDate, "field 'txtDeliveryDate'", AppCompatTextView.class);
    target.txtDateTitleThanksScreen = Utils.findRequiredViewAsType(source, R.id.txtDateTitleThanksScreen, "field 'txtDateTitleThanksScreen'", AppCompatTextView.class);
    // Target classes must match the declared field types, here ConstraintLayout and then plain
    // TextView rather than AppCompatTextView.
    target.viewNotificationThanksForOrder = Utils.findRequiredViewAsType(source, R.id.viewNotificationThanksForOrder, "field 'viewNotificationThanksForOrder'", ConstraintLayout.class);
    target.txtBonusesNotifications = Utils.findRequiredViewAsType(source, R.id.txtBonusesNotifications, "field 'txtBonusesNotifications'", TextView.class);
    target.txtInfoText = Utils.findRequiredViewAsType(source, R.id.txtInfoText, "field 'txtInfoText'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views, so the holder no longer keeps
    // them alive.
    target.txtNumberOfOrder = null;
    target.icLogo = null;
    target.txtCount = null;
    target.txtNumberProduct = null;
    target.txtOrderPrice = null;
    target.riseOnFloorPrice = null;
    target.riseOnFloorGroup = null;
    target.txtFishkaDiscount = null;
    target.txtFishkaTitleDiskount = null;
    target.txtDeliveryMethod = null;
    target.txtDeliveryAddress = null;
    target.txtDeliveryDate = null;
    target.txtDateTitleThanksScreen = null;
    target.viewNotificationThanksForOrder = null;
    target.txtBonusesNotifications = null;
    target.txtInfoText = null;
  }
}
