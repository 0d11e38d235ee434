/*
 * Provides a LocationProvider by passing the application context from another provider into
 * StoreServiceModule and rejecting a null result. The module's choice depends on the service
 * provider reported for that context.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import app.location.LocationProvider;

public final class StoreServiceFactory implements Provider<LocationProvider> {
  private final StoreServiceModule module;

  private final Provider<Context> applicationContextProvider;

  public StoreServiceFactory(StoreServiceModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public LocationProvider get() {
    // Each get() runs the module again, so a new implementation object is built; any exception
    // from the module's default branch surfaces here.
    return provideStoreService(module, applicationContextProvider.get());
  }

  public static StoreServiceFactory create(StoreServiceModule module,
      Provider<Context> applicationContextProvider) {
    return new StoreServiceFactory(module, applicationContextProvider);
  }

  public static LocationProvider provideStoreService(StoreServiceModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNull(instance.provideStoreService(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
