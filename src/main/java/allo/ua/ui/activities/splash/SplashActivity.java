package allo.ua.ui.activities.splash;

/**
 * The launcher activity, under the name the manifest and the rest of the app use. The launch
 * logic is SplashScreen's; the system splash handling is SplashActivity2's beneath it.
 */
public class SplashActivity extends SplashScreen {
}
