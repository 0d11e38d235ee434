/*
 * Connects a BasketItemViewHolder to its layout. The constructor looks up each child view of
 * source by resource id, checks its type and stores it directly in the holder's matching field.
 * unbind later sets those same fields back to null. Utils.findRequiredView and
 * findRequiredViewAsType throw an exception naming the quoted field when a view is missing or has
 * the wrong type. Every field assigned here uses the same id as the @BindView annotation on that
 * field in the holder.
 */
package allo.ua.ui.checkout.view_holders;

import allo.ua.R;
import allo.ua.ui.widget.AutoResizeTextView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BasketItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null so that a second unbind can be detected.
     */
    private BasketItemViewHolder target;

    /**
     * Must run on the UI thread. It assigns 21 fields: pressableArea, viewSet, viewNotification
     * and viewErrorNotification are taken as plain View, and the others are cast to their declared
     * widget types.
     */
    @UiThread
    public BasketItemViewHolder_ViewBinding(BasketItemViewHolder target, View source) {
        this.target = target;

        target.productName = Utils.findRequiredViewAsType(source, R.id.txt_main_product_name, "field 'productName'", TextView.class);
        target.subProductName = Utils.findRequiredViewAsType(source, R.id.tv_set_title, "field 'subProductName'", TextView.class);
        target.subProductCount = Utils.findRequiredViewAsType(source, R.id.set_product_count, "field 'subProductCount'", TextView.class);
        target.pressableArea = Utils.findRequiredView(source, R.id.product_pressable_area, "field 'pressableArea'");
        target.removeButton = Utils.findRequiredViewAsType(source, R.id.remove_product_pressable_area, "field 'removeButton'", AppCompatImageButton.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
        // The view under new_price must be an AutoResizeTextView, or this lookup fails and the
        // holder cannot be built.
        target.newPrice = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'newPrice'", AutoResizeTextView.class);
        target.oldPriceSet = Utils.findRequiredViewAsType(source, R.id.old_price_set, "field 'oldPriceSet'", TextView.class);
        target.newPriceSet = Utils.findRequiredViewAsType(source, R.id.new_price_set, "field 'newPriceSet'", TextView.class);
        target.newPriceCurrencySet = Utils.findRequiredViewAsType(source, R.id.new_price_currency_set, "field 'newPriceCurrencySet'", TextView.class);
        target.decrementCountOfProduct = Utils.findRequiredViewAsType(source, R.id.decrement_count_of_product_pressable_area, "field 'decrementCountOfProduct'", ImageButton.class);
        target.incrementCountOfProduct = Utils.findRequiredViewAsType(source, R.id.increment_count_of_product_pressable_area, "field 'incrementCountOfProduct'", ImageButton.class);
        target.countOfProduct = Utils.findRequiredViewAsType(source, R.id.count_products, "field 'countOfProduct'", EditText.class);
        target.llGiftsContainer = Utils.findRequiredViewAsType(source, R.id.ll_gifts_container, "field 'llGiftsContainer'", LinearLayout.class);
        target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main_product, "field 'imgMain'", ImageView.class);
        target.imgSet = Utils.findRequiredViewAsType(source, R.id.secondProductImage, "field 'imgSet'", ImageView.class);
        target.viewSet = Utils.findRequiredView(source, R.id.view_set, "field 'viewSet'");
        target.viewNotification = Utils.findRequiredView(source, R.id.view_notification, "field 'viewNotification'");
        target.viewErrorNotification = Utils.findRequiredView(source, R.id.view_error_notification, "field 'viewErrorNotification'");
        target.txtMainProductCount = Utils.findRequiredViewAsType(source, R.id.txt_main_product_count, "field 'txtMainProductCount'", AppCompatTextView.class);
        target.txtMainProductCode = Utils.findRequiredViewAsType(source, R.id.txt_main_product_code, "field 'txtMainProductCode'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasketItemViewHolder target = this.target;
        // A second call throws IllegalStateException because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any repeated call is caught by the guard above.
        this.target = null;

        // Nulls the same 21 fields the constructor assigned; after this, calling bind on the
        // holder would dereference null fields.
        target.productName = null;
        target.subProductName = null;
        target.subProductCount = null;
        target.pressableArea = null;
        target.removeButton = null;
        target.oldPrice = null;
        target.newPrice = null;
        target.oldPriceSet = null;
        target.newPriceSet = null;
        target.newPriceCurrencySet = null;
        target.decrementCountOfProduct = null;
        target.incrementCountOfProduct = null;
        target.countOfProduct = null;
        target.llGiftsContainer = null;
        target.imgMain = null;
        target.imgSet = null;
        target.viewSet = null;
        target.viewNotification = null;
        target.viewErrorNotification = null;
        target.txtMainProductCount = null;
        target.txtMainProductCode = null;
    }
}
