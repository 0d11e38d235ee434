/*
 * Obtains an AnalyticsBundleProvider from FirebaseModule and has no other dependencies. In the
 * module shown, each get() yields a new AnalyticsBundleFactory.
 */
package app.di.providers;

import analytics.AnalyticsBundleProvider;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class EventLoggerFactory implements Provider<AnalyticsBundleProvider> {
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
    // A null from the module throws here instead of propagating.
    return Preconditions.checkNotNull(instance.provideEventLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
