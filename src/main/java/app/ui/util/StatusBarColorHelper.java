/*
 * Sets the window status bar to the black color resource for an activity, but only on Android Q or
 * later, outside MODE_NIGHT_YES, and not for the splash or server-error screens.
 */
package app.ui.util;

import allo.ua.AlloApplication;
import allo.ua.R;
import allo.ua.ui.activities.server_error.ServerErrorActivity;
import allo.ua.ui.activities.splash.SplashActivity;

import android.app.Activity;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

@Deprecated
public class StatusBarColorHelper {

    public static void setStatusBarColor(Activity activity) {
        // A null activity is skipped; MODE_NIGHT_FOLLOW_SYSTEM and the other modes still get the
        // color, even when the system theme is dark.
        if (activity != null && !(activity instanceof SplashActivity) && !(activity instanceof ServerErrorActivity)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            int color = ContextCompat.getColor(AlloApplication.getAppContext(), R.color.black);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
