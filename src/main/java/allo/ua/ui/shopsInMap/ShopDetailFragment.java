/*
 * Shows a single map shop in a MarkerLayout card on its own screen and acts on the card's buttons
 * according to the map mode. newInstance packs every parameter into the arguments Bundle, and
 * onCreateView unpacks them, binds the shop to the card and registers mainCallback as its
 * listener. The toolbar title is rebuilt from the data type and map mode on each resume, but only
 * on phones. Card actions either return to the map or pass the shop to the MapActionListener given
 * through setListener; in mode 101 the product is added to the basket and the reply is handled
 * asynchronously.
 */
package allo.ua.ui.shopsInMap;

import app.map.MapActionListener;
import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Card for one MapShop, opened from the map. newInstance keeps the shop and the product in the
 * arguments too, so a fragment re-created by the system reads them back in onCreateView.
 */
public class ShopDetailFragment extends BaseCartFragment {

    /**
     * Read from the arguments in onCreateView, where a missing value becomes MODE_ALLO_TT; it
     * picks both the toolbar title and how the card is drawn.
     */
    private MapDataType dataType;
    private boolean getInStore;
    private MapShop shop;
    private Product product;
    private MarkerLayout markerLayout;
    private int productId;
    private int differentSellerId;
    private String productTypeId;
    /**
     * Used only by mainCallback; if it is null, onMoveToMap records a Crashlytics exception
     * instead of navigating.
     */
    public MapActionListener listener;
    /**
     * Compared against 100, 101, 102 and 104 in this class; any other value falls back to the
     * default title and card buttons that do nothing.
     */
    private int mapMode;

    private void initToolbar() {
        ToolbarController toolbarController = getToolbarManager();
        if  (toolbarController != null) {
            toolbarController
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getTitle());
        }
    }

    /**
     * Needs dataType to be set, which onCreateView ensures before any resume. For example,
     * MODE_ALLO_TT with mapMode 102 gives choose_delivery, and with 101 it gives get_in_store.
     */
    private String getTitle() {
        switch (dataType) {
            case MODE_MIST_EXPRESS:
                return getString(R.string.mist_express);
            case MODE_NOVAPOSHTA:
                return getString(R.string.nova_poshta);
            case MODE_INTERNET_SHOP:
                return "Забрать из \"Интернет магазин\"";
            case MODE_ALLO_TT:
                if (mapMode == 100) {
                    return getString(R.string.title_available_shops);
                } else if (mapMode == 102){
                    return getString(R.string.choose_delivery);
                } else {
                    return getString(R.string.get_in_store);
                }
            default:
                return getString(R.string.choose_delivery);
        }
    }

    /**
     * shop and product are also written straight to the fields, so they exist before onCreateView
     * runs; onCreateView then replaces them with the Bundle copies.
     */
    public static ShopDetailFragment newInstance(int productId, int differentSellerId, String productTypeId, MapShop shop, MapDataType dataType, int mapMode, boolean getInStore, Product product) {
        final ShopDetailFragment fragment = new ShopDetailFragment();
        fragment.shop = shop;
        Bundle bundle = new Bundle();
        bundle.putInt("PRODUCT_ID_PARAM", productId);
        bundle.putInt("different_seller_id_param", differentSellerId);
        bundle.putString("product_type_id", productTypeId);
        bundle.putSerializable("data_type", dataType);
        bundle.putBoolean("getInStore", getInStore);
        bundle.putInt("map_mode", mapMode);
        bundle.putSerializable("shop", shop);
        bundle.putSerializable("product", product);
        fragment.setArguments(bundle);
        fragment.product = product;
        return fragment;
    }

    @Override
    public void refreshIfPending() {
        // On tablets the toolbar is left unchanged.
        if (!Utils.isTablet(getHostContext())) {
            initToolbar();
        }
    }

    @Override
    public String getLogTag() {
        return "ShopFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so productId, differentSellerId and mapMode
        // fall back to 0.
        if (getArguments() != null) {
            shop = (MapShop) getArguments().getSerializable("shop");
            product = (Product) getArguments().getSerializable("product");
            productId = getArguments().getInt("PRODUCT_ID_PARAM");
            differentSellerId = getArguments().getInt("different_seller_id_param");
            productTypeId = getArguments().getString("product_type_id");
            dataType = (MapDataType) getArguments().getSerializable("data_type");
            dataType = dataType == null ? MapDataType.MODE_ALLO_TT : dataType;
            getInStore = getArguments().getBoolean("getInStore");
            mapMode = getArguments().getInt("map_mode");
        }
        // A back press is dispatched here, but inflation and binding below still run.
        if (shop == null){
            Toast.makeText(requireContext(), "MapShop must not be null", Toast.LENGTH_LONG).show();
            dispatchBackPress();
        }
        // Inflated with no parent, so no layout params from the container are applied to the root
        // view.
        View view = inflater.inflate(R.layout.layout_marker, null);
        markerLayout = view.findViewById(R.id.layout_marker);
        // Listeners are registered before setShop, so the buttons the card builds are already
        // connected.
        markerLayout.setOnClickListeners(mainCallback);
        markerLayout.setShop(shop, getInStore, dataType);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title is set again when the user comes back to this screen.
        refreshIfPending();
    }

    public void setListener(MapActionListener listener) {
        this.listener = listener;
    }

    /**
     * onClose is empty, so the card's close action does nothing on this screen.
     */
    MarkerLayout.OnLayoutActionListener mainCallback = new MarkerLayout.OnLayoutActionListener() {
        @Override
        public void onClose() {

        }

        @Override
        public void onMoveToMap() {
            // Needs both the listener and a host activity. It goes back first, then resets the
            // listener's position to 0 and passes the shop id.
            if (listener != null && getActivity() != null){
                getActivity().onBackPressed();
                listener.onPositionChanged(0);
                listener.onShopIdChanged(shop.getShopId());
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception("ShopFragment -> mapsMainCallback == null"));
            }
        }

        @Override
        public void onGetInStore() {
            // 100: pick the shop for the product, 101: add to cart with the shop, 104: open the shop details
            switch (mapMode) {
                case 104:
                    // Goes back before asking the listener to open the shop details.
                    dispatchBackPress();
                    listener.onShopDetailsRequested((int) shop.getShopId());
                    break;
                case 100:
                    removeFragment(ShopDetailFragment.this);
                    listener.onShopSelectedForProduct(productId, shop);
                    break;
                case 101:
                    // The subscription is handed to addDisposable, and any stream error goes to
                    // LogUtil.logException.
                    addDisposable(
                            addProductToBasket(productId, differentSellerId, productTypeId, shop.getStoreId(), product)
                                    .subscribe(data -> {
                                        if (data != null) {
                                            // A non-empty error list wins over the success path.
                                            // Only errors with code 120025 open a dialog; any
                                            // other error code shows nothing.
                                            if (data.getResult().getErrors() != null && !data.getResult().getErrors().isEmpty()) {
                                                for (ValidationError error : data.getResult().getErrors()) {
                                                    if (error.getCode() == 120025L) {
                                                        showPurchaseErrorDialog(error, product, false, false);
                                                    }
                                                }
                                            } else {
                                                // On success the order is: toast, add-on checks
                                                // (only when a product was passed), basket reload,
                                                // then reset and product-added callbacks to the
                                                // listener.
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
                                    }, LogUtil::logException));
                    break;
            }
        }
    };
}
