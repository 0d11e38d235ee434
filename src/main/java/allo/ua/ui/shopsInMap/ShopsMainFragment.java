/*
 * Shows shops or pickup points on a two-page pager, with the map first and the list second, under
 * a city picker and an "open now" switch. A factory method packs the request (product, cart, city
 * or route) into arguments. onCreate reads those arguments back into fields and builds a
 * ShopsListPresenter, onCreateView binds views and builds the pager, and onActivityCreated starts
 * city loading and observes the stored city. The presenter calls back through ShopsMapView to set
 * the city name, deliver shops and hide controls; onShopsReceived passes shops to the pages and
 * reselects shopIndex or the route shop. Choices leave through an optional ShopSelectionListener.
 */
package allo.ua.ui.shopsInMap;

import allo.ua.R;
import app.ui.cart.BaseCartFragment;

import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.shopsInMap.selectCityForProduct.SelectCityActivity;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.ui.widget.SwipeableViewPager;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.MapActionListener;
import app.map.ShopsListBaseFragment;
import app.map.ShopsListFragment;
import app.map.ShopSearchFragment;
import app.map.ShopsMapFragment;

import app.database.DatabaseManager;
import app.navigation2.LaunchMode;
import app.prefs.AppPrefs;
import app.shop.CityShopState;
import app.ui.adapter.FragmentListAdapter;
import city.CityPickerFragment;
import shopsview.ShopsMapView;
import org.greenrobot.eventbus.EventBus;
import jalrovik.ShopsListPresenter;

import java.util.List;

public class ShopsMainFragment extends BaseCartFragment implements CompoundButton.OnCheckedChangeListener, ShopsMapView, MapActionListener {
    @BindView(R.id.BindView)
    ImageView ivMap;
    @BindView(R.id.BindView_2)
    ImageView ivShopList;
    @BindView(R.id.BindView_3)
    AppCompatTextView tvCityName;
    @BindView(R.id.BindView_8)
    SwitchCompat workNow;
    @BindView(R.id.BindView_6)
    SwipeableViewPager viewPager;
    @BindView(R.id.BindView_7)
    TextView tvNoShops;
    @BindView(R.id.BindView_5)
    ImageView ivEdit;
    /**
     * Shown only in LaunchMode.STANDARD; initViews hides it for route screens.
     */
    @BindView(R.id.BindView_4)
    Group groupTop;


    private String productSku;
    private int productId;
    private int differentSellerId;
    private String productTypeId;
    /**
     * Index of the shop to highlight, with -1 meaning none. It comes from openShopId, is reset on
     * every city change and by onSelectionReset, and is reapplied after each shop delivery.
     */
    private int shopIndex = -1;
    private MapDataType mapMode = MapDataType.MODE_ALLO_TT;
    private long cartId = -1;
    /**
     * Also chooses the toolbar title. 103 is set only when the arguments carry city_name, and it
     * makes onActivityCreated select that city instead of applying the open-now filter.
     */
    private int displayMode = 102;
    private String shippingMethod;
    private FragmentListAdapter pagerAdapter;
    private View rootView;
    private ShopsListPresenter presenter;
    private ShopSelectionListener selectionListener;
    private int selectedCityId;
    /**
     * From need_update_title; when false and no titleScreen is given, getToolbarTitle returns an
     * empty string.
     */
    private boolean updateTitle =true;
    /**
     * newInstanceForRoute sets ROUTE, which hides the top group and drops the route shop's
     * delivery date.
     */
    private LaunchMode launchMode = LaunchMode.STANDARD;
    private String titleScreen;
    /**
     * Held in a field so one Observer instance is registered with the city LiveData.
     */
    private Observer<CityWhichContainsShop> cityObserver = this::onCityUpdated;

    private void setToggleState(boolean showMap) {
        ivMap.setSelected(showMap);
        ivShopList.setSelected(!showMap);
    }

    /**
     * Null unless the screen opens for a route; when set, every shop delivery selects this shop on
     * the map.
     */
    private Long routeShopId;

    private Product product;
    private int quantity;


