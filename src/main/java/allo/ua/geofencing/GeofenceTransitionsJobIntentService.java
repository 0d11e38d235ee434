/*
 * A JobIntentService that, on creation, asks the application's component to fill its lazily
 * resolved analytics tracker before any work reaches onHandleWork.
 */
package allo.ua.geofencing;

import allo.ua.AlloApplication;

import analytics.AnalyticsTracker;

import dagger.Lazy;

import android.content.Intent;

import androidx.core.app.JobIntentService;

public class GeofenceTransitionsJobIntentService extends JobIntentService {

    /**
     * The field is not private so the members injector in this package can assign it; Lazy defers
     * building the tracker until get is first called.
     */
    protected Lazy<AnalyticsTracker> injector;

    @Override
    protected void onHandleWork(Intent intent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs after super.onCreate and before any work is handled, so the field is already
        // set when work arrives.
        AlloApplication.getAppComponent().inject(this);
    }

}
