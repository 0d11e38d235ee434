/*
 * Binds CustomDifferentSellersView's four child views by id and sends clicks on the seller-count
 * link to onAllSellerClick; unbind undoes both. The constructor needs every listed id in source,
 * and unbind may run only once.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomDifferentSellersView_ViewBinding implements Unbinder {
    private CustomDifferentSellersView target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View countSellersView;

    public CustomDifferentSellersView_ViewBinding(CustomDifferentSellersView target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_tile_text, "field 'mTitle'", TextView.class);
        target.mPriceDiference = Utils.findRequiredViewAsType(source, R.id.tv_price_difference, "field 'mPriceDiference'", TextView.class);
        target.mListSellers = Utils.findRequiredViewAsType(source, R.id.ll_sellers, "field 'mListSellers'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.link_count_sellers, "field 'mCountSellers' and method 'onAllSellerClick'");
        target.mCountSellers = Utils.castView(view, R.id.link_count_sellers, "field 'mCountSellers'", TextView.class);
        countSellersView = view;
        // The debouncing listener drops a click that follows another too closely, so rapid taps
        // call onAllSellerClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAllSellerClick();
            }
        });
    }

    @Override
    public void unbind() {
        CustomDifferentSellersView target = this.target;
        if (target == null) {
            // A second unbind finds target already null and fails here instead of passing
            // silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mPriceDiference = null;
        target.mListSellers = null;
        target.mCountSellers = null;

        // Removing the listener keeps the link view from calling into the released target.
        countSellersView.setOnClickListener(null);
        countSellersView = null;
    }
}
