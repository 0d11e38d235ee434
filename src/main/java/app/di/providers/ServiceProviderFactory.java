package app.di.providers;

import android.content.Context;

import base.PlatformService;

import app.callback.ValueSupplier;

import checks.Checks;

/**
 * Supplies the PlatformService for the current provider. It may throw ClassCastException for
 * unsupported providers, and a null result fails.
 */
public final class ServiceProviderFactory implements ValueSupplier<PlatformService> {
  private final ServiceProviderModule module;

  private final ValueSupplier<Context> applicationContextProvider;

  public ServiceProviderFactory(ServiceProviderModule module,
      ValueSupplier<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public PlatformService get() {
    // The choice is remade on each get from the provider reported for the context.
    return provideServiceProvider(module, applicationContextProvider.get());
  }

  public static ServiceProviderFactory create(ServiceProviderModule module,
      ValueSupplier<Context> applicationContextProvider) {
    return new ServiceProviderFactory(module, applicationContextProvider);
  }

  public static PlatformService provideServiceProvider(ServiceProviderModule instance,
      Context applicationContext) {
    return Checks.checkNotNull(instance.provideServiceProvider(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
