package allo.ua.utils;

import android.os.Build;

public final class VersionUtils {
    /** LocaleList and Configuration.setLocales exist from API 24. */
    public static boolean hasLocaleListSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Context.createConfigurationContext with a locale works from API 17. */
    public static boolean hasConfigurationContextSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** Android 8.0 throws when a translucent activity fixes its orientation. */
    public static boolean isOrientationLockUnsupported() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
    }
}
