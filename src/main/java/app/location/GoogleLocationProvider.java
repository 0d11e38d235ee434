/*
 * Delivers continuous high-accuracy location updates through Google Play services' fused provider.
 * requestUpdates stores the caller weakly. It then checks device location settings against the
 * request built in configureRequest, and only if that check succeeds does it register the shared
 * locationCallback on the main looper. Each batch forwards only its newest location, and only
 * while the listener is still reachable. stopUpdates removes that same callback object. Failures
 * on both paths are logged, not rethrown.
 */
package app.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;


import allo.ua.utils.LogUtil;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;

import java.lang.ref.WeakReference;
import java.util.List;

public class GoogleLocationProvider extends LocationProvider {
    private final FusedLocationProviderClient fusedClient;
    private final SettingsClient settingsClient;
    private final String logTag = "GOOGLE_LOCATION_MANAGER";
    /**
     * This field must keep no initializer: configureRequest assigns it during the base
     * constructor, and a field initializer would run afterwards and overwrite it.
     */
    private LocationRequest locationRequest;
    /**
     * The same instance is passed to both requestLocationUpdates and removeLocationUpdates,
     * because removal matches the registered callback object.
     */
    private com.google.android.gms.location.LocationCallback locationCallback = new com.google.android.gms.location.LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult != null) {
                List<Location> locations = locationResult.getLocations();
                // The caller is held only weakly, so once it is collected, fixes are dropped
                // silently while the registration stays active.
                LocationCallback listener = listenerRef != null ? listenerRef.get() : null;
                if (!locations.isEmpty() && listener != null) {
                    // The last entry in the batch is the most recent fix.
                    listener.onLocationResult(locations.get(locations.size() - 1));
                }
            }
        }
    };

    private void onSettingsFailure(Exception e) {
        LogUtil.logMessageWithTag(logTag, "checkLocationSetting onFailure: " + e);
    }

    public GoogleLocationProvider(Context context) {
        super(context);
        // These clients are created after super(context) has already run configureRequest, so
        // locationRequest is ready before any call to requestUpdates.
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        settingsClient = LocationServices.getSettingsClient(context);
    }

    @Override
    protected void configureRequest() {
        locationRequest = new LocationRequest();
        // Asks for a fix about every 1000 ms at high accuracy.
        locationRequest.setInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void requestUpdates(LocationCallback callback) {
        listenerRef = new WeakReference<>(callback);
        this.requestLocationUpdates();
    }

    @Override
    public void stopUpdates() {
        // The try covers exceptions thrown synchronously by the call; failures of the returned
        // task reach the listener instead.
        try {
            fusedClient
                    .removeLocationUpdates(locationCallback)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            LogUtil.logMessageWithTag(
                                    logTag,
                                    "removeLocationUpdatesWithCallback onFailure:" + e.getMessage()
                            );
                        }
                    });
        } catch (Exception e) {
            LogUtil.logMessageWithTag(logTag, "removeLocationUpdatesWithCallback exception:" + e.getMessage());
        }
    }

    public void requestLocationUpdates() {
        try {

            // The settings check is built from the same request, so updates start only if the
            // device settings can satisfy it.
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(locationRequest);

            LocationSettingsRequest locationSettingsRequest = builder.build();

            settingsClient
                    .checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                        private void logRequestFailure(Exception e) {
                            LogUtil.logMessageWithTag(logTag, "requestLocationUpdatesWithCallback onFailure:" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            try {
                                // Throws SecurityException when location permission is missing;
                                // that case is logged and no updates are registered.
                                fusedClient.requestLocationUpdates(
                                        locationRequest,
                                        locationCallback,
                                        Looper.getMainLooper()
                                ).addOnFailureListener(this::logRequestFailure);

                            } catch (SecurityException e) {
                                LogUtil.logException(e);
                            }

                        }
                    })
                    .addOnFailureListener(this::onSettingsFailure);
        } catch (Exception e) {
            LogUtil.logMessageWithTag(logTag, "requestLocationUpdatesWithCallback exception:" + e.getMessage());
        }
    }
}