    /**
     * The title is titleScreen if given, else empty when updateTitle is false, else chosen by
     * mapMode. In MODE_ALLO_TT, displayMode 100 and 102 each have their own string and any other
     * value shares the warehouse-code title, so 103 gives the warehouse-code title; unknown modes
     * fall back to the 100 or 102 string.
     */
    private String getToolbarTitle() {
        if (titleScreen != null){
            return titleScreen;
        } else if (!updateTitle) {
            return "";
        } else {
            switch (mapMode)
            {
                case MODE_UKRPOSHTA:
                    return getString(R.string.shops_main_fragment_mode_ukrposhta);
                case MODE_NP_POSTOMAT:
                    return getString(R.string.shops_main_fragment_mode_np_postomat);
                case MODE_NOVAPOSHTA:
                    return getString(R.string.shops_main_fragment_mode_novaposhta);
                case MODE_ALLO_WAREHOUSE_CODE:
                    return getString(R.string.shops_main_fragment_mode_allo_warehouse_code);
                case MODE_ALLO_TT:
                    if (displayMode == 100) {
                        return getString(R.string.shops_main_fragment_mode_allo_tt);
                    } else if (displayMode == 102) {
                        return getString(R.string.shops_main_fragment_res);
                    } else {
                        return getString(R.string.shops_main_fragment_mode_allo_warehouse_code);
                    }
                case MODE_MIST_EXPRESS:
                    return getString(R.string.shops_main_fragment_mode_mist_express);
                case MODE_JUSTIN:
                    return getString(R.string.shops_main_fragment_mode_justin);
                case MODE_INTERNET_SHOP:
                    return "Забрать из \"Интернет магазин\"";
                default:
                    if (displayMode == 100) {
                        return getString(R.string.shops_main_fragment_mode_allo_tt);
                    } else {
                        return getString(R.string.shops_main_fragment_res);
                    }
            }
        }
    }

    private void initViews(View rootView) {
        groupTop.setVisibility(launchMode == LaunchMode.STANDARD ? View.VISIBLE : View.GONE);
        ivMap.setOnClickListener(this::onMapButtonClick);
        ivShopList.setOnClickListener(this::onShopListButtonClick);
        workNow.setOnCheckedChangeListener(this);
        tvCityName.setOnClickListener(this::onCityNameClick);
        // Needs the presenter, which onCreate has already built, because the pages are created
        // with presenter.isCityRequest().
        setupViewPager();
    }

    private void onMapButtonClick(View v) {
        showMapPage();
    }

    private void onShopListButtonClick(View v) {
        showShopListPage();
    }

    /**
     * The old index refers to the previous city's list, so it is cleared before loading the new
     * city's shops.
     */
    private void onCityChosen(CityWhichContainsShop city) {
        setCityName(city);
        shopIndex = -1;
        presenter.setCityAndLoad(city.getCityId());
    }

    private void onCityNameClick(View v) {
        CityPickerFragment picker = CityPickerFragment.newInstance();
        // The picker keeps the choice only when the presenter says a city filter applies to this
        // screen.
        picker.setPersistSelection(presenter.isCityFilterApplicable());
        picker.configure(false, this::onCityChosen);
        picker.show(getChildFragmentManager(), CityPickerFragment.getDialogTag());
    }

    /**
     * Runs for each value the selected-city LiveData publishes, including the stored city on
     * start, with the same reset and reload as a manual pick.
     */
    private void onCityUpdated(CityWhichContainsShop city) {
        setCityName(city);
        shopIndex = -1;
        presenter.setCityAndLoad(city.getCityId());
    }

    /**
     * Without arguments the defaults stay: displayMode 102, MODE_ALLO_TT and LaunchMode.STANDARD.
     */
    public static ShopsMainFragment newInstance() {
        return new ShopsMainFragment();
    }

