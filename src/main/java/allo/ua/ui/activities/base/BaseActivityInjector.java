/*
 * Static setters that copy each given dependency into the matching protected field of a
 * BaseActivity, one method per field, with no checks.
 */
package allo.ua.ui.activities.base;

import allo.ua.utils.ConnectionManager;

import analytics.AnalyticsTracker;

import app.base.ContextHolder;
import app.location.LocationProvider;

import dagger.Lazy;

/**
 * Writes the injected fields directly, so it must stay in the activity's package.
 */
public final class BaseActivityInjector {
  /**
   * Stores the Lazy wrapper itself, so the tracker is only obtained when code calls get() on it.
   */
  public static void setAnalyticsDelegate(BaseActivity instance, Lazy<AnalyticsTracker> analyticsDelegate) {
    instance.analyticsDelegate = analyticsDelegate;
  }

  public static void setConnectionManager(BaseActivity instance, ConnectionManager connectionManager) {
    // The field's first letter is Cyrillic, not a Latin c, so the name must be kept exactly as
    // written.
    instance.сonnectionManager = connectionManager;
  }

  public static void setGeofencesService(BaseActivity instance, ContextHolder geofencesService) {
    instance.geofencesService = geofencesService;
  }

  public static void setLocationService(BaseActivity instance, LocationProvider locationService) {
    instance.locationService = locationService;
  }
}
