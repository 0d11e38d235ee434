package allo.ua.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import badges.AuthProvider;

public class ServicesChecker {

    private static AuthProvider authProvider;

    /**
     * The result is cached in a static field for the whole process. ConnectionResult.SUCCESS selects
     * GOOGLE; anything else selects NONE.
     */
    public static AuthProvider getAuthProvider(Context context) {
        if (authProvider == null) {
            if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                authProvider = AuthProvider.GOOGLE;
            } else {
                authProvider = AuthProvider.NONE;
            }
        }
        return authProvider;
    }
}
