/*
 * Static setters that write dependencies straight into a BaseCartFragment's fields, one field per
 * call. Each call overwrites its field, and the calls can run in any order.
 */
package app.ui.cart;

import allo.ua.utils.ConnectionManager;

import analytics.AnalyticsTracker;

import app.base.ContextHolder;
import app.location.LocationProvider;

import dagger.Lazy;

/**
 * Writes the injected fields directly, so it must stay in the fragment's package.
 */
public final class BaseCartFragment_MembersInjector {
  /**
   * Stores the Lazy itself, so the tracker is fetched only when the fragment first calls get on
   * it.
   */
  public static void setAnalyticsDelegate(BaseCartFragment instance, Lazy<AnalyticsTracker> analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setConnectionManager(BaseCartFragment instance, ConnectionManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  public static void setPreferences(BaseCartFragment instance, ContextHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void setCart(BaseCartFragment instance, LocationProvider eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
