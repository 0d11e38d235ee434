/*
 * Creates a ConnectionManager on each get() from the application context supplied by another
 * provider. Construction is delegated to ConnectionManagerModule, and a null result is rejected.
 */
package app.di.providers;

import allo.ua.utils.ConnectionManager;

import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class ConnectionManagerFactory implements Provider<ConnectionManager> {
  private final ConnectionManagerModule module;

  private final Provider<Context> provideApplicationContextProvider;

  public ConnectionManagerFactory(ConnectionManagerModule module,
      Provider<Context> provideApplicationContextProvider) {
    this.module = module;
    this.provideApplicationContextProvider = provideApplicationContextProvider;
  }

  @Override
  public ConnectionManager get() {
    // The context provider is queried on every call, before the module runs.
    return provideConnectionManager(module, provideApplicationContextProvider.get());
  }

  public static ConnectionManagerFactory create(ConnectionManagerModule module,
      Provider<Context> provideApplicationContextProvider) {
    return new ConnectionManagerFactory(module, provideApplicationContextProvider);
  }

  public static ConnectionManager provideConnectionManager(ConnectionManagerModule instance,
      Context applicationContext) {
    // Throws with this message if the module returns null; the module shown builds a new object,
    // so that case does not arise from it.
    return Preconditions.checkNotNull(instance.provideConnectionManager(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
