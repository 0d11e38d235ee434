/*
 * Writes the given lazy tracker straight into the service's field, which works only because both
 * classes share a package.
 */
package allo.ua.geofencing;

import dagger.Lazy;

import analytics.AnalyticsTracker;

public final class GeofenceTransitionsJobIntentService_MembersInjector {
  public static void injectInjector(
      GeofenceTransitionsJobIntentService instance,
      Lazy<AnalyticsTracker> injector) {
    instance.injector = injector;
  }
}
