/*
 * Supplies a one-shot location from the platform LocationManager instead of continuous updates.
 * requestUpdates delivers at most one result synchronously: the network provider's last known fix,
 * or null when neither fine nor coarse location permission is granted. configureRequest and
 * stopUpdates do nothing, because no request stays registered.
 */
package app.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

public class FallbackLocationProvider extends LocationProvider {

    public FallbackLocationProvider(Context context) {
        super(context);
    }

    @Override
    protected void configureRequest() {

    }

    @Override
    public void requestUpdates(LocationCallback callback) {

        LocationManager locationManager = (LocationManager) this.getContext()
                .getSystemService(Context.LOCATION_SERVICE);

        // With no LocationManager or no callback, nothing is delivered at all, not even null.
        if (locationManager != null && callback != null) {

            // True only when both permissions are missing, so either one alone is enough to
            // proceed.
            boolean noPermissionsGranted = ContextCompat
                    .checkSelfPermission(
                            this.getContext(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) !=
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat
                            .checkSelfPermission(
                                    this.getContext(),
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                            ) !=
                            PackageManager.PERMISSION_GRANTED;

            if (noPermissionsGranted) {
                callback.onLocationResult(null);
                return;
            }

            // getLastKnownLocation returns null when the network provider has no cached fix, so
            // the callback can still receive null here.
            callback.onLocationResult(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        }
    }

    @Override
    public void stopUpdates() {

    }
}
