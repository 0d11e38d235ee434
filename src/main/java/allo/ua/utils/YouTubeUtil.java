/*
 * Opens a video URL either in a web view screen or in a dedicated video activity, chosen by the
 * device's service provider. getInstance hands out a single instance, created lazily.
 */
package allo.ua.utils;

import allo.ua.ui.activities.web.WebViewActivity;
import allo.ua.ui.activities.youtube.YoutubeActivity;

import android.app.Activity;
import android.content.Intent;

import badges.AuthProvider;

public class YouTubeUtil {

    private static YouTubeUtil instance;

    public static YouTubeUtil getInstance() {
        if (instance == null) {
            instance = new YouTubeUtil();
        }

        return instance;
    }

    private void openInWebView(final Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The address is passed in the "URL" extra.
        intent.putExtra("URL", videoUrl);

        activity.startActivity(intent);
    }

    public void openVideo(final Activity activity, String videoUrl) {
        // Every provider other than AuthProvider.GOOGLE falls back to the web view.
        if (Utils.getServiceProvider(activity.getApplicationContext()) != AuthProvider.GOOGLE) {
            openInWebView(activity, videoUrl);
        } else {
            activity.startActivity(YoutubeActivity.createIntent(videoUrl, activity));
        }
    }
}
