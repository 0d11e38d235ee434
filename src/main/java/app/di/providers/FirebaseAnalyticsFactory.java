/*
 * Resolves the application context from another provider and passes it to
 * FirebaseModule.provideFirebaseAnalytics, throwing if the module yields null. Its output type
 * matches the FirebaseAnalytics input that AnalyticsTrackerFactory takes.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsFactory implements Provider<FirebaseAnalytics> {
  private final FirebaseModule module;

  private final Provider<Context> applicationContextProvider;

  public FirebaseAnalyticsFactory(FirebaseModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The context is fetched per call; the module then obtains the instance through
    // FirebaseAnalytics.getInstance.
    return provideFirebaseAnalytics(module, applicationContextProvider.get());
  }

  public static FirebaseAnalyticsFactory create(FirebaseModule module,
      Provider<Context> applicationContextProvider) {
    return new FirebaseAnalyticsFactory(module, applicationContextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(FirebaseModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
