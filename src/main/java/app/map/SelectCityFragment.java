/*
 * Lets the user pick a city from a searchable list loaded from the server. onCreateView binds the
 * views, sets the toolbar and starts loadCities, which shows a progress dialog and subscribes to
 * getAvailableCity. On success, showCities builds a CitySearchAdapter and hooks the search box to
 * its filter. Picking a city, by a row click or by a click on a tagged view, goes through
 * selectCity. selectCity saves the choice in preferences and the database, posts it to
 * CityShopState and notifies the listener. A non-null sku is passed to the request and hides
 * mCityLayout.
 */
package app.map;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.AvailableCityResponse;
import allo.ua.data.models.City;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import app.adapter.CitySearchAdapter;
import app.database.DatabaseManager;
import app.prefs.AppPrefs;
import app.shop.CityShopState;

public class SelectCityFragment extends BaseCartFragment implements View.OnClickListener {
    /**
     * Null unless passed to newInstance; when set, it goes to getAvailableCity and mCityLayout is
     * hidden.
     */
    private String sku;
    private CitySearchAdapter cityAdapter;
    private ImageView clearButton;
    private ListView cityList;

    private AppCompatEditText searchInput;

    private AppCompatTextView emptyText;
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher is only attached in showCities, after cityAdapter exists, so the adapter
            // is non-null here.
            String filterString = s.toString();
            // The clear button shows only while there is text to clear; empty text still runs the
            // filter, with an empty string.
            if (TextUtils.isEmpty(filterString)) {
                clearButton.setVisibility(View.INVISIBLE);
                cityAdapter.getFilter().filter("");
            } else {
                clearButton.setVisibility(View.VISIBLE);
                cityAdapter.getFilter().filter(filterString);
            }
        }
    };

    public static SelectCityFragment newInstance(String sku) {
        SelectCityFragment selectCityStoreFragment = new SelectCityFragment();
        Bundle args = new Bundle();
        // Read back under the same key in onCreateView.
        args.putString("sku", sku);
        selectCityStoreFragment.setArguments(args);
        return selectCityStoreFragment;
    }

    @Override
    public void refreshIfPending() {
        initToolbar();
    }

    @Override
    public String getLogTag() {
        return "SelectCityFragment";
    }

    public static final String TAG = "k";
    CitySelectionListener cityListener;

    public void setCityListener(CitySelectionListener listener) {
        this.cityListener = listener;
    }

    public interface CitySelectionListener {
        void onCitySelected(CityWhichContainsShop city);
    }


    private void selectCity(City city) {
        // The long id is narrowed to int for preferences.
        int id = (int) city.getCityId();
        AppPrefs.getInstance().setCityId(id);
        AppPrefs.getInstance().setCitySelected(true);
        CityWhichContainsShop cityWhichContainsShop = new CityWhichContainsShop(city);
        DatabaseManager.peekInstance().addCity(cityWhichContainsShop);
        // postValue delivers on the main thread later, so observers see the city after this method
        // returns.
        CityShopState.selectedShopLiveData.postValue(cityWhichContainsShop);
        // Without a listener, the choice is still saved and posted; only the callback is skipped.
        if (cityListener != null)
            cityListener.onCitySelected(cityWhichContainsShop);
        else
            Log.e(TAG, "actionOnCityItemClick: shopsMainPresenter == null");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cityLayout:
                // Expects the clicked view's tag to hold its City.
                selectCity((City) v.getTag());
                break;
            case R.id.idBtnClear:
                // Emptying the text fires searchWatcher, which hides this button and refilters
                // with an empty string.
                searchInput.setText("");
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout params of the layout's own root are not applied.
        View view = inflater.inflate(R.layout.fragment_select_city_new, null);
        bindViews(view);
        initToolbar();
        if (getArguments() != null)
            sku = getArguments().getString("sku");

        if (sku != null) {
            view.findViewById(R.id.mCityLayout).setVisibility(View.GONE);
        }
        clearButton.setOnClickListener(this);
        // Runs after bindViews, since the load callbacks touch the bound views.
        loadCities();

        return view;
    }

    private void showCities(List<City> cities) {
        // The response may arrive after the fragment has lost its host; nothing is shown then.
        if (getHostContext() == null) return;
        // The adapter is given progressListener, which toggles emptyText.
        cityAdapter = new CitySearchAdapter(getHostContext(), cities, progressListener);
        cityList.setAdapter(cityAdapter);
        cityAdapter.setHighlight(true);

        // Removing the watcher first keeps repeated loads from stacking watchers. The setText("")
        // that follows then runs the watcher once with an empty filter.
        searchInput.removeTextChangedListener(searchWatcher);
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setText("");

        cityList.setOnItemClickListener((parent, view, position, id) -> onCityItemClick(parent, view, position, id));
    }


    private void initToolbar() {
        ToolbarController toolbarManager = getToolbarManager();
        // Skipped when there is no toolbar controller; otherwise the host context must be present
        // for the title string.
        if (toolbarManager != null)
            toolbarManager
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getHostContext().getString(R.string.select_your_city));
    }

    private void bindViews(View view) {
        searchInput = view.findViewById(R.id.idEdtSearch);
        cityList = view.findViewById(R.id.idCityList);
        clearButton = view.findViewById(R.id.idBtnClear);
        emptyText = view.findViewById(R.id.idEmptyStoreTextView);
    }

    private void onCityItemClick(AdapterView<?> parent, View view, int position, long id) {
        City selectedCity = (City) parent.getItemAtPosition(position);
        selectCity(selectedCity);
    }

    private void onCitiesLoaded(AvailableCityResponse response) throws Exception {
        // A null or unsuccessful response shows the connection status text as a toast. The loading
        // dialog is hidden in both branches.
        if (response != null && response.isSuccess()) {
            List<City> cities = response.getCities();
            DialogHelper.getInstance().hideLoadingIfActive(getActivity());
            showCities(cities);
        } else {
            String msg = Utils.getConnectionStatusText(getContext());
            Toast.makeText(getHostContext(), msg, Toast.LENGTH_SHORT).show();
            DialogHelper.getInstance().hideLoadingIfActive(getActivity());
        }
    }

    /**
     * Any request error is reported the same way as an unsuccessful response.
     */
    private void onCitiesError(Throwable throwable) throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getActivity());
        String msg = Utils.getConnectionStatusText(getContext());
        Toast.makeText(getHostContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void loadCities() {
        // Shown here and hidden in onCitiesLoaded or onCitiesError.
        DialogHelper.getInstance().showProgress(getActivity());

        // The subscription is handed to addDisposable; sku may be null here.
        addDisposable(ApiManager.getInstance()
                .getAvailableCity(sku, getResponseCallback())
                .subscribe(this::onCitiesLoaded, this::onCitiesError));
    }

    private LoadingListener progressListener = new LoadingListener() {
        @Override
        public void onLoadingChanged(boolean loading) {
            // emptyText is visible exactly while loading is true.
            if (loading)
                emptyText.setVisibility(View.VISIBLE);
            else
                emptyText.setVisibility(View.GONE);
        }
    };

    public interface LoadingListener {
        void onLoadingChanged(boolean loading);
    }

}
