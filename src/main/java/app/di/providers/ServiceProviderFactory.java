/*
 * Provides an app.base.ContextHolder, a type separate from the ContextHolder class in this
 * package. ServiceProviderModule builds it from the application context obtained from another
 * provider. get() re-reads the context and reruns the module's provider check on every call.
 */
package app.di.providers;

import android.content.Context;

import app.base.ContextHolder;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the ContextHolder for the current provider. It may throw ClassCastException for
 * unsupported providers, and a null result fails.
 */
public final class ServiceProviderFactory implements Provider<ContextHolder> {
  private final ServiceProviderModule module;

  private final Provider<Context> applicationContextProvider;

  public ServiceProviderFactory(ServiceProviderModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ContextHolder get() {
    // Any exception thrown by the module's switch propagates out of get() unchanged.
    return provideServiceProvider(module, applicationContextProvider.get());
  }

  public static ServiceProviderFactory create(ServiceProviderModule module,
      Provider<Context> applicationContextProvider) {
    return new ServiceProviderFactory(module, applicationContextProvider);
  }

  public static ContextHolder provideServiceProvider(ServiceProviderModule instance,
      Context applicationContext) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideServiceProvider(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
