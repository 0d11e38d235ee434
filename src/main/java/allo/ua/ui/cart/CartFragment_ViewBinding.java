/*
 * Connects CartFragment's annotated view fields to the inflated layout and clears them again. The
 * constructor looks up each view by id when ButterKnife binds the fragment. unbind nulls every
 * field so the fragment no longer holds the destroyed views.
 */
package allo.ua.ui.cart;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartFragment_ViewBinding implements Unbinder {
    private CartFragment target;

    public CartFragment_ViewBinding(CartFragment target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when the layout lacks the
        // id or the view has another type.
        target.mProductListInBasket = Utils.findRequiredViewAsType(source, R.id.basket_list, "field 'mProductListInBasket'", RecyclerView.class);
        target.mMakeOrder = Utils.findRequiredView(source, R.id.make_order_button, "field 'mMakeOrder'");
        target.mGeneralPricesContainer = Utils.findRequiredView(source, R.id.basket_prices_container, "field 'mGeneralPricesContainer'");
        target.mEmptyBasketText = Utils.findRequiredView(source, R.id.basket_empty_layout, "field 'mEmptyBasketText'");
        target.skeletonView = Utils.findRequiredView(source, R.id.skeleton_view, "field 'skeletonView'");
        target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.basket_bottom_container, "field 'bottomButtonContainer'", LinearLayout.class);
        target.textErrorMinSum = Utils.findRequiredViewAsType(source, R.id.text_error_min_sum, "field 'textErrorMinSum'", AppCompatTextView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'emptyImage'", ImageView.class);
        target.emptyTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'emptyTitleText'", TextView.class);
        target.emptyDescriptionText = Utils.findRequiredViewAsType(source, R.id.title_description, "field 'emptyDescriptionText'", TextView.class);
    }

    @Override
    public void unbind() {
        CartFragment target = this.target;
        // The target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten fields set in the constructor are reset here.
        target.mProductListInBasket = null;
        target.mMakeOrder = null;
        target.mGeneralPricesContainer = null;
        target.mEmptyBasketText = null;
        target.skeletonView = null;
        target.bottomButtonContainer = null;
        target.textErrorMinSum = null;
        target.emptyImage = null;
        target.emptyTitleText = null;
        target.emptyDescriptionText = null;
    }
}
