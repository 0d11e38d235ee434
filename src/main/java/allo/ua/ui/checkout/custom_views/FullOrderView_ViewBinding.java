/*
 * Connects a FullOrderView's view fields to the views found by id under a source view, and
 * disconnects them again. The constructor looks up each id with ButterKnife's required-view
 * helpers, casts the result to the field's widget type, and writes it straight into the target's
 * fields. unbind sets the same fields and the stored target back to null. The binding has to exist
 * before the target touches any of these fields, and unbind can run only once.
 */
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

public class FullOrderView_ViewBinding implements Unbinder
{
  /**
   * Holds the bound view until unbind. Once unbind has run it is null, and that null is how unbind
   * recognises a second call.
   */
  private FullOrderView target;
  
  /**
   * source is the root searched for every id below. Fields are assigned in order, so a failed
   * lookup leaves the earlier fields set and the later ones untouched.
   */
  public FullOrderView_ViewBinding(FullOrderView target, View source)
  {
    this.target = target;
    // A required lookup throws if the id is absent under source or the view is of another type,
    // and the message names the field, here 'mOrderLabel'.
    target.mOrderLabel = Utils.findRequiredViewAsType(source, R.id.mOrderLabel, "field 'mOrderLabel'", TextView.class);
    target.mSellerLogo = Utils.findRequiredViewAsType(source, R.id.mSellerLogo, "field 'mSellerLogo'", ImageView.class);
    target.mOrderExpandHeader = Utils.findRequiredViewAsType(source, R.id.mOrderExpandHeader, "field 'mOrderExpandHeader'", TextView.class);
    target.tint = Utils.findRequiredViewAsType(source, R.id.tint, "field 'tint'", TintableImageView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLayout.class);
    target.mRvItemList = Utils.findRequiredViewAsType(source, R.id.mRvItemList, "field 'mRvItemList'", RecyclerView.class);
    target.paymentVariantView = Utils.findRequiredViewAsType(source, R.id.paymentVariantView, "field 'paymentVariantView'", PaymentChangeView.class);
    target.cashlessButton = Utils.findRequiredViewAsType(source, R.id.cashlessButton, "field 'cashlessButton'", CashlessButton.class);
    target.cashlessContainer = Utils.findRequiredViewAsType(source, R.id.cashlessContainer, "field 'cashlessContainer'", CashlessContainer.class);
    target.creditView = Utils.findRequiredViewAsType(source, R.id.creditView, "field 'creditView'", CreditView.class);
    target.creditAdditionalFields = Utils.findRequiredViewAsType(source, R.id.creditAdditionalFields, "field 'creditAdditionalFields'", CreditAdditionalFields.class);
    target.deliveryVariantView = Utils.findRequiredViewAsType(source, R.id.deliveryVariantView, "field 'deliveryVariantView'", DeliveryChangeView.class);
    target.addressInputView = Utils.findRequiredViewAsType(source, R.id.addressInputView, "field 'addressInputView'", AddressInputView.class);
    target.floorChangeView = Utils.findRequiredViewAsType(source, R.id.floorChangeView, "field 'floorChangeView'", FloorChangeView.class);
    target.dontCallMeView = Utils.findRequiredViewAsType(source, R.id.dontCallMeView, "field 'dontCallMeView'", CustomDontCallMeView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", EditText.class);
    target.hintDeliveryDate = Utils.findRequiredViewAsType(source, R.id.hintDeliveryDate, "field 'hintDeliveryDate'", TextView.class);
    target.llDeliveryDate = Utils.findRequiredViewAsType(source, R.id.llDeliveryDate, "field 'llDeliveryDate'", LinearLayout.class);
    target.tvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tvDeliveryDate, "field 'tvDeliveryDate'", TextView.class);
    // This lookup has no type check, so the field just receives a plain View.
    target.mFieldChangeDiscount = Utils.findRequiredView(source, R.id.mFieldChangeDiscount, "field 'mFieldChangeDiscount'");
    // The field mTxtPriceChangeNotification is filled from the id mDialogBankNotifyText, so
    // searching the layout for the field's own name will not find it.
    target.mTxtPriceChangeNotification = Utils.findRequiredViewAsType(source, R.id.mDialogBankNotifyText, "field 'mTxtPriceChangeNotification'", TextView.class);
    target.mLayoutPaymentChangeNotification = Utils.findRequiredViewAsType(source, R.id.mLayoutPaymentChangeNotification, "field 'mLayoutPaymentChangeNotification'", ConstraintLayout.class);
    target.lastItemLayout = Utils.findRequiredViewAsType(source, R.id.lastItemLayout, "field 'lastItemLayout'", LinearLayout.class);
    target.lastItemTextView = Utils.findRequiredViewAsType(source, R.id.lastItemTextView, "field 'lastItemTextView'", AppCompatTextView.class);
    target.lastItemTooltip = Utils.findRequiredViewAsType(source, R.id.lastItemTooltip, "field 'lastItemTooltip'", AppCompatImageView.class);
  }
  
  /**
   * Undoes the constructor field by field, so the binding object keeps no reference to any view.
   * The order in which the fields are nulled does not matter.
   */
  @Override
  public void unbind()
  {
    FullOrderView target = this.target;
    if (target != null)
    {
      // Clearing the stored target first means any later call finds null and reaches the throw
      // below.
      this.target = null;
      target.mOrderLabel = null;
      target.mSellerLogo = null;
      target.mOrderExpandHeader = null;
      target.tint = null;
      target.expandableLayout = null;
      target.mRvItemList = null;
      target.paymentVariantView = null;
      target.cashlessButton = null;
      target.cashlessContainer = null;
      target.creditView = null;
      target.creditAdditionalFields = null;
      target.deliveryVariantView = null;
      target.addressInputView = null;
      target.floorChangeView = null;
      target.dontCallMeView = null;
      target.commentView = null;
      target.hintDeliveryDate = null;
      target.llDeliveryDate = null;
      target.tvDeliveryDate = null;
      target.mFieldChangeDiscount = null;
      target.mTxtPriceChangeNotification = null;
      target.mLayoutPaymentChangeNotification = null;
      target.lastItemLayout = null;
      target.lastItemTextView = null;
      target.lastItemTooltip = null;
      return;
    }
    // Reached when unbind is called a second time, or after the target was already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
