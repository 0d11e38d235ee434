package shopsview;

import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.ui.shopsInMap.models.MapShop;

import android.content.Context;

import app.error.ErrorCallback;

import java.util.List;

/**
 * The shops screen as its presenter (jalrovik.ShopsListPresenter) drives it.
 */
public interface ShopsMapView {

    Context getContext();

    ErrorCallback getResponseCallback();

    void initToolbar();

    void setCityName(CityWhichContainsShop city);

    void onShopsReceived(List<MapShop> shopList);

    /** false when the delivery service does not serve the chosen city. */
    void onDeliveryStateChanged(boolean enable);

    void showMapPage();

    void disableCitySelection();

    void openCitySelection();

    void hideWorkNowSwitch();
}
