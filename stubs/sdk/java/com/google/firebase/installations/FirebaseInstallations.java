// Stand-in for Firebase Installations (com.google.firebase:firebase-installations). The served
// SDK needs a FirebaseApp from google-services config, which this build has none of. Here there
// is no installation to delete, so delete succeeds at once.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<Void> delete() {
        return Tasks.forResult(null);
    }
}
