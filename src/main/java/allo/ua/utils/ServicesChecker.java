package allo.ua.utils;

import android.content.Context;

import badges.AuthProvider;

public class ServicesChecker {

    private static AuthProvider authProvider;

    /**
     * The result is cached in a static field for the whole process. A check result of 0 selects
     * GOOGLE; anything else selects NONE.
     */
    public static AuthProvider getAuthProvider(Context context) {
        if (authProvider == null) {
            if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                authProvider = AuthProvider.GOOGLE;
            } else {
                authProvider = AuthProvider.NONE;
            }
        }
        return authProvider;
    }
}
