/*
 * A searchable list of shops whose tapped entries open a ShopDetailFragment inside this fragment's
 * drawerDetails container. newInstance writes its parameters into the arguments bundle, and
 * onCreate reads them back into inherited fields. initViews then binds the search field, clear
 * button and list before handing over to the base class. showShopDetails forwards those stored
 * fields, plus product, to the detail fragment.
 */
package app.map;

import allo.ua.R;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.shopsInMap.ShopDetailFragment;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.shopsInMap.utils.MapDataType;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

public class ShopSearchFragment extends ShopsListBaseFragment implements View.OnClickListener {
    public ShopSearchFragment() {
    }

    private void onShopItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // In MODE_ALLO_TT list taps are ignored, so no detail screen opens in that mode.
        if (mapDataType != MapDataType.MODE_ALLO_TT)
            showShopDetails((MapShop) adapterView.getItemAtPosition(position));

    }

    public static ShopSearchFragment newInstance(boolean getInStore, int productId, int differentSellerId,
                                                 String productTypeId, MapDataType dataType, int mapMode, Product product) {
        ShopSearchFragment fragment = new ShopSearchFragment();
        Bundle args = new Bundle();
        args.putBoolean("getInStore",getInStore);
        args.putInt("productId", productId);
        args.putInt("differentSellerId", differentSellerId);
        args.putString("productTypeId", productTypeId);
        args.putSerializable("dataType", dataType);
        args.putInt("mapMode", mapMode);
        args.putSerializable("product", product);
        fragment.setArguments(args);
        // onCreate never reads "product" back from the bundle, so this direct assignment is what
        // showShopDetails later passes on.
        fragment.product = product;
        return fragment;
    }

    private void showChildFragment(Fragment fragment) {
        // replace drops any detail fragment already in drawerDetails, so at most one shop's
        // details are shown there.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.drawerDetails, fragment)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_search;
    }

    @Override protected void initViews(View view, Bundle savedInstanceState) {
        searchInput = view.findViewById(R.id.search_field);
        clearButton = view.findViewById(R.id.clear_button);
        shopList = view.findViewById(R.id.shop_list);
        emptyText = view.findViewById(R.id.empty_text);

        clearButton.setOnClickListener(this);

        searchInput.setOnEditorActionListener(editorActionListener);
        // Removing before adding keeps the same watcher from being attached twice when initViews
        // runs again on a reused field.
        searchInput.removeTextChangedListener(searchWatcher);
        searchInput.addTextChangedListener(searchWatcher);

        // This mode hides the shops container and shows the stations container instead.
        if (mapDataType == MapDataType.MODE_ALLO_TT) {
            view.findViewById(R.id.cl_shops).setVisibility(View.GONE);
            view.findViewById(R.id.cl_stations).setVisibility(View.VISIBLE);
        }

        shopList.setOnItemClickListener((adapterView, itemView, position, id) ->
                onShopItemClick(adapterView, itemView, position, id));
        // The base class runs only after the view fields above are assigned.
        super.initViews(view, savedInstanceState);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, every field keeps its inherited default.
        if (getArguments() != null) {
            locationRequested = getArguments().getBoolean("getInStore");
            productId = getArguments().getInt("productId");
            differentSellerId = getArguments().getInt("differentSellerId");
            productTypeId = getArguments().getString("productTypeId");
            mapDataType = (MapDataType) getArguments().getSerializable("dataType");
            // A missing or null dataType falls back to MODE_ALLO_TT, which also turns off item
            // taps.
            if (mapDataType == null) mapDataType = MapDataType.MODE_ALLO_TT;
            mapMode = getArguments().getInt("mapMode");
        }
    }

    @Override
    public void showShopDetails(MapShop shop) {
        ShopDetailFragment f = ShopDetailFragment.newInstance(
                productId,
                differentSellerId,
                productTypeId,
                shop,
                mapDataType,
                mapMode,
                locationRequested, product);
        // The child reports back through this fragment's actionListener.
        f.setListener(actionListener);
        showChildFragment(f);
    }
}
