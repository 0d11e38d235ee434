package helper;

import allo.ua.utils.LocaleHelper;

import android.app.Activity;

/**
 * Set-up an activity needs before its content is created.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Applies the app's chosen language to the activity.
     */
    public static void setup(Activity activity) {
        LocaleHelper.applyLocale(activity);
    }
}
