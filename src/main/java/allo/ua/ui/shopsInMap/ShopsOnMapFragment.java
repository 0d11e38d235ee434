/*
 * Shows MapShop markers on a clustered Google map and opens a shop card when a marker is tapped.
 * initViews reads the arguments; with Google services present it starts the map with refreshShops
 * as its callback, otherwise it only shows a message. onShopsLoaded stores the list and draws it
 * only once a first showShops has set loaded, so the shop list and map readiness can arrive in
 * either order. selectShop finds a shop by id, binds it to the MarkerLayout and animates the root
 * ConstraintLayout into the card layout; hideShopCard animates it back. Card buttons go through
 * mapCallback to the MapActionListener, or to the basket in mode 101.
 */
package allo.ua.ui.shopsInMap;

import com.google.android.gms.maps.CameraUpdateFactory;

import app.map.MapActionListener;
import app.map.ShopsMapFragment;

import allo.ua.R;
import allo.ua.data.models.CustomMarkerItem;
import allo.ua.data.models.Shop;
import allo.ua.data.models.basket_cart.AddProductBasketResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import com.google.maps.android.clustering.ClusterManager;
import org.greenrobot.eventbus.EventBus;

public class ShopsOnMapFragment extends ShopsMapFragment {

    /**
     * Used as a prefix in log messages.
     */
    public static final String TAG = "e";
    private MarkerLayout markerLayout;
    private ConstraintLayout rootLayout;
    private MapActionListener listener;
    private int productId;
    private int differentSellerId;
    private String productTypeId;
    private int mapMode;
    /**
     * Replaced by each onShopsLoaded call and searched by selectShop; it starts empty, so a draw
     * before any load only marks loaded.
     */
    private List<MapShop> shops = new ArrayList<>();
    /**
     * Reset in initViews and set by showShops. It decides whether a newly loaded list is drawn at
     * once or waits for the map callback.
     */
    private boolean loaded = false;
    /**
     * The shop shown in the card. It is cleared by a new list, a map tap or the close button.
     */
    private MapShop selectedShop;
    private int quantity;
    private Product product;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shops_map;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        markerLayout = view.findViewById(R.id.layout_marker);
        rootLayout = view.findViewById(R.id.root_layout);
        loaded = false;
        if (getArguments() != null) {
            // locationRequested and mapDataType are inherited fields; the open flag is later
            // passed to the card as locationRequested.
            locationRequested = getArguments().getBoolean("getInStoreOpen");
            mapDataType = (MapDataType) getArguments().getSerializable("dataType");
            productId = getArguments().getInt("getInStoreProductId");
            // Missing keys fall back to 0 and an empty string.
            differentSellerId = getArguments().getInt("getInStoreDifferentSellerId", 0);
            productTypeId = getArguments().getString("getInStoreDProductTypeId", "");
            mapMode = getArguments().getInt("openMap");
            quantity = getArguments().getInt("quantity");
            product = (Product) getArguments().getSerializable("product");
        }
        // Only GOOGLE starts the map; with NONE the map is never set up, so shops are never drawn.
        switch (Utils.getServiceProvider(getContext())) {
            case GOOGLE:
                initMap(savedInstanceState, view, this::refreshShops);
                break;
            case NONE:
                DialogHelper.getInstance().showMessage(getContext(), getString(R.string.msg_google_play_required));
                break;
        }
        super.initViews(view, savedInstanceState);
    }

    @Override
    public String getLogTag() {
        return "ShopsOnTheMapFragment";
    }

    public static ShopsOnMapFragment newInstance(boolean openIfOnlyOneShop, int mapMode, MapDataType dataType,
                                                 String productSku, int productId, int differentSellerId, String productTypeId, int quantity, Product product) {
        final ShopsOnMapFragment fragment = new ShopsOnMapFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("getInStoreOpen", openIfOnlyOneShop);
        bundle.putSerializable("dataType", dataType);
        bundle.putString("getInStoreProductSku", productSku);
        bundle.putInt("getInStoreProductId", productId);
        bundle.putInt("getInStoreDifferentSellerId", differentSellerId);
        bundle.putString("getInStoreDProductTypeId", productTypeId);
        bundle.putInt("openMap", mapMode);
        bundle.putInt("quantity", quantity);
        bundle.putSerializable("product", product);
        fragment.setArguments(bundle);
        fragment.product = product;
        return fragment;
    }

    @Override
    public ClusterManager.OnClusterItemClickListener<CustomMarkerItem> createClusterRenderer() {
        // Cluster item taps go to onMarkerClick.
        return this::onMarkerClick;
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfPending();
    }

    private void onMapClick(LatLng latLng) {
        selectedShop = null;
        hideShopCard();
    }

    @Override
    public void onStop() {
        // Stops location updates while the screen is not visible.
        eventLogger.stopUpdates();
        super.onStop();
    }

    @Override
    public void onShopsLoaded(List<MapShop> allShops) {
        selectedShop = null;
        shops = allShops;
        if (loaded) {
            showShops(allShops);
        }
    }

    private void showShops(List<MapShop> allShops) {
        // Skipped if the fragment is detached, leaving loaded unchanged, so the next refresh tries
        // again.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Set even for an empty list, so later lists are drawn straight away.
        loaded = true;
        // An empty list clears the map and leaves the camera where it is.
        if (allShops.isEmpty()) {
            if (googleMap != null) {
                googleMap.clear();
            }
            return;
        }
        if (googleMap != null) {
            addMarkers(allShops);
            clusterManager.cluster();
        }
        // Location updates are requested only with at least one location permission;
        // handleLocation stops them.
        if (permissionHelper.hasAnyGranted()) {
            eventLogger.requestUpdates(this::handleLocation);
        }
        if (googleMap != null) {
            animateToShops(allShops);
        }
    }

    private void animateToShops(List<MapShop> allShops) {
        if (getActivity() == null) {
            return;
        }
        if (allShops != null && !allShops.isEmpty()) {
            try {
                LogUtil.logMessage(TAG + " animateToShopsInCityGoogle");
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                List<Shop> nullShops = new ArrayList<>();
                for (Shop shop : allShops) {
                    // Only shops with both coordinates non-zero are used to place the camera.
                    if (shop != null && shop.getLatitudeDouble() != 0f && shop.getLongitudeDouble() != 0f) {
                        nullShops.add(shop);
                    }
                }
                // Two or more points fit the camera to their bounds, with 80 px padding above 200
                // shops and 200 px otherwise; for example, 250 shops get 80. A single point is
                // centred at zoom 15. With none, the camera does not move.
                if (nullShops.size() > 1) {
                    for (Shop shop : nullShops) {
                        builder.include(new LatLng(shop.getLatitudeDouble(), shop.getLongitudeDouble()));
                    }
                    animateCameraSafely(CameraUpdateFactory.newLatLngBounds(builder.build(), nullShops.size() > 200 ? 80 : 200));
                } else if (nullShops.size() > 0) {
                    Shop shop = nullShops.get(0);
                    animateCamera(new LatLng(shop.getLatitudeDouble(), shop.getLongitudeDouble()), 15);
                }
            } catch (IllegalStateException e) {
                LogUtil.logMessageWithTagAndThrowable(getLogTag(), "animateToShopsInCityGoogle", e);
            }
        }
    }

    private void handleLocation(Location location) {
        // If the host activity is gone, updates stop right away.
        if (getActivity() == null) {
            eventLogger.stopUpdates();
            return;
        }
        // Updates stop at the first non-null fix received after shops are drawn.
        if (loaded) {
            if (location != null) {
                eventLogger.stopUpdates();
            }
        }
    }

    private void refreshShops() {
        // The map-ready callback given to initMap; it draws whatever list is stored at that
        // moment.
        showShops(shops);
    }

    private boolean onMarkerClick(CustomMarkerItem item) {
        // Returns true so the cluster manager treats the tap as handled.
        selectShop(item.getShopId());
        return true;
    }

    private void addMarkers(List<MapShop> shops) {
        // Clearing first keeps repeated loads from stacking duplicate markers.
        clearMarkers();
        for (MapShop shop : shops) {
            // Shops with a zero latitude or longitude get no marker, the same rule animateToShops
            // uses.
            if (shop.getLatitudeDouble() != 0f && shop.getLongitudeDouble() != 0f) {
                MarkerOptions markerOptions = new MarkerOptions();
                CustomMarkerItem offsetItem = new CustomMarkerItem(shop.getLatitudeDouble(), shop.getLongitudeDouble());
                offsetItem.setMarkerOptions(markerOptions);
                offsetItem.setShopId(shop.getShopId());
                offsetItem.setStoreNumber(shop.getStoreNumber());
                addMarker(offsetItem);
            }
        }
    }

    /**
     * Restores the constraints of fragment_shops_map with a 400 ms transition. It also removes the
     * map click listener, so taps stop reaching onMapClick until another shop is selected.
     */
    public void hideShopCard() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(getHostContext(), R.layout.fragment_shops_map);
        ChangeBounds transition = new ChangeBounds();
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        transition.setDuration(400);
        TransitionManager.beginDelayedTransition(rootLayout, transition);
        constraintSet.applyTo(rootLayout);
        if (googleMap != null) {
            googleMap.setOnMapClickListener(null);
        }
        if (listener != null) {
            listener.onSelectionReset();
        }
    }

    public void selectShop(long shopId) {
        // -1 means no shop. The card is hidden only if it is visible; otherwise nothing happens.
        if (shopId == -1L) {
            if (markerLayout != null && markerLayout.getVisibility() == View.VISIBLE) {
                selectedShop = null;
                hideShopCard();
            }
            return;
        }
        if (shops == null || shops.isEmpty()) {
            return;
        }
        // Linear search where the first matching id wins. An unknown id leaves selectedShop null
        // and returns without changing the card.
        selectedShop = null;
        for (MapShop shop : shops) {
            if (shopId == shop.getShopId()) {
                selectedShop = shop;
                break;
            }
        }
        if (selectedShop == null) {
            return;
        }
        if (markerLayout != null) {
            // The card gets mapCallback and a close button, unlike the one in ShopDetailFragment.
            markerLayout.setOnClickListeners(mapCallback);
            markerLayout.setShowCloseButton(true);
            markerLayout.setShopWithLastItemCount(selectedShop, locationRequested, mapDataType, quantity);
            if (googleMap != null) {
                // The map tap listener exists only while a card is shown, so a tap on the map
                // closes the card.
                googleMap.setOnMapClickListener(this::onMapClick);
            }
        }
        ConstraintSet constraintSet = new ConstraintSet();
        // Switches the root to the fragment_shop_card constraints with the same 400 ms transition
        // used to hide the card.
        constraintSet.clone(requireContext(), R.layout.fragment_shop_card);
        ChangeBounds transition = new ChangeBounds();
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        transition.setDuration(400);
        TransitionManager.beginDelayedTransition(rootLayout, transition);
        constraintSet.applyTo(rootLayout);

        final LatLng shopLatLng = new LatLng(selectedShop.getLatitudeDouble(), selectedShop.getLongitudeDouble());
        // For example, a shop at latitude 50.4500 puts the camera at 50.4456, zoom 15, without
        // animation.
        if (googleMap != null) {
            // shift the camera slightly south so the marker stays visible above the shop card
            moveCamera(new LatLng(selectedShop.getLatitudeDouble() - 0.0044, selectedShop.getLongitudeDouble()), 15);
        }
    }

    /**
     * The error list wins over success, and only code 120025 opens a dialog. On success it shows a
     * toast, runs add-on checks when a product exists, reloads the basket, then calls the
     * listener's reset and product-added callbacks.
     */
    private void handleBasketResponse(AddProductBasketResponse data) throws Exception {
        if (data != null) {
            if (data.getResult().getErrors() != null && !data.getResult().getErrors().isEmpty()) {
                for (ValidationError error : data.getResult().getErrors()) {
                    if (error.getCode() == 120025L) {
                        showPurchaseErrorDialog(error, product, false, false);
                    }
                }
            } else {
                if (data.isSuccess()) {
                    showErrorToast(true);
                    if (product != null) {
                        onBuyWithChecks(product, data.getResult().getHasPackages(), data.getResult().getHasAccessories(), data.getResult().getHasServices());
                    }
                    loadBasketInfo();
                    listener.onSelectionReset();
                    listener.onProductAdded();
                }
            }
        }
    }

    MarkerLayout.OnLayoutActionListener mapCallback = new MarkerLayout.OnLayoutActionListener() {
        @Override
        public void onClose() {
            // Clears the selection before hiding the card, so a later tap on the map does not
            // refer to a closed shop.
            selectedShop = null;
            hideShopCard();
        }

        // Does nothing here, since this screen is already the map.
        @Override
        public void onMoveToMap() {

        }

        @Override
        public void onGetInStore() {
            if (getActivity() == null) {
                return;
            }
            // In modes 100 and 104 the card is left open after the listener is called; other modes
            // do nothing.
            if (mapMode == 100) {
                listener.onShopSelectedForProduct(productId, selectedShop);
            } else if (mapMode == 104) {
                listener.onShopDetailsRequested((int) selectedShop.getShopId());
            } else if (mapMode == 101) {
                // Uses the selected shop's store id. The reply is handled by handleBasketResponse,
                // and stream errors are logged.
                addDisposable(
                        addProductToBasket(productId, differentSellerId, productTypeId, selectedShop.getStoreId(), product)
                                .subscribe(data -> {
                                    handleBasketResponse(data);
                                }, LogUtil::logException));
            }
        }
    };

    /**
     * The listener is called from the card callbacks, hideShopCard and handleBasketResponse.
     */
    public void setListener(MapActionListener listener) {
        this.listener = listener;
    }
}
