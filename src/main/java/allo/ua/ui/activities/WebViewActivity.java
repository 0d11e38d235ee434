/*
 * Shows a web page inside the app and routes every link the page follows. onCreate reads the start
 * URL, screen name, screen type and full_url flag from the launch intent. setupWebView then
 * configures the WebView, wipes cookies, cache and history, sets fixed cookies and loads the start
 * page. A custom WebViewClient decides each link: dial links open the dialer, tg: links go to an
 * external app, box links open BoxMainActivity, valid full URLs go through DeepLinkDispatcher, and
 * anything else loads directly. The screen type decides how closing, back and app deep links end
 * the activity: from the splash screen it returns a result instead of opening MainActivity.
 */
package allo.ua.ui.activities;

import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.R;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.sbox.activity.BoxMainActivity;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import screen.ScreenType;

import app.prefs.AppPrefs;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.progressBar) protected ProgressBar progressBar;
    @BindView(R.id.web_view) protected WebView webView;
    @BindView(R.id.cross_cancel) protected View crossCancel;
    /**
     * The forward arrow is shown only while the WebView has forward history. onPageFinished and
     * onBackPressed keep its visibility in step.
     */
    @BindView(R.id.webForward) protected ImageView webForward;

    /**
     * This is the start address. onCreate replaces a missing URL extra with the shop home page, so
     * this is never null once setup runs.
     */
    private String url;
    /**
     * This may be null when the intent carries no screen type. The activity then behaves as a
     * non-splash screen, and the cancel cross keeps its layout visibility.
     */
    private ScreenType screenType;
    private UrlVerifier urlVerifier = new UrlVerifier();
    /**
     * When true, valid links are resolved through DeepLinkDispatcher. The fallback branch sets it
     * to false after a switcher/switch link and back to true after any other direct load.
     */
    private boolean fullUrl = true;

    private String screenName;
    /**
     * This guards the progress bar, since onLoadResource shows the bar only while it is false.
     * onPageStarted clears it, and onPageFinished and shouldOverrideUrlLoading set it.
     */
    private boolean pageFinished;

    /**
     * Asks the package manager for the package's info. NameNotFoundException means the package is
     * not installed, so the result is false.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        ButterKnife.bind(this);

        // A missing URL extra falls back to the shop home page and is logged as a warning, so the
        // WebView never loads null.
        if (getIntent().getStringExtra("URL") != null) {
            url = getIntent().getStringExtra("URL");
        } else {
            url = "https://shop.example/";
            LogUtil.warn("WebViewActivity receiver null url");
        }

        screenName = getIntent().getStringExtra("key_intent_screen_name");
        screenType = (ScreenType) getIntent().getSerializableExtra("key_intent_screen_type");
        // Callers that omit full_url get true, so routing links through the dispatcher is on by
        // default.
        fullUrl = getIntent().getBooleanExtra("full_url", true);

        // This must follow ButterKnife.bind and the extra reads, because setupWebView uses the
        // bound views, screenType and url.
        setupWebView();
    }

    @OnClick(R.id.cross_cancel)
    protected void onClickCancel() {
        // A caller waiting on a result sees RESULT_CANCELED when the cross is tapped.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A screen view is tracked only when the intent named a screen, and it is tracked again on
        // every resume.
        if (screenName != null) {
            analyticsDelegate.get().trackScreenView(this, screenName, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 551 is the box screen started from shouldOverrideUrlLoading. When it returns,
        // recreate reruns onCreate with the same intent, so the WebView is rebuilt and the start
        // URL loads again.
        if (requestCode == 551) {
            recreate();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Drops session cookies, then all cookies. The full removal runs asynchronously and only
     * reports its outcome to logCookieRemoved.
     */
    private void clearCookies(CookieManager cookieManager) {
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookies(WebViewActivity::logCookieRemoved);
    }

    private static void logCookieRemoved(Boolean removed) {
        LogUtil.debug("Cookie removed: " + removed);
    }

    private void setupWebView() {
        // Only the splash screen shows the cancel cross, and every other type hides it. With no
        // type, the layout's visibility stands.
        if (screenType != null) {
            switch (screenType) {
                case SPLASH_SCREEN:
                    crossCancel.setVisibility(View.VISIBLE);
                    break;
                default:
                    crossCancel.setVisibility(View.GONE);
                    break;
            }
        }

        // Remote debugging of page content is enabled only when the application flags mark the
        // build as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Zoom gestures work, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);
                LogUtil.debug("Started url: " + url);
                // Each new navigation resets the flag, so resources loading for the new page show
                // the progress bar again.
                pageFinished = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing tel: opens the dialer with the number filled in, without
                // placing the call. The WebView does not load it.
                if (url.contains("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                } else if (url.startsWith("tg:")) {
                    if (!url.startsWith("tg://")) {
                        url = url.replace("tg:", "tg://");
                    }

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.debug("No app to open url: " + url);
                    }
                    return true;
                } else if (url.contains("https://services.shop.example/box/") || url.contains("https://services.mtest.shop.example/box/")) {
                    startActivityForResult(new Intent(getContext(), BoxMainActivity.class), 551);
                    return true;
                } else if (urlVerifier.isValidUrl(url) && fullUrl && !url.contains("switcher/switch")) {
                    DialogHelper.getInstance().showProgress(WebViewActivity.this);
                    // url is reassigned in the tg: branch, so it is not effectively final, and the
                    // callbacks need this copy.
                    String originalUrl = url;
                    DeepLinkDispatcher.dispatch(new UrlVerifier().prepareUrl(url), getResponseCallback(),
                            new DeepLinkDispatcher.DeepLinkDispatcherCallback() {
                                @Override
                                public void onSuccess(String deepLinkUrl) {
                                    DialogHelper.getInstance().hideProgress(WebViewActivity.this);
                                    // From the splash screen, an app deep link goes back to the
                                    // caller as the deeplink extra with RESULT_OK, and this
                                    // activity finishes. From any other screen it opens
                                    // MainActivity and leaves this activity on the stack.
                                    if (DeepLinkDispatcher.isAppDeepLink(deepLinkUrl)) {
                                        if (screenType != null && screenType == ScreenType.SPLASH_SCREEN) {
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("deeplink", deepLinkUrl);
                                            setResult(RESULT_OK, returnIntent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                                            intent.setData(Uri.parse(deepLinkUrl));
                                            startActivity(intent);
                                        }
                                    } else {
                                        // A non-app result containing cms becomes a page path on
                                        // the configured server, using the rout_url format. Any
                                        // other result reloads the original link through buildUrl
                                        // rather than the resolved one.
                                        if (deepLinkUrl.contains("cms")) {
                                            String cmdPage = DeepLinkDispatcher.getCmsPath(deepLinkUrl);
                                            view.loadUrl(String.format(getString(R.string.rout_url), AppPrefs.getInstance().getServerUrl(), cmdPage));
                                        } else {
                                            view.loadUrl(DeepLinkDispatcher.buildUrl(originalUrl));
                                        }
                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    // On a dispatcher error the original link still loads, and the
                                    // progress dialog is dismissed.
                                    view.loadUrl(DeepLinkDispatcher.buildUrl(originalUrl));
                                    DialogHelper.getInstance().hideProgress(WebViewActivity.this);
                                }
                            });
                } else {
                    // Direct loads land here. A switcher/switch link turns fullUrl off, so
                    // following links skip the dispatcher until a non-switcher link loads.
                    fullUrl = !url.contains("switcher/switch");
                    view.loadUrl(DeepLinkDispatcher.buildUrl(url));
                }

                LogUtil.debug("Started url: " + url);
                // The method returns true on every path, so the WebView never navigates by itself.
                // Pages load only through the explicit loadUrl calls.
                pageFinished = true;
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // The try block means a failure while hiding the bar is logged instead of
                    // escaping the WebView callback.
                    pageFinished = true;
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogUtil.logException("WebViewActivity.class", "onPageFinished", e);
                }

                if (webView.canGoForward()) {
                    webForward.setVisibility(View.VISIBLE);
                } else {
                    webForward.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // The bar is shown on resource loads only until the current page is marked
                // finished.
                if (!pageFinished) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

        });

        // All cookies are cleared, then the same two fixed cookies are set for both the production
        // and test hosts before the first load.
        CookieManager cookieManager = CookieManager.getInstance();
        clearCookies(cookieManager);
        cookieManager.setCookie("http://shop.example", "popup_mobile_app=1");
        cookieManager.setCookie("http://shop.example", "smartbanner-closed=true");
        cookieManager.setCookie("http://mtest.shop.example", "popup_mobile_app=1");
        cookieManager.setCookie("http://mtest.shop.example", "smartbanner-closed=true");

        // Cache and history are wiped, so each opening starts fresh and back cannot reach pages
        // from an earlier session.
        webView.clearCache(true);
        webView.clearHistory();

        // The first load goes through buildUrl, like every later direct load.
        webView.loadUrl(DeepLinkDispatcher.buildUrl(url));
    }

    @OnClick({R.id.webForward, R.id.webBack, R.id.webUpdate})
    protected void OnClick(View view) {
        switch (view.getId()) {
            case R.id.webForward:
                webView.goForward();
                break;
            case R.id.webBack:
                // The on-screen back button reuses onBackPressed, so it follows the same
                // history-then-exit rules as the system back key.
                onBackPressed();
                break;
            case R.id.webUpdate:
                webView.reload();
                break;
            default:
                //do nothing
        }
    }

    @Override
    public void onBackPressed() {
        // Forward visibility is refreshed from the history as it stands before this back step is
        // taken.
        if (webView.canGoForward()) {
            webForward.setVisibility(View.VISIBLE);
        } else {
            webForward.setVisibility(View.GONE);
        }

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history left, the splash screen gets RESULT_OK, which its result handler
            // treats as a signal to continue launching. Every other caller gets RESULT_CANCELED.
            if (screenType == ScreenType.SPLASH_SCREEN) {
                setResult(RESULT_OK);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                super.onBackPressed();
            }
        }
    }
}
