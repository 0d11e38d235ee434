package app.di.providers;

import analytics.AnalyticsBundleProvider;

import app.callback.ValueSupplier;

import checks.Checks;

/**
 * Supplies the bundle provider from the module. Each get yields a new instance, and a null result
 * fails.
 */
public final class EventLoggerFactory implements ValueSupplier<AnalyticsBundleProvider> {
  private final FirebaseModule module;

  public EventLoggerFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsBundleProvider get() {
    return provideEventLogger(module);
  }

  public static EventLoggerFactory create(FirebaseModule module) {
    return new EventLoggerFactory(module);
  }

  public static AnalyticsBundleProvider provideEventLogger(FirebaseModule instance) {
    return Checks.checkNotNull(instance.provideEventLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
