/*
 * Compound LinearLayout that inflates the different-sellers layout into itself and opens seller
 * screens in MainActivity. Inflation happens in either constructor, but the bound child views are
 * filled in only when the view is attached to a window. Both navigation methods do nothing when
 * the hosting context is not a MainActivity.
 */
package allo.ua.ui.widget;

import allo.ua.R;
import allo.ua.data.models.productCard.SellerDifferenceView;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.all_products_seller.view.RatingSellerFragment;
import allo.ua.ui.all_sellers_product.AllSellersProductFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CustomDifferentSellersView extends LinearLayout {

    @BindView(R.id.ll_sellers)
    protected LinearLayout mListSellers;

    @BindView(R.id.link_count_sellers)
    protected TextView mCountSellers;

    @BindView(R.id.tv_price_difference)
    protected TextView mPriceDiference;

    @BindView(R.id.tv_tile_text)
    protected TextView mTitle;

    private int productId;

    public CustomDifferentSellersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Method reference that sends a chosen seller id to showSellerFragment, which opens that
     * seller's rating screen.
     */
    private SellerDifferenceView.OnChoosesSellerListener sellerListener = this::showSellerFragment;

    public CustomDifferentSellersView(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_differents_sellers, this);
    }

    private void showSellerFragment(int sellerId) {
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).replaceFragment(RatingSellerFragment.newInstance(sellerId, new Bundle()),
                    false);
        }
    }

    /**
     * Opens the all-sellers list for productId and passes true to replaceFragment; the seller
     * rating screen passes false.
     */
    @OnClick()
    protected void onAllSellerClick() {
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).replaceFragment(AllSellersProductFragment.newInstance(productId),
                    true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding here rather than in init leaves the @BindView fields null until attach, so code
        // that reads them earlier gets null.
        ButterKnife.bind(this);
    }
}
