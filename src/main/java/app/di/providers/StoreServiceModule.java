/*
 * Chooses the location implementation from the service provider that Utils reports. GOOGLE gives
 * GoogleLocationProvider, NONE gives FallbackLocationProvider, and any other value throws
 * ClassCastException.
 */
package app.di.providers;

import allo.ua.utils.Utils;

import android.content.Context;

import app.location.FallbackLocationProvider;
import app.location.GoogleLocationProvider;
import app.location.LocationProvider;

public class StoreServiceModule {


    LocationProvider provideStoreService(Context applicationContext) {
        switch (Utils.getServiceProvider(applicationContext)) {
            case GOOGLE -> {
                return new GoogleLocationProvider(applicationContext);
            }
            case NONE -> {
                return new FallbackLocationProvider(applicationContext);
            }
            // Uses the same exception type as ServiceProviderModule, so callers can handle an
            // unavailable provider the same way in both places.
            default -> throw new ClassCastException("service is unavailable");
        }
    }
}
