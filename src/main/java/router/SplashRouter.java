package router;

import allo.ua.ui.activities.web.WebViewActivity;

import android.app.Activity;
import android.content.Intent;

import badges.ScreenRoute;

/**
 * Screens the launch screen opens for a result.
 */
public class SplashRouter {
    /**
     * The launch screen continues or finishes on this request's result.
     */
    public static final int WEB_PAGE_REQUEST = 484;

    private final Activity activity;

    public SplashRouter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens a page that is not an app screen. The web view returns RESULT_OK, with a "deeplink"
     * extra when the user followed a link to an app screen, or RESULT_CANCELED when closed.
     */
    public void openWebPage(String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("key_intent_screen_type", ScreenRoute.SPLASH_SCREEN);
        activity.startActivityForResult(intent, WEB_PAGE_REQUEST);
    }
}
