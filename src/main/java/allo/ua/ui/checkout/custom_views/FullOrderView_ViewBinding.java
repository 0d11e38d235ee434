package allo.ua.ui.checkout.custom_views;

import allo.ua.ui.checkout.custom_views.cashless.CashlessButton;
import allo.ua.ui.checkout.custom_views.cashless.CashlessContainer;
import allo.ua.ui.widget.TintableImageView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.expandablelayout.library.ExpandableLayout;

/**
 * Binds the views of a FullOrderView layout to its fields and clears them again on unbind. Every
 * lookup is required, so a layout that lacks any of these ids fails here instead of later, when
 * the field is first used.
 */
public class FullOrderView_ViewBinding implements Unbinder
{
  /**
   * Set only between construction and unbind. Null afterwards marks the binding as cleared.
   */
  private FullOrderView target;
  
  /**
   * paramView is the root searched for every id below. Fields are assigned in order, so a failed
   * lookup leaves the earlier fields set and the later ones untouched.
   */
  public FullOrderView_ViewBinding(FullOrderView paramFullOrderView, View paramView)
  {
    this.target = paramFullOrderView;
    // The quoted field name only feeds the error message raised when the view is missing or has
    // the wrong type.
    paramFullOrderView.mOrderLabel = Utils.findRequiredViewAsType(paramView, 2131364873, "field 'mOrderLabel'", TextView.class);
    paramFullOrderView.mSellerLogo = Utils.findRequiredViewAsType(paramView, 2131363443, "field 'mSellerLogo'", ImageView.class);
    paramFullOrderView.mOrderExpandHeader = Utils.findRequiredViewAsType(paramView, 2131364849, "field 'mOrderExpandHeader'", TextView.class);
    paramFullOrderView.tint = Utils.findRequiredViewAsType(paramView, 2131362015, "field 'tint'", TintableImageView.class);
    paramFullOrderView.expandableLayout = Utils.findRequiredViewAsType(paramView, 2131363890, "field 'expandableLayout'", ExpandableLayout.class);
    paramFullOrderView.mRvItemList = Utils.findRequiredViewAsType(paramView, 2131364279, "field 'mRvItemList'", RecyclerView.class);
    paramFullOrderView.paymentVariantView = Utils.findRequiredViewAsType(paramView, 2131363942, "field 'paymentVariantView'", PaymentChangeView.class);
    paramFullOrderView.cashlessButton = Utils.findRequiredViewAsType(paramView, 2131362390, "field 'cashlessButton'", CashlessButton.class);
    paramFullOrderView.cashlessContainer = Utils.findRequiredViewAsType(paramView, 2131362388, "field 'cashlessContainer'", CashlessContainer.class);
    paramFullOrderView.creditView = Utils.findRequiredViewAsType(paramView, 2131362593, "field 'creditView'", CreditView.class);
    paramFullOrderView.creditAdditionalFields = Utils.findRequiredViewAsType(paramView, 2131362588, "field 'creditAdditionalFields'", CreditAdditionalFields.class);
    paramFullOrderView.deliveryVariantView = Utils.findRequiredViewAsType(paramView, 2131362651, "field 'deliveryVariantView'", DeliveryChangeView.class);
    paramFullOrderView.addressInputView = Utils.findRequiredViewAsType(paramView, 2131361927, "field 'addressInputView'", AddressInputView.class);
    paramFullOrderView.floorChangeView = Utils.findRequiredViewAsType(paramView, 2131363004, "field 'floorChangeView'", FloorChangeView.class);
    paramFullOrderView.dontCallMeView = Utils.findRequiredViewAsType(paramView, 2131365068, "field 'dontCallMeView'", CustomDontCallMeView.class);
    paramFullOrderView.commentView = Utils.findRequiredViewAsType(paramView, 2131362946, "field 'commentView'", EditText.class);
    paramFullOrderView.hintDeliveryDate = Utils.findRequiredViewAsType(paramView, 2131363171, "field 'hintDeliveryDate'", TextView.class);
    paramFullOrderView.llDeliveryDate = Utils.findRequiredViewAsType(paramView, 2131363566, "field 'llDeliveryDate'", LinearLayout.class);
    paramFullOrderView.tvDeliveryDate = Utils.findRequiredViewAsType(paramView, 2131364836, "field 'tvDeliveryDate'", TextView.class);
    // Bound as a plain View with no type check, so any kind of view may carry this id.
    paramFullOrderView.mFieldChangeDiscount = Utils.findRequiredView(paramView, 2131362945, "field 'mFieldChangeDiscount'");
    paramFullOrderView.mTxtPriceChangeNotification = Utils.findRequiredViewAsType(paramView, 2131364972, "field 'mTxtPriceChangeNotification'", TextView.class);
    paramFullOrderView.mLayoutPaymentChangeNotification = Utils.findRequiredViewAsType(paramView, 2131363487, "field 'mLayoutPaymentChangeNotification'", ConstraintLayout.class);
    paramFullOrderView.lastItemLayout = Utils.findRequiredViewAsType(paramView, 2131363479, "field 'lastItemLayout'", LinearLayout.class);
    paramFullOrderView.lastItemTextView = Utils.findRequiredViewAsType(paramView, 2131363480, "field 'lastItemTextView'", AppCompatTextView.class);
    paramFullOrderView.lastItemTooltip = Utils.findRequiredViewAsType(paramView, 2131363481, "field 'lastItemTooltip'", AppCompatImageView.class);
  }
  
  @Override
  public void unbind()
  {
    // Copied to a local first so the fields can still be cleared after the binding itself is
    // marked cleared.
    FullOrderView localFullOrderView = this.target;
    if (localFullOrderView != null)
    {
      this.target = null;
      localFullOrderView.mOrderLabel = null;
      localFullOrderView.mSellerLogo = null;
      localFullOrderView.mOrderExpandHeader = null;
      localFullOrderView.tint = null;
      localFullOrderView.expandableLayout = null;
      localFullOrderView.mRvItemList = null;
      localFullOrderView.paymentVariantView = null;
      localFullOrderView.cashlessButton = null;
      localFullOrderView.cashlessContainer = null;
      localFullOrderView.creditView = null;
      localFullOrderView.creditAdditionalFields = null;
      localFullOrderView.deliveryVariantView = null;
      localFullOrderView.addressInputView = null;
      localFullOrderView.floorChangeView = null;
      localFullOrderView.dontCallMeView = null;
      localFullOrderView.commentView = null;
      localFullOrderView.hintDeliveryDate = null;
      localFullOrderView.llDeliveryDate = null;
      localFullOrderView.tvDeliveryDate = null;
      localFullOrderView.mFieldChangeDiscount = null;
      localFullOrderView.mTxtPriceChangeNotification = null;
      localFullOrderView.mLayoutPaymentChangeNotification = null;
      localFullOrderView.lastItemLayout = null;
      localFullOrderView.lastItemTextView = null;
      localFullOrderView.lastItemTooltip = null;
      return;
    }
    // A second unbind throws instead of doing nothing, so each binding must be unbound exactly
    // once.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
