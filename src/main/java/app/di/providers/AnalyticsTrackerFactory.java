/*
 * Builds an AnalyticsTracker on each get() call. It pulls a FirebaseAnalytics and an
 * AnalyticsBundleProvider from two upstream providers and passes both to
 * FirebaseModule.provideAnalyticsTracker. The static provideAnalyticsTracker applies the same null
 * check without needing a factory instance.
 */
package app.di.providers;

import analytics.AnalyticsBundleProvider;
import analytics.AnalyticsTracker;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTrackerFactory implements Provider<AnalyticsTracker> {
  private final FirebaseModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AnalyticsBundleProvider> eventLoggerProvider;

  public AnalyticsTrackerFactory(FirebaseModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AnalyticsBundleProvider> eventLoggerProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Both upstream providers are asked again on every call, so whether instances are shared
    // depends on those providers; nothing is cached here.
    return provideAnalyticsTracker(module, firebaseAnalyticsProvider.get(), eventLoggerProvider.get());
  }

  public static AnalyticsTrackerFactory create(FirebaseModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AnalyticsBundleProvider> eventLoggerProvider) {
    return new AnalyticsTrackerFactory(module, firebaseAnalyticsProvider, eventLoggerProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(FirebaseModule instance,
      FirebaseAnalytics firebaseAnalytics, AnalyticsBundleProvider eventLogger) {
    // A null result from the module becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(firebaseAnalytics, eventLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
