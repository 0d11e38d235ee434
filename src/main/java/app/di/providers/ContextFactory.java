/*
 * Hands out the application context held by a ContextHolder and fails on null. get() and the
 * static provideContext share that single path.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class ContextFactory implements Provider<Context> {
  private final ContextHolder module;

  public ContextFactory(ContextHolder module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ContextHolder instance) {
    // A null application context fails here rather than reaching dependents.
    return Preconditions.checkNotNull(instance.getApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(ContextHolder module) {
    return new ContextFactory(module);
  }
}
