/*
 * Connects DeliveryFragment's eight view fields to the views in its layout and clears them again.
 * The constructor looks up each view by id and type, fails if a required view is missing or has
 * another type, and stores it in the fragment. unbind drops the target first and then sets every
 * field back to null.
 */
package allo.ua.ui.delivery;

import allo.ua.R;
import allo.ua.ui.widget.CustomFontTextView;
import allo.ua.ui.widget.skeleton.ProductDeliverySceletonView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeliveryFragment_ViewBinding implements Unbinder {
    private DeliveryFragment target;

    /**
     * Must run after the layout is inflated, since every id is looked up inside source.
     */
    public DeliveryFragment_ViewBinding(DeliveryFragment target, View source) {
        this.target = target;

        target.deliveryMethodsContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.deliveries_container, "field 'deliveryMethodsContainer'", LinearLayout.class);
        target.getInShopArea = Utils.findRequiredViewAsType(source, R.id.get_in_shop_area, "field 'getInShopArea'", ConstraintLayout.class);
        target.topArea = Utils.findRequiredViewAsType(source, R.id.top, "field 'topArea'", ConstraintLayout.class);
        target.warningArea = Utils.findRequiredViewAsType(source, R.id.warning_area, "field 'warningArea'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomFontTextView.class);
        target.getInShopCity = Utils.findRequiredViewAsType(source, R.id.get_in_shop_city, "field 'getInShopCity'", CustomFontTextView.class);
        target.warningText = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'warningText'", AppCompatTextView.class);
        target.sceleton_view = Utils.findRequiredViewAsType(source, R.id.sceleton_view, "field 'sceleton_view'", ProductDeliverySceletonView.class);
    }

    @Override
    public void unbind() {
        DeliveryFragment target = this.target;
        // Unbinding twice throws, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Any fragment code that runs after this point sees these view fields as null.
        target.deliveryMethodsContainer = null;
        target.getInShopArea = null;
        target.topArea = null;
        target.warningArea = null;
        target.title = null;
        target.getInShopCity = null;
        target.warningText = null;
        target.sceleton_view = null;
    }
}
