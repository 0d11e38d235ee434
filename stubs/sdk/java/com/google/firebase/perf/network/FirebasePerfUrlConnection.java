// Stand-in for Firebase Performance (com.google.firebase:firebase-perf, not served by Maven
// Central): instrument hands back the connection unchanged, so nothing is measured.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
