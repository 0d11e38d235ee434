/*
 * Routes a URL either to an in-app screen or to a web page. handleUrl and openUrlWithCallback
 * normalise the URL through UrlVerifier and store it in currentUrl. They then show it in a web
 * view, open a PDF, return MainActivity to its home, or hand it to DeepLinkDispatcher while a
 * progress dialog is shown. Only openUrlWithCallback passes the callback field to the dispatcher.
 * That callback's onSuccess picks a cms web page, an external Play Store intent, a relaunch of
 * MainActivity or the web view, and onFailure shows the web view.
 */
package app.deeplink;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.web.WebViewActivity;
import allo.ua.utils.DeepLinkDispatcher;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.UrlVerifier;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.navigation.BasketType;
import app.callbacks.AdditionalInfoDialog;
import app.error.ErrorCallback;
import app.prefs.AppPrefs;

import badges.ReviewTab;

public class DeepLinkHandler {

    /**
     * Null when no Activity sits in the Context's wrapper chain; showMainHome and openMainActivity
     * are reached only after callers have checked it.
     */
    private Activity activity;
    /**
     * Overwritten by every handle or open call and read later by the callback, so a newer call
     * made before the callback runs changes what it compares against.
     */
    private String currentUrl;
    /**
     * Optional; when set, it is passed to web-view screens.
     */
    private String screenName;
    private UrlVerifier urlVerifier;

    private DeepLinkDispatcher.DeepLinkDispatcherCallback callback = new DeepLinkDispatcher.DeepLinkDispatcherCallback() {
        @Override
        public void onSuccess(String originalUrl) {
            DialogHelper.getInstance().hideLoadingIfActive(activity);
            if (activity != null) {
                // A null or unhandled resolved URL goes through the fallback chain in this order:
                // cms page, Play Store link, a URL that differs from the input, then a web view of
                // the input.
                if (originalUrl == null || !DeepLinkDispatcher.shouldHandle(originalUrl)) {
                    if (originalUrl != null && originalUrl.contains("cms")) {
						String url = String.format(activity.getString(R.string.web_url_pattern), AppPrefs.getInstance().getServerUrl(), DeepLinkDispatcher.extractParam(originalUrl));
                        showWebView(url);
                    }
                   else if (currentUrl.contains("play.google.com")) {
                        activity.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(currentUrl)));
                    }
                    else if (originalUrl != null && !originalUrl.contains(currentUrl)) {
                        openMainActivity(originalUrl);
                    } else {
                        showWebView(currentUrl);
                    }
                } else {
                    // The product id is the text after the first '=' in the resolved URL. For
                    // example, "product?id=123" gives 123. Without an '=', or with non-numeric
                    // text after it, split or parseInt throws.
                    if (currentUrl.contains("?tab=discussion")) {
                        String productId = originalUrl.split("=")[1];
                        ApiManager.getInstance().getReviewAndQuestionsIndex(Integer.parseInt(productId), ReviewTab.ALL,null);
                        originalUrl = originalUrl.replace("product", "discussion");
                    }
                    openMainActivity(originalUrl);
                }
            }
        }

        @Override
        public void onFailure(String url) {
            if (activity != null) {
                showWebView(currentUrl);
            }
        }
    };

    public DeepLinkHandler(Context context) {
        urlVerifier = new UrlVerifier();
        activity = findActivity(context);
    }

    public DeepLinkHandler(Context context, String screenName) {
        urlVerifier = new UrlVerifier();
        this.activity = findActivity(context);
        this.screenName = screenName;
    }

    /**
     * Recursively unwraps ContextWrapper layers down to an Activity. It returns null for a null
     * context or for a context that is neither an Activity nor a wrapper.
     */
    private Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Casts without checking; it is only reached after an instanceof MainActivity test.
     */
    private void showMainHome() {
        ((MainActivity) activity).removeEverythingExceptMainFragment();
        ((MainActivity) activity).selectItem(BasketType.MAIN.getValue());
    }

    public void handleUrl(String url) {
        currentUrl = urlVerifier.normalizeUrl(activity, url);
        // Foreign hosts and the home URL go straight to a web view without dispatching.
        if (!urlVerifier.isAppHost(currentUrl) || urlVerifier.isHomeUrl(currentUrl)) {
            showWebView(currentUrl);
        } else {
            if (activity != null) {
                DialogHelper.getInstance().showDefaultProgress(activity);
            }
            // Passes no result callback, so the routing in the callback field does not run on this
            // path.
            DeepLinkDispatcher.dispatch(currentUrl,null, null);
        }
    }


    public void openUrl(String url) {
        openUrlWithCallback(url, null, null);
    }

    public void openUrlWithCallback(String url, ErrorCallback errorCallback, AdditionalInfoDialog additionalInfoDialogCallback) {
        currentUrl = urlVerifier.normalizeUrl(activity, url);

        // The PDF test uses the normalised URL, but openPdf receives the raw one. Outside
        // MainActivity nothing opens, and the method still returns.
        if (currentUrl.contains(".pdf")) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).openPdf(url, "");
            }
            return;
        }

        // Inside MainActivity, the home URL resets the activity to its main fragment after a
        // delayed post on the main looper. Elsewhere it falls through to the web view in the next
        // branch.
        if (urlVerifier.isHomeUrl(currentUrl) && activity instanceof MainActivity) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> showMainHome(), 200);
        } else if (!urlVerifier.isAppHost(currentUrl) || urlVerifier.isHomeUrl(currentUrl)) {
            showWebView(currentUrl);
        } else {
            if (activity != null) {
                DialogHelper.getInstance().showDefaultProgress(activity);
            }
            DeepLinkDispatcher.dispatch(currentUrl, errorCallback,callback);
        }
    }

    private void showWebView(String url) {

        // Closes any progress dialog left open by dispatch before leaving for the web view.
        DialogHelper.getInstance().hideLoadingIfActive(activity);

        // MainActivity opens the page as an in-app screen, and other activities start
        // WebViewActivity for a result. With no activity, nothing opens.
        if (activity instanceof MainActivity) {
            if(screenName!=null)
                ((MainActivity) activity).openWebViewScreen(url,"",screenName);
            else
                ((MainActivity) activity).openWebViewScreen(url);

        } else if (activity != null) {
            Intent webIntent = new Intent(activity, WebViewActivity.class);
            webIntent.putExtra("URL", url);
            if(screenName!=null)
                webIntent.putExtra("key_intent_screen_name", screenName);
            activity.startActivityForResult(webIntent, 484);
        }
    }

    private void openMainActivity(String url) {
        Intent intent = new Intent(activity, MainActivity.class);
        // The URL travels as the intent data.
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
