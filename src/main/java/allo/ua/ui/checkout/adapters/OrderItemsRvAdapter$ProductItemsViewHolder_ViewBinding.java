/*
 * Wires each view of a checkout product row into the matching field of
 * OrderItemsRvAdapter.ProductItemsViewHolder, then clears those fields again. The constructor
 * looks every view up by id in the inflated row, and ButterKnife's required lookups throw if a
 * view is missing or has the wrong type. unbind nulls every field and the stored target, so it may
 * be called only once.
 */
package allo.ua.ui.checkout.adapters;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderItemsRvAdapter$ProductItemsViewHolder_ViewBinding implements Unbinder {
   /**
    * Holds the bound holder until unbind. Its null state is how a second unbind call is detected.
    */
   private OrderItemsRvAdapter.ProductItemsViewHolder target;

   /**
    * Must receive the row view inflated from the layout that holds all these ids. The quoted field
    * names only appear in ButterKnife's error message when a lookup fails.
    */
   public OrderItemsRvAdapter$ProductItemsViewHolder_ViewBinding(OrderItemsRvAdapter.ProductItemsViewHolder target, View source) {
      this.target = target;
      target.areaView = Utils.findRequiredView(source, R.id.areaView, "field 'areaView'");
      target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
      target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
      target.tvQty = Utils.findRequiredViewAsType(source, R.id.tvQty, "field 'tvQty'", TextView.class);
      target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tvProductCode, "field 'tvProductCode'", TextView.class);
      target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
      target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tvNewPrice, "field 'tvNewPrice'", TextView.class);
      target.giftView = Utils.findRequiredView(source, R.id.giftView, "field 'giftView'");
      target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tvGiftTitle, "field 'tvGiftTitle'", TextView.class);
      target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tvGiftName, "field 'tvGiftName'", TextView.class);
      target.kitsView = Utils.findRequiredView(source, R.id.kitsView, "field 'kitsView'");
      target.tvKitsTitle = Utils.findRequiredViewAsType(source, R.id.tvKitsTitle, "field 'tvKitsTitle'", TextView.class);
      target.tvKitsName = Utils.findRequiredViewAsType(source, R.id.tvKitsName, "field 'tvKitsName'", TextView.class);
      target.tvKitsOldPrice = Utils.findRequiredViewAsType(source, R.id.tvKitsOldPrice, "field 'tvKitsOldPrice'", TextView.class);
      target.tvKitsNewPrice = Utils.findRequiredViewAsType(source, R.id.tvKitsNewPrice, "field 'tvKitsNewPrice'", TextView.class);
      target.tvErrorNotify = Utils.findRequiredViewAsType(source, R.id.tvErrorNotify, "field 'tvErrorNotify'", TextView.class);
      // Looked up as AppCompatTextView, not TextView, because the holder field has that narrower
      // type.
      target.tvErrorDelivery = Utils.findRequiredViewAsType(source, R.id.tvErrorDelivery, "field 'tvErrorDelivery'", AppCompatTextView.class);
   }

   @Override
   public void unbind() {
      // Copies the target to a local first so this.target can be nulled before the holder's own
      // fields are cleared.
      OrderItemsRvAdapter.ProductItemsViewHolder target = this.target;
      if(target != null) {
         this.target = null;
         target.areaView = null;
         target.ivProductImage = null;
         target.tvProductName = null;
         target.tvQty = null;
         target.tvProductCode = null;
         target.tvOldPrice = null;
         target.tvNewPrice = null;
         target.giftView = null;
         target.tvGiftTitle = null;
         target.tvGiftName = null;
         target.kitsView = null;
         target.tvKitsTitle = null;
         target.tvKitsName = null;
         target.tvKitsOldPrice = null;
         target.tvKitsNewPrice = null;
         target.tvErrorNotify = null;
         target.tvErrorDelivery = null;
      } else {
         // Reached when unbind runs a second time, because the first call already set target to
         // null.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
