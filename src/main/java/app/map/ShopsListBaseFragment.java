/*
 * Shows shops as a searchable list, together with a container that showShopDetails fills with a
 * shop's details, and acts on a chosen shop according to the mode the fragment was opened with.
 * onCreate reads the arguments and builds a ShopsAdapter, and initViews wires the search box,
 * clear button and list. onShopsLoaded passes loaded shops to applyShops, which refilters by the
 * current search text and syncs that text with the selected shop. Adapter events come back through
 * shopEventListener, which removes this fragment, requests details or adds the product to the
 * basket, reporting to actionListener.
 */
package app.map;

import com.google.maps.android.clustering.ClusterManager;

import allo.ua.R;
import allo.ua.data.models.CustomMarkerItem;
import allo.ua.data.models.Shop;
import allo.ua.data.models.basket_cart.AddProductBasketResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.shopsInMap.ShopDetailFragment;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ShopsAdapter;

public class ShopsListBaseFragment extends ShopsMapFragment implements View.OnClickListener {
    /**
     * Last loaded shops; onShopsLoaded replaces null with an empty list.
     */
    protected List<MapShop> shops = new ArrayList<>();
    protected int productId, differentSellerId;
    protected String productTypeId;
    protected MapDataType mapDataType;
    /**
     * Chooses what onShopAction does; set from the arguments in onCreate.
     */
    protected int mapMode;
    protected Product product;
    protected ShopsAdapter shopsAdapter;
    protected AppCompatEditText searchInput;
    protected ImageView clearButton;
    protected ListView shopList;
    protected AppCompatTextView emptyText;
    protected FragmentContainerView mapContainer;
    /**
     * -1 means no shop is selected; clearSelection sets it and syncSearchText checks it.
     */
    private long selectedShopId;
    /**
     * Also handed to each ShopDetailFragment created by showShopDetails.
     */
    public MapActionListener actionListener;
    protected TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String filterString = s.toString() != null ? s.toString() : "";
            // Empty text hides the clear button, refilters with an empty string and drops the
            // selection. Typed text filters the list but keeps the selection.
            if (TextUtils.isEmpty(filterString)) {
                clearButton.setVisibility(View.INVISIBLE);
                if (shopsAdapter != null)
                    shopsAdapter.getFilter().filter("");
                clearSelection();
            } else {
                clearButton.setVisibility(View.VISIBLE);
                if (shopsAdapter != null)
                    shopsAdapter.getFilter().filter(filterString);
            }
        }
    };

    private void bindViews(View view) {
        searchInput = view.findViewById(R.id.idEdtSearchShops);
        clearButton = view.findViewById(R.id.idBtnClear);
        shopList = view.findViewById(R.id.idShopList);
        emptyText = view.findViewById(R.id.idEmptyStoreTextView);
        mapContainer = view.findViewById(R.id.mapContainer);
    }

    /**
     * The search key only hides the keyboard, since filtering already follows each edit; other
     * actions return false so default handling applies.
     */
    protected TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(searchInput);
                return true;
            }
            return false;
        }
    };

    /**
     * Given to the ShopsAdapter built in onCreate.
     */
    protected ShopEventListener shopEventListener = new ShopEventListener() {
        @Override
        public void onEmptyStateChanged(boolean empty) {
            if (empty)
                emptyText.setVisibility(View.VISIBLE);
            else
                emptyText.setVisibility(View.GONE);
        }

        @Override
        public void onShopAction(MapShop shop) {
            // map modes: 100 - shop details, 104 - order, 101 - adding a product
            if (mapMode == 100) {
                // The fragment is removed before the listener hears of the shop; modes other than
                // the three listed do nothing.
                removeFragment(ShopsListBaseFragment.this);
                actionListener.onShopSelectedForProduct(productId, shop);
            } else if (mapMode == 104) {
                actionListener.onShopDetailsRequested((int) shop.getShopId());
            } else if (mapMode == 101) {
                // Uses the product fields from the arguments and the shop's store id; a failed
                // request is only logged.
                addDisposable(addProductToBasket(productId, differentSellerId, productTypeId, shop.getStoreId(), product)
                        .subscribe((AddProductBasketResponse addProductBasketResponse) -> onBasketAdded(addProductBasketResponse),
                                (Throwable throwable) -> {
                                    LogUtil.logException(throwable);
                                }));
            }
        }

        private void onBasketAdded(AddProductBasketResponse addProductBasketResponse) throws Exception {
            // The loading dialog is hidden first, whatever the response; a null response does
            // nothing more.
            DialogHelper.getInstance().hideLoadingIfActive(getContext());
            if (addProductBasketResponse != null ) {

                // Any error entries take precedence over success: only errors with code 120025
                // open the purchase error dialog, and the success steps below are skipped.
                if (addProductBasketResponse.getResult().getErrors() != null &&
                        !addProductBasketResponse.getResult().getErrors().isEmpty()) {
                    for (ValidationError validationError : addProductBasketResponse.getResult().getErrors()) {
                        if (validationError.getCode() == 120025L) {
                            showPurchaseErrorDialog(validationError, product, false, false);
                        }
                    }

                } else if (addProductBasketResponse.isSuccess()) {
                    // On success, the toast, onBuyWithChecks (only when there is a product), a
                    // basket refresh and the listener calls run in this order.
                    showErrorToast(true);
                    if (product != null) {
                        onBuyWithChecks(product,
                                addProductBasketResponse.getResult().getHasPackages(),
                                addProductBasketResponse.getResult().getHasAccessories(),
                                addProductBasketResponse.getResult().getHasServices());
                    }
                    loadBasketInfo();
                    // The selection is reset before the listener learns that a product was added.
                    actionListener.onSelectionReset();
                    actionListener.onProductAdded();
                }
            }
        }

        @Override
        public void onShopIndexSelected(int shopId) {
            MapActionListener listener = actionListener;
            // Nothing happens without a listener. Otherwise the position resets to 0, and the int
            // id is widened to long for onShopChosen.
            if (listener != null) {
                listener.onPositionChanged(0);
                actionListener.onShopChosen(shopId);
            }
        }
    };

    @Override
    public String getLogTag() {
        return "ShopsListBaseFragment";
    }

    private void onShopItemClick(AdapterView<?> parent, View view, int position, long id) {
        MapShop selectedShop = (MapShop) parent.getItemAtPosition(position);

        // The tapped shop's details replace the contents of the map container.
        showShopDetails(selectedShop);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shops_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        bindViews(view);
        clearButton.setOnClickListener(this);
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchInput.setOnEditorActionListener(editorActionListener);
        // Removed before adding, so a second initViews call does not leave two watchers.
        searchInput.removeTextChangedListener(searchWatcher);
        searchInput.addTextChangedListener(searchWatcher);
        shopList.setOnItemClickListener((parent, view1, position, id) -> onShopItemClick(parent, view1, position, id));
        // shopsAdapter is null if the fragment had no arguments.
        shopList.setAdapter(shopsAdapter);
        super.initViews(view, savedInstanceState);
    }

    @Override
    public ClusterManager.OnClusterItemClickListener<CustomMarkerItem> createClusterRenderer() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idBtnClear:
                // Clearing the text also fires searchWatcher, which refilters and clears the
                // selection.
                searchInput.setText("");
                clearSelection();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // locationRequested is inherited and also goes to the adapter and to detail fragments.
            locationRequested = getArguments().getBoolean("getInStore");
            productId = getArguments().getInt("productId");
            differentSellerId = getArguments().getInt("differentSellerId");
            productTypeId = getArguments().getString("productTypeId");
            mapDataType = (MapDataType) getArguments().getSerializable("dataType");
            // A missing data type falls back to MODE_ALLO_TT.
            mapDataType = mapDataType != null ? mapDataType : MapDataType.MODE_ALLO_TT;
            mapMode = getArguments().getInt("mapMode");
            product = (Product) getArguments().getSerializable("product");
            // The adapter exists only when arguments were given, which is why later code checks it
            // for null.
            shopsAdapter = new ShopsAdapter(getHostContext(), shopEventListener, mapDataType, locationRequested, Utils.isTablet(getHostContext()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfPending();
    }

    /**
     * Stores the id and at once updates the search text to match.
     */
    public void setSelectedShopId(long shopId) {
        this.selectedShopId = shopId;
        syncSearchText();
    }

    public void clearSelection() {
        // Without a listener, selectedShopId is left as it was.
        if (actionListener != null) {
            actionListener.onSelectionReset();
            selectedShopId = -1;
        }
    }

    public void syncSearchText() {
        // With no selection and an empty search box, the clear button's click runs onClick, which
        // empties the text and clears the selection; nothing else is done.
        if(clearButton != null && selectedShopId == -1) {
            if(searchInput.getText().toString().isEmpty()) {
                clearButton.callOnClick();
                return;
            }
        }

        if (shopsAdapter == null || shopsAdapter.getShops() == null || shopsAdapter.getShops().isEmpty())
            return;
        // Otherwise the address of the shop whose id matches goes into the search box, and
        // searchWatcher then filters the list by it; for example, a selected id of 42 shows the
        // address of shop 42.
        for (Shop shop : shopsAdapter.getShops()) {
            if (selectedShopId == shop.getShopId())
                searchInput.setText(shop.getAddress());
        }
    }

    @Override
    public void onShopsLoaded(List<MapShop> newshops) {
        this.shops = newshops != null ? newshops : new ArrayList<>();
        // The list is stored even when the fragment is not added, but views are only touched while
        // it is added.
        if (isAdded()) {
            applyShops(newshops);
        }
    }


    public void applyShops(List<MapShop> shops) {
        if (shopsAdapter != null) {
            shopsAdapter.setShops(shops);
            // Refiltering with the current text keeps the user's search across reloads.
            shopsAdapter.getFilter().filter(searchInput.getText().toString());
        }
        // On a tablet, outside MODE_ALLO_TT, the details of the first listed shop open right away.
        if (Utils.isTablet(getHostContext()) && shopsAdapter != null
                && shopsAdapter.getCount() > 0 && mapDataType != MapDataType.MODE_ALLO_TT) {
            showShopDetails(shopsAdapter.getItem(0));
        }
        syncSearchText();
    }

    public void showShopDetails(MapShop shop) {
        // The detail fragment gets the same product, mode and location arguments plus the shop,
        // and the same actionListener.
        ShopDetailFragment shopDetailFragment =
                ShopDetailFragment.newInstance(productId, differentSellerId, productTypeId, shop, mapDataType, mapMode, locationRequested, product);
        shopDetailFragment.setListener(actionListener);
        // The transaction is committed asynchronously and replaces whatever the map container
        // holds.
        getChildFragmentManager().beginTransaction().replace(mapContainer.getId(), shopDetailFragment).commit();
    }

    public interface ShopEventListener {
        void onEmptyStateChanged(boolean empty);

        void onShopAction(MapShop shop);

        void onShopIndexSelected(int position);
    }

    public void setActionListener(MapActionListener listener) {
        this.actionListener = listener;
    }
}
