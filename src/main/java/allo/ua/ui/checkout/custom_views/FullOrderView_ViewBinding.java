package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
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
    paramFullOrderView.mOrderLabel = Utils.findRequiredViewAsType(paramView, R.id.mOrderLabel, "field 'mOrderLabel'", TextView.class);
    paramFullOrderView.mSellerLogo = Utils.findRequiredViewAsType(paramView, R.id.mSellerLogo, "field 'mSellerLogo'", ImageView.class);
    paramFullOrderView.mOrderExpandHeader = Utils.findRequiredViewAsType(paramView, R.id.mOrderExpandHeader, "field 'mOrderExpandHeader'", TextView.class);
    paramFullOrderView.tint = Utils.findRequiredViewAsType(paramView, R.id.tint, "field 'tint'", TintableImageView.class);
    paramFullOrderView.expandableLayout = Utils.findRequiredViewAsType(paramView, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLayout.class);
    paramFullOrderView.mRvItemList = Utils.findRequiredViewAsType(paramView, R.id.mRvItemList, "field 'mRvItemList'", RecyclerView.class);
    paramFullOrderView.paymentVariantView = Utils.findRequiredViewAsType(paramView, R.id.paymentVariantView, "field 'paymentVariantView'", PaymentChangeView.class);
    paramFullOrderView.cashlessButton = Utils.findRequiredViewAsType(paramView, R.id.cashlessButton, "field 'cashlessButton'", CashlessButton.class);
    paramFullOrderView.cashlessContainer = Utils.findRequiredViewAsType(paramView, R.id.cashlessContainer, "field 'cashlessContainer'", CashlessContainer.class);
    paramFullOrderView.creditView = Utils.findRequiredViewAsType(paramView, R.id.creditView, "field 'creditView'", CreditView.class);
    paramFullOrderView.creditAdditionalFields = Utils.findRequiredViewAsType(paramView, R.id.creditAdditionalFields, "field 'creditAdditionalFields'", CreditAdditionalFields.class);
    paramFullOrderView.deliveryVariantView = Utils.findRequiredViewAsType(paramView, R.id.deliveryVariantView, "field 'deliveryVariantView'", DeliveryChangeView.class);
    paramFullOrderView.addressInputView = Utils.findRequiredViewAsType(paramView, R.id.addressInputView, "field 'addressInputView'", AddressInputView.class);
    paramFullOrderView.floorChangeView = Utils.findRequiredViewAsType(paramView, R.id.floorChangeView, "field 'floorChangeView'", FloorChangeView.class);
    paramFullOrderView.dontCallMeView = Utils.findRequiredViewAsType(paramView, R.id.dontCallMeView, "field 'dontCallMeView'", CustomDontCallMeView.class);
    paramFullOrderView.commentView = Utils.findRequiredViewAsType(paramView, R.id.commentView, "field 'commentView'", EditText.class);
    paramFullOrderView.hintDeliveryDate = Utils.findRequiredViewAsType(paramView, R.id.hintDeliveryDate, "field 'hintDeliveryDate'", TextView.class);
    paramFullOrderView.llDeliveryDate = Utils.findRequiredViewAsType(paramView, R.id.llDeliveryDate, "field 'llDeliveryDate'", LinearLayout.class);
    paramFullOrderView.tvDeliveryDate = Utils.findRequiredViewAsType(paramView, R.id.tvDeliveryDate, "field 'tvDeliveryDate'", TextView.class);
    // Bound as a plain View with no type check, so any kind of view may carry this id.
    paramFullOrderView.mFieldChangeDiscount = Utils.findRequiredView(paramView, R.id.mFieldChangeDiscount, "field 'mFieldChangeDiscount'");
    paramFullOrderView.mTxtPriceChangeNotification = Utils.findRequiredViewAsType(paramView, R.id.mDialogBankNotifyText, "field 'mTxtPriceChangeNotification'", TextView.class);
    paramFullOrderView.mLayoutPaymentChangeNotification = Utils.findRequiredViewAsType(paramView, R.id.mLayoutPaymentChangeNotification, "field 'mLayoutPaymentChangeNotification'", ConstraintLayout.class);
    paramFullOrderView.lastItemLayout = Utils.findRequiredViewAsType(paramView, R.id.lastItemLayout, "field 'lastItemLayout'", LinearLayout.class);
    paramFullOrderView.lastItemTextView = Utils.findRequiredViewAsType(paramView, R.id.lastItemTextView, "field 'lastItemTextView'", AppCompatTextView.class);
    paramFullOrderView.lastItemTooltip = Utils.findRequiredViewAsType(paramView, R.id.lastItemTooltip, "field 'lastItemTooltip'", AppCompatImageView.class);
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
