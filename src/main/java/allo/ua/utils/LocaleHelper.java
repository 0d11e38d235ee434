package allo.ua.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: "ru" when the device is set to Russian, otherwise "uk".
 */
public class LocaleHelper {

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "ru".equals(locale.getLanguage()) ? "ru" : "uk";
    }

    public static String getLocale(Context context) {
        return getLanguage(context);
    }

    /** Makes the context's resources, and the default locale, use the app's language. */
    public static void applyLocale(Context context) {
        Locale locale = new Locale(getLanguage(context));
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
