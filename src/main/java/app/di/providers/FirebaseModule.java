/*
 * Supplies three analytics objects: a FirebaseAnalytics for a context, an AnalyticsBundleProvider,
 * and an AnalyticsTracker built from those two. The factories in this package call these
 * package-private methods, and the tracker needs the other two already resolved as its arguments.
 */
package app.di.providers;

import android.content.Context;

import analytics.AnalyticsBundleFactory;
import analytics.AnalyticsBundleProvider;
import analytics.AnalyticsTracker;
import analytics.FirebaseEventTracker;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseModule {

    FirebaseAnalytics provideFirebaseAnalytics(Context applicationContext) {
        return FirebaseAnalytics.getInstance(applicationContext);
    }

    AnalyticsTracker provideAnalyticsTracker(FirebaseAnalytics firebaseAnalytics, AnalyticsBundleProvider eventLogger) {
        return new FirebaseEventTracker(firebaseAnalytics, eventLogger);
    }

    AnalyticsBundleProvider provideEventLogger() {
        return new AnalyticsBundleFactory();
    }
}
