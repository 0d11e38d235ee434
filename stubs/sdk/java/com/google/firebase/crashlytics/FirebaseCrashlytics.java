// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The served SDK
// throws from getInstance without a FirebaseApp from google-services config, which this build
// has none of. This one writes the recorded exceptions to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "recorded exception", throwable);
    }
}
