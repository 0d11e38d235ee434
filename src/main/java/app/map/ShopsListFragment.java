/*
 * Builds the shop list fragment from its arguments; all behaviour comes from
 * ShopsListBaseFragment.
 */
package app.map;

import allo.ua.data.models.productCard.Product;
import allo.ua.ui.shopsInMap.utils.MapDataType;

import android.os.Bundle;

public class ShopsListFragment extends ShopsListBaseFragment {

    /**
     * The keys must match those read in ShopsListBaseFragment.onCreate. The product goes in the
     * arguments too, so it survives recreation of the fragment.
     */
    public static ShopsListFragment newInstance(boolean getCurrent,
                                                int productId,
                                                int sellerId,
                                                String productTypeId,
                                                MapDataType buyMode,
                                                int fragmentMode,
                                                Product product) {
        ShopsListFragment fragment = new ShopsListFragment();
        Bundle args = new Bundle();
        // getCurrent becomes locationRequested in onCreate.
        args.putBoolean("getInStore", getCurrent);
        // A null mode is stored as is and replaced by MODE_ALLO_TT when it is read.
        args.putSerializable("dataType", buyMode);
        // fragmentMode selects the onShopAction branch, for example 101 to add the product to the
        // basket.
        args.putInt("mapMode", fragmentMode);
        args.putInt("productId", productId);
        args.putInt("differentSellerId", sellerId);
        args.putString("productTypeId", productTypeId);
        args.putSerializable("product", product);
        fragment.setArguments(args);
        // Also set directly, so the field holds the product before onCreate reads it back.
        fragment.product = product;
        return fragment;
    }
}
