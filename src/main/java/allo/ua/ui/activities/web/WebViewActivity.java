/*
 * Shows a web page in a WebView and turns some of its links into app actions. onCreate reads the
 * extras for the start URL, screen name, screen route and full_url flag, then initWebView sets up
 * the view, resets the cookies and loads the normalized start URL. The WebViewClient handles every
 * navigation itself: dial links go to the dialer, tg links go to an external app, app-host links
 * are resolved through DeepLinkDispatcher, and all other links are loaded in place. The screen
 * route decides whether the close button shows, and with SPLASH_SCREEN the activity ends with
 * RESULT_OK, returning the resolved deep link when there is one.
 */
package allo.ua.ui.activities.web;

import allo.ua.R;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.DeepLinkDispatcher;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.UrlVerifier;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.prefs.AppPrefs;

import badges.ScreenRoute;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_forward)
    protected ImageView webForward;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.web_view)
    protected WebView webView;
    @BindView(R.id.cross_cancel)
    protected View crossCancel;

    /**
     * Start address from the "URL" extra, read only by the first load in initWebView; inside
     * shouldOverrideUrlLoading the parameter of the same name hides this field.
     */
    private String url;
    private String screenName;
    private ScreenRoute screenType;
    /**
     * Cleared in onPageStarted and set in onPageFinished and after every handled navigation;
     * onLoadResource shows the progress bar only while it is false.
     */
    private boolean loading;
    private UrlVerifier urlVerifier = new UrlVerifier();
    /**
     * Decides whether app-host links go to the dispatcher. It starts from the "full_url" extra,
     * and each link loaded in the plain branch resets it: false after a URL containing
     * "switcher/switch", true after any other.
     */
    private boolean fullUrl = true;

    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Removes session cookies and then all cookies; removeAllCookies completes asynchronously and
     * its callback only logs the boolean result.
     */
    private void removeCookies(CookieManager cookieManager) {
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookies(WebViewActivity::logCookieRemoved);
    }

    /**
     * Must run after ButterKnife.bind and after onCreate has read the extras, because it uses the
     * bound views, screenType and url.
     */
    private void initWebView() {

        // The close button shows only for SPLASH_SCREEN; when screenType is null its visibility
        // stays as the layout sets it.
        if (screenType != null) {
            switch (screenType) {
                case SPLASH_SCREEN: {
                    crossCancel.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    crossCancel.setVisibility(View.GONE);
                    break;
                }
            }
        }

        // Remote debugging of the web contents is on only when the application is marked
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                if (!loading) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // If hiding the bar throws, the error is logged and the forward arrow is still
                // updated below.
                try {
                    loading = true;
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogUtil.logMessageWithTagAndThrowable("WebViewActivity.class", "onPageFinished", e);
                }

                // The forward arrow is visible only while there is forward history.
                if (webView.canGoForward()) {
                    webForward.setVisibility(View.VISIBLE);
                } else {
                    webForward.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.logInfo("Started url: " + url);
                loading = false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // A URL that contains "tel:" anywhere, not only at its start, is sent to the
                // dialer, and the WebView does not load it.
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("tg:")) {
                    String url_modified = url.startsWith("tg://") ? url : url.replace("tg:", "tg://");
                    // If no app handles the intent, the exception is swallowed and the navigation
                    // is still consumed, so the current page stays on screen.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_modified));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles tg links.
                    }
                    return true;
                } else if (urlVerifier.isAppHost(url) && fullUrl && !url.contains("switcher/switch")) {
                    DialogHelper.getInstance().showProgress(WebViewActivity.this);
                    DeepLinkDispatcher.dispatch(new UrlVerifier().normalizeUrlWithoutContext(url), getResponseCallback(), new DeepLinkDispatcher.DeepLinkDispatcherCallback() {
                        @Override
                        public void onSuccess(String resultUrl) {
                            DialogHelper.getInstance().hideLoadingIfActive(WebViewActivity.this);
                            // With the splash route, the resolved link goes back to the caller
                            // under "deeplink" and this activity closes; otherwise MainActivity
                            // opens with the link as its data and this activity stays underneath.
                            if (DeepLinkDispatcher.shouldHandle(resultUrl)) {
                                if (screenType != null && screenType == ScreenRoute.SPLASH_SCREEN) {
                                    Intent extra = new Intent();
                                    extra.putExtra("deeplink", resultUrl);
                                    setResult(RESULT_OK, extra);
                                    finish();
                                } else {
                                    Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                                    intent.setData(Uri.parse(resultUrl));
                                    startActivity(intent);
                                }
                            } else {
                                // A result containing "cms" is turned into a page URL built from
                                // format_cms_url, the server URL in AppPrefs and the parameter
                                // taken from resultUrl. Any other result reloads the normalized
                                // original link, not resultUrl.
                                if (resultUrl.contains("cms")) {
                                    final String formattedWebViewUrl = String.format(getString(R.string.format_cms_url), AppPrefs.getInstance().getServerUrl(), DeepLinkDispatcher.extractParam(resultUrl));
                                    view.loadUrl(formattedWebViewUrl);
                                } else {
                                    view.loadUrl(DeepLinkDispatcher.normalizeUrl(url));
                                }
                            }
                        }

                        @Override
                        public void onFailure(String resultUrl) {
                            // If resolution fails, the normalized original link is loaded in the
                            // WebView.
                            view.loadUrl(DeepLinkDispatcher.normalizeUrl(url));
                            DialogHelper.getInstance().hideLoadingIfActive(WebViewActivity.this);
                        }
                    });
                } else {
                    // Records whether this link was the switcher path, so that the next app-host
                    // link skips dispatch.
                    fullUrl = !url.contains("switcher/switch");
                    view.loadUrl(DeepLinkDispatcher.normalizeUrl(url));
                }
                // Returning true means the WebView never navigates by itself: each link is either
                // handed off or loaded again through loadUrl.
                LogUtil.logInfo("Started url: " + url);
                loading = true;
                return true;
            }
        });

        // Cookies are reset and the fixed cookies set for two hosts before the first load, so the
        // first request already carries them.
        CookieManager cookieManager = CookieManager.getInstance();
        removeCookies(cookieManager);

        cookieManager.setCookie("http://shop.example", "popup_mobile_app=1");
        cookieManager.setCookie("http://shop.example", "smartbanner-closed=true");
        cookieManager.setCookie("http://mtest.shop.example", "popup_mobile_app=1");
        cookieManager.setCookie("http://mtest.shop.example", "smartbanner-closed=true");

        // Clearing cache and history makes the first loaded page the oldest back entry.
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(DeepLinkDispatcher.normalizeUrl(url));
    }
    private static void logCookieRemoved(Boolean value) {
        LogUtil.logInfo("Cookie removed: " + value);
    }


    /**
     * One handler serves the back, forward and reload buttons; the binding class connects the ids
     * to it.
     */
    @OnClick
    protected void OnClick(View view) {
        switch (view.getId()) {
            case R.id.web_back:
                onBackPressed();
                break;
            case R.id.web_forward:
                webView.goForward();
                break;
            case R.id.web_reload:
                webView.reload();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 551 recreates the activity, which runs onCreate again and
        // reloads the start URL; other codes go to the base class.
        if (requestCode == 551) {
            recreate();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {

        // Back first steps through WebView history. Only when none is left does it end the
        // activity: splash returns RESULT_OK, and other routes return RESULT_CANCELED through the
        // default handling.
        if (webView.canGoForward()) {
            webForward.setVisibility(View.VISIBLE);
        } else {
            webForward.setVisibility(View.GONE);
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (screenType == ScreenRoute.SPLASH_SCREEN) {
                setResult(RESULT_OK);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                super.onBackPressed();
            }
        }
    }

    @OnClick
    protected void onClickCancel() {
        // The close button always returns RESULT_CANCELED, even on the splash route, unlike back
        // with empty history.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ButterKnife.bind(this);

        // Without a URL extra, the fixed default address is used and the case is logged.
        if (getIntent().getStringExtra("URL") != null) {
            url = getIntent().getStringExtra("URL");
        } else {
            url = "https://shop.example/";
            LogUtil.logMessage("WebViewActivity receiver null url");
        }
        screenName = getIntent().getStringExtra("key_intent_screen_name");
        screenType = (ScreenRoute) getIntent().getSerializableExtra("key_intent_screen_type");
        // A missing full_url extra counts as true, so dispatch is on by default.
        fullUrl = getIntent().getBooleanExtra("full_url", true);
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view is tracked on every resume, but only when a screen name was passed.
        if (screenName != null) {
            analyticsDelegate.get().trackScreenView(this, screenName, false);
        }
    }
}