    /**
     * Everything, product too, goes into the arguments, so a screen re-created by the system keeps
     * it.
     */
    public static ShopsMainFragment newInstanceForProduct(int currentDisplayMode, MapDataType currentDataType, String skusToBuy, int productId, boolean needUpdateTitle, Product product) {
        ShopsMainFragment fragment = new ShopsMainFragment();
        Bundle args = new Bundle();
        args.putString("getInStoreProductSku", skusToBuy);
        args.putInt("getInStoreProductId", productId);
        args.putInt("openMap", currentDisplayMode);
        args.putBoolean("need_update_title", needUpdateTitle);
        args.putSerializable("dataType", currentDataType);
        args.putSerializable("product", product);
        fragment.setArguments(args);
        // Also assigned on the instance, though onCreate reassigns it from the same argument.
        fragment.product = product;
        return fragment;
    }

    /**
     * inStoreCartId must be a numeric string, because Long.valueOf throws NumberFormatException
     * otherwise, null included. A value other than -1 makes onCreate pick the cart presenter
     * constructor, and a null cityId leaves selectedCityId to fall back to the stored city.
     */
    public static ShopsMainFragment newInstanceForCart(Integer cityId, int displayMode, MapDataType mapMode, String shippingMethod, int openShopId, String inStoreCartId, int quantity) {
        ShopsMainFragment fragment = new ShopsMainFragment();
        Bundle args = new Bundle();
        args.putInt("openMap", displayMode);
        args.putSerializable("dataType", mapMode);
        args.putInt("openShopId", openShopId);
        args.putString("getShippingMethod", shippingMethod);
        args.putLong("getInStoreCartId", Long.valueOf(inStoreCartId));
        args.putInt("quantity", quantity);
        if (cityId != null) {
            args.putInt("city_name_multicheckout", cityId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only city_name is stored; its presence makes onCreate ignore every other key and set
     * displayMode 103.
     */
    public static ShopsMainFragment newInstanceForCity(String cityName) {
        ShopsMainFragment fragment = new ShopsMainFragment();
        Bundle args = new Bundle();
        args.putString("city_name", cityName);
        fragment.setArguments(args);
        return fragment;
    }

    public static ShopsMainFragment newInstanceForRoute(long shopId, MapDataType currentDataType, String skusToBuy, int productId, String titleScreen, boolean needUpdateTitle, Product product) {
        ShopsMainFragment fragment = new ShopsMainFragment();
        // launchMode, routeShopId and product go into the arguments too, so onCreate reads them
        // back when the system re-creates the screen.
        fragment.launchMode = LaunchMode.ROUTE;
        fragment.routeShopId = shopId;
        Bundle args = new Bundle();
        args.putString("getInStoreProductSku", skusToBuy);
        args.putString("title_screen", titleScreen);
        args.putInt("getInStoreProductId", productId);
        // Route screens always open with displayMode 102.
        args.putInt("openMap", 102);
        args.putBoolean("need_update_title", needUpdateTitle);
        args.putSerializable("dataType", currentDataType);
        args.putSerializable("launchMode", LaunchMode.ROUTE);
        args.putSerializable("routeShopId", shopId);
        args.putSerializable("product", product);
        fragment.setArguments(args);
        fragment.product = product;
        return fragment;
    }

    /**
     * Pops only when a fragment tagged with this class's simple name is present;
     * POP_BACK_STACK_INCLUSIVE removes the entry named tag as well as those above it.
     */
    private void popFragmentBackStack(String tag) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment shopsFragment = fragmentManager.findFragmentByTag(ShopsMainFragment.class.getSimpleName());
        if (shopsFragment != null) {
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void showMapPage() {
        setToggleState(true);
        // Page 0 is the map and page 1 the list, matching the order setupViewPager adds them.
        viewPager.setCurrentItem(0);
    }

    public void showShopListPage() {
        setToggleState(false);
        viewPager.setCurrentItem(1);
    }

    @Override
    public void setCityName(CityWhichContainsShop city) {
        if (city == null)
        {
            return;
        }
        String cityName = Utils.pickLocalizedText(getActivity(), city.getNameUA(), city.getName());
        tvCityName.setText(cityName);
    }

    @Override
    public void onDeliveryStateChanged(boolean enable) {
        // Acts only when delivery became unavailable while attached. Each carrier mode shows its
        // own cities message, the two ALLO modes show nothing, and modes not listed, such as
        // MODE_INTERNET_SHOP, also show nothing.
        if (isAdded() && getActivity() != null && !enable) {
            switch (mapMode) {
                case MODE_ALLO_TT:
                case MODE_ALLO_WAREHOUSE_CODE:
                    break;
                case MODE_MIST_EXPRESS:
                    String citiesString1 = getHostContext().getResources().getString(R.string.shops_main_fragment_cities_string1);
                    DialogHelper.getInstance().showMessageWithCityAction(getActivity(), citiesString1);
                    break;
                case MODE_NOVAPOSHTA:
                    String citiesString = getHostContext().getResources().getString(R.string.shops_main_fragment_cities_string);
                    DialogHelper.getInstance().showMessageWithCityAction(getActivity(), citiesString);
                    break;
                case MODE_NP_POSTOMAT:
                    String citiesStringPostomat = getHostContext().getResources().getString(R.string.shops_main_fragment_cities_string_postomat);
                    DialogHelper.getInstance().showMessageWithCityAction(getActivity(), citiesStringPostomat);
                    break;
                case MODE_UKRPOSHTA:
                    String citiesStringUkr = getHostContext().getResources().getString(R.string.shops_main_fragment_cities_string_ukr);
                    DialogHelper.getInstance().showMessageWithCityAction(getActivity(), citiesStringUkr);
                    break;
                case MODE_JUSTIN:
                    String citiesStringJ = getHostContext().getResources().getString(R.string.shops_main_fragment_cities_string_j);
                    DialogHelper.getInstance().showMessageWithCityAction(getActivity(), citiesStringJ);
                    break;
            }
        }
    }

    @Override
    public void onShopsReceived(List<MapShop> shopList) {
        // A result arriving after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }

        // Each page receives the same list.
        for (Fragment fragment : pagerAdapter.getFragments()) {
            ((ShopsMapFragment)fragment).onShopsLoaded(shopList);
        }

        // Reapplies the remembered selection to the fresh data; -1 clears it.
        onShopIdChanged(shopIndex);

        // in route mode the route shop is shown without a delivery date
        if (launchMode == LaunchMode.ROUTE) {
            for (MapShop mapShop : shopList) {
                if (mapShop.getShopId() == routeShopId.longValue()) {
                    mapShop.setDeliveryDateText(null);
                    break;
                }
            }
        }

        // Runs on every delivery, so after a reload (for example toggling "open now") the route
        // shop is selected again.
        if (routeShopId != null) {
            onShopChosen(routeShopId);
        }
    }

    @Override
    public void onShopSelectedForProduct(int position, MapShop mapShop) {
        // With no listener the tap does nothing and the screen stays open; with one, the choice is
        // reported and this fragment removes itself.
        if (selectionListener != null) {
            selectionListener.onShopSelected(position, mapShop);
            removeFragment(this);
        }
    }

    protected String getScreenName() {
        return "Shops";
    }

    @Override
    public void onShopDetailsRequested(int position) {
        // The back press comes first, then the position is reported. If selectedCityId no longer
        // equals the stored city id, the listener gets the stored city id with the position;
        // otherwise only the position.
        dispatchBackPress();

        if (selectionListener != null) {
            if (selectedCityId != AppPrefs.getInstance().getCityId()) {
                selectionListener.onCityPositionChanged(AppPrefs.getInstance().getCityId(), position);
            } else {
                selectionListener.onListPositionChanged(position);
            }
        }
    }

    @Override
    public void onProductAdded() {
        // Notifies EventBus subscribers with the integer 10001 instead of calling another screen
        // directly.
        EventBus.getDefault().post(10001);
    }

    @Override
    public void initToolbar() {
        // Skipped when detached, since getToolbarTitle needs resources. The title is visible when
        // updateTitle is false and gone otherwise, and the back menu state is always used.
        if (!isAdded()) {
            return;
        }
        final ToolbarController toolbar = getToolbarManager();
        ToolbarConfig.ToolbarState menuType = ToolbarConfig.ToolbarState.BACK_STATE;
        if (toolbar != null) {
            ToolbarConfig.ToolbarState titleState = ToolbarConfig.ToolbarState.VISIBLE_STATE;
            if(!updateTitle){
                titleState = ToolbarConfig.ToolbarState.VISIBLE_STATE;
            }
            else{
                titleState = ToolbarConfig.ToolbarState.GONE_STATE;
            }
            toolbar.setMenuCallback(menuType).setPrimaryAction(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, titleState, getToolbarTitle());
        }
    }

    @Override
    public void refreshIfPending() {
        if (isAdded()) {
            initToolbar();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts loading the current city before the arguments are read.
        presenter.loadCurrentCity();

        if (getArguments() != null && getArguments().containsKey("city_name_multicheckout")) {
            // Cart flows may supply a city id; otherwise the stored city id is used, and
            // onShopDetailsRequested later compares it with the stored id again.
            selectedCityId = getArguments().getInt("city_name_multicheckout", AppPrefs.getInstance().getCityId());
        } else {
            selectedCityId = AppPrefs.getInstance().getCityId();
        }
        // Only the city_name path sets 103, so getArguments() is non-null here.
        if (displayMode == 103) {
            presenter.selectCity(getArguments().getString("city_name"));
        } else {
            // The open-now filter applies only in MODE_ALLO_TT; every other mode gets false
            // whatever the switch shows.
            presenter.setOpenNowOnly(mapMode == MapDataType.MODE_ALLO_TT && workNow.isChecked());
        }
        // Bound to the view lifecycle, so the observer is removed together with the view. The
        // stored city is published to it (from the local database, else the server), so its shops
        // load before any city is picked.
        CityShopState.loadSelectedShop();
        CityShopState.selectedShopLiveData.observe(getViewLifecycleOwner(), cityObserver);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 123 comes from openCitySelection. Any result other than RESULT_OK, for any
        // request code, pops this screen off the back stack.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                CityWhichContainsShop city = (CityWhichContainsShop) data.getSerializableExtra("city");
                if (null != city) {
                    presenter.onCitySelected(city);
                }
            }
        } else {
            popFragmentBackStack(ShopsMainFragment.class.getSimpleName());
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The filter is applied 200 ms later on the calling thread's Handler. Each toggle posts
        // its own runnable, and they run in order, so the last toggle's value is the one left in
        // effect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.setOpenNowOnly(isChecked);
            }
        }, 200L);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When city_name is present, all other keys are ignored and the screen switches to
        // displayMode 103.
        if (getArguments() != null) {
            if (!getArguments().containsKey("city_name")) {
                productSku = getArguments().getString("getInStoreProductSku", "");
                productId = getArguments().getInt("getInStoreProductId", 0);
                differentSellerId = getArguments().getInt("getInStoreDifferentSellerId", 0);
                productTypeId = getArguments().getString("getInStoreDProductTypeId", "");
                shopIndex = getArguments().getInt("openShopId", -1);
                mapMode = (MapDataType) getArguments().getSerializable("dataType");
                displayMode = getArguments().getInt("openMap", 102);
                cartId = getArguments().getLong("getInStoreCartId", -1L);
                shippingMethod = getArguments().getString("getShippingMethod", "");
                titleScreen = getArguments().getString("title_screen", null);
                quantity = getArguments().getInt("quantity", 1);
                updateTitle = getArguments().getBoolean("need_update_title", true);
                // The launchMode argument wins; without it the value set by the factory (or
                // STANDARD) stays.
                launchMode = getArguments().containsKey("launchMode") ? (LaunchMode) getArguments().getSerializable("launchMode") : launchMode;
                // Null when the key is absent, which keeps route selection off in onShopsReceived.
                routeShopId = (Long) getArguments().getSerializable("routeShopId");
                product = (Product) getArguments().getSerializable("product");


            } else {
                displayMode = 103;
            }
        }
        // A cart id of -1 (the default) selects the constructor without a cart.
        if (cartId != -1) {
            presenter = new ShopsListPresenter(this, displayMode, mapMode, DatabaseManager.peekInstance(), cartId, productId, shippingMethod);
        } else {
            presenter = new ShopsListPresenter(this, displayMode, mapMode, DatabaseManager.peekInstance(), productId, shippingMethod);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The instance is retained, but rootView is dropped in onDestroyView, so binding and
        // setupViewPager run once per view lifecycle.
        setRetainInstance(true);

        // An existing view is reused, so binding and pager setup are not repeated for it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shops_main_fragment_root_view, container, false);

            ButterKnife.bind(this, rootView);

            initViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view forces a fresh inflate, bind and pager on the next onCreateView.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter's start work repeats each time the screen comes
        // back.
        presenter.onCreate();
    }

    public void setSelectionListener(ShopSelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onPositionChanged(int newPosition) {
        // Positions other than 0 and 1 are ignored.
        switch (newPosition) {
            case 0:
                showMapPage();
                break;
            case 1:
                showShopListPage();
                break;
        }
    }

    @Override
    public void onShopIdChanged(long shopId) {
        // The map page selects the shop only while attached; the list page always receives the id,
        // so it is correct once it is shown.
        ShopsOnMapFragment mapShopFragment = ((ShopsOnMapFragment) pagerAdapter.getFragments().get(0));
        if (mapShopFragment.isAdded()) {
            mapShopFragment.selectShop(shopId);
        }
        ((ShopsListBaseFragment) pagerAdapter.getFragments().get(1)).setSelectedShopId(shopId);

    }

    /**
     * Tablets get ShopSearchFragment as the second page and phones ShopsListFragment, both wired
     * back to this fragment. Paging is disabled, so only the map and list toggles change pages.
     */
    public void setupViewPager() {
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager());

        ShopsOnMapFragment fragmentMap = ShopsOnMapFragment.newInstance(presenter.isCityRequest(), displayMode, mapMode, productSku, productId, differentSellerId, productTypeId, quantity, product);
        fragmentMap.setListener(this);
        pagerAdapter.addFragment(fragmentMap);

        boolean twoPanelMode = Utils.isTablet(getHostContext());

        if (twoPanelMode) {
            ShopsListBaseFragment fragmentList = ShopSearchFragment.newInstance(presenter.isCityRequest(), productId, differentSellerId, productTypeId, mapMode, displayMode, product);
            fragmentList.setActionListener(this);
            pagerAdapter.addFragment(fragmentList);
        } else {
            ShopsListBaseFragment fragmentList = ShopsListFragment.newInstance(presenter.isCityRequest(), productId, differentSellerId, productTypeId, mapMode, displayMode, product);

            fragmentList.setActionListener(this);
            pagerAdapter.addFragment(fragmentList);
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(false);
    }

    @Override
    public void disableCitySelection() {
        // Hides the edit icon and disables the city name, so the picker cannot open.
        ivEdit.setVisibility(View.GONE);
        tvCityName.setTextColor(this.getResources().getColor(R.color.shops_main_fragment_tv_city_name_text_color));
        tvCityName.setEnabled(false);
    }

    @Override
    public void hideWorkNowSwitch() {
        workNow.setVisibility(View.GONE);
    }

    @Override
    public void openCitySelection() {
        if (getActivity() == null) {
            return;
        }
        Intent selectCityIntent = new Intent(getActivity(), SelectCityActivity.class);
        // The product SKU travels to the city screen, whose result comes back to onActivityResult
        // with code 123.
        selectCityIntent.putExtra("sku", productSku);
        selectCityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(selectCityIntent, 123);
    }

    @Override
    public void onSelectionReset() {
        // Clears only the remembered index; the pages keep their current selection.
        shopIndex = -1;
    }


    @Override
    public void onShopChosen(long shopId) {
        ((ShopsOnMapFragment) pagerAdapter.getFragments().get(0)).selectShop(shopId);
    }

    @Override
    public String getLogTag() {
        return "ShopsMainFragment";
    }

    /**
     * Receives the shop the user picks and list position changes; if it is not set, selections are
     * not reported.
     */
    public interface ShopSelectionListener {
        void onShopSelected(int index, MapShop shop);
    
        void onListPositionChanged(int index);

        @Deprecated
        void onCityPositionChanged(int index, int shopIndex);
    }
}
