/*
 * Base class that turns one location fix into a selected city. Subclasses supply configureRequest,
 * which the constructor calls, along with requestUpdates and stopUpdates. requestLocation hands
 * them a callback that, when location is enabled, stops updates and asks the API for the city at
 * those coordinates. It then stores the city, saves its id, publishes it, sends the coordinates
 * and sets locationUpdatedLiveData. A null fix falls back to a fixed city id. listenerRef is
 * shared with subclasses that hold the caller weakly.
 */
package app.location;

import app.database.DatabaseManager;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.CityWhichContainsShopResult;
import allo.ua.utils.LogUtil;
import allo.ua.utils.UserInfoManager;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;

import app.error.ErrorCallback;
import app.prefs.AppPrefs;
import app.shop.CityShopState;

import java.lang.ref.WeakReference;

public abstract class LocationProvider {
    WeakReference<LocationProvider.LocationCallback> listenerRef;
    protected final int timeoutMillis = 10*1000;
    private final Context context;
    /**
     * Keeps a strong reference to the callback, since subclasses may hold it only through
     * listenerRef's weak reference.
     */
    private LocationCallback requestCallback;

    public interface LocationCallback {
        void onLocationResult(Location location);
    }

    LocationProvider(Context context) {
        this.context = context;
        // Runs before the subclass's own field initializers and constructor body, so
        // implementations may only set fields that have no initializer.
        configureRequest();
    }

    protected abstract void configureRequest();

    public abstract void requestUpdates(LocationCallback callback);

    public abstract void stopUpdates();

    protected Context getContext() {
        return this.context;
    }

    private static void handleLocationResult(UserInfoManager userInfoManager,
                                             Location location,
                                             CityWhichContainsShopResult result) throws Exception {
        // A null result skips the city update, but the coordinates are still sent and the flag
        // still set.
        if (result != null && result.getResult() != null) {

            CityWhichContainsShop city = result.getResult();
            DatabaseManager.peekInstance().addCity(city);

            city.setFromLocationManager(true);
            AppPrefs.getInstance().setCityId((int) city.getCityId());
            // postValue may be called from any thread, whereas setValue below requires the main
            // thread, so the API subscription must deliver there.
            CityShopState.selectedShopLiveData.postValue(city);

            AppPrefs.getInstance().setCitySelected(true);
        }
        userInfoManager.sendCoordinates(
                location.getLatitude(),
                location.getLongitude()
        );
        CityShopState.locationUpdatedLiveData.setValue(true);
    }

    private void requestLocationIfEnabled(boolean locationEnabled,
                                          ErrorCallback errorCallback,
                                          UserInfoManager userInfoManager,
                                          Location location) {
        // locationEnabled is captured at requestLocation time; when it is false the fix is ignored
        // and nothing is published.
        if(locationEnabled){
            if(location!=null){
                // Stops further updates so a stream of fixes does not start one city lookup per
                // fix.
                this.stopUpdates();
                ApiManager.getInstance()
                        .getCityByCoordinates(
                                location.getLatitude(),
                                location.getLongitude(),
                                errorCallback
                        )
                        .subscribe(result -> handleLocationResult(userInfoManager, location, result),
                                LogUtil::logException);

            } else {
                // With no fix, a fixed city id is stored and completion is still signalled.
                AppPrefs.getInstance().setCityId(4);
                CityShopState.locationUpdatedLiveData.setValue(true);
            }
        }
    }

    public void requestLocation(UserInfoManager userInfoManager,
                                boolean locationEnabled,
                                ErrorCallback errorCallback) {
        requestCallback = location -> requestLocationIfEnabled(
                locationEnabled,
                errorCallback,
                userInfoManager,
                location
        );
        this.requestUpdates(requestCallback);
    }

    public boolean isLocationServiceOn(Context context) {
        boolean locationOn;
        try {
            // A missing LOCATION_MODE setting is treated as off. This reads the context passed in,
            // not the stored one.
            locationOn = Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE
            ) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            locationOn = false;
        }
        return locationOn;
    }
}
