package allo.ua.geofencing;

import di.AnalyticsProvider;

import analytics.AnalyticsTracker;

/**
 * Writes the field directly, so injector must stay visible within this package.
 */
public final class GeofenceTransitionsJobIntentService_MembersInjector {
  public static void injectInjector(
      GeofenceTransitionsJobIntentService instance,
      AnalyticsProvider<AnalyticsTracker> injector) {
    instance.injector = injector;
  }
}
