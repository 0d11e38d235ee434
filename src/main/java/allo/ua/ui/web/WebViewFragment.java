/*
 * Shows a web page inside the app, routes the links it opens to other apps or into the app, and
 * sets the toolbar for each screen type. The static factories put the URL and options into an
 * arguments Bundle. onCreateView reads them into fields and then calls setupWebView, which
 * configures the WebView and its client, resets cookies, cache and history, and starts the first
 * load. The client callbacks share the pageLoaded and fullUrl fields with the fragment, so how a
 * link is handled depends on earlier links. refreshIfPending builds the toolbar from screenType,
 * url and toolbarTitle as onCreateView left them.
 */
package allo.ua.ui.web;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.DeepLinkDispatcher;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.UrlVerifier;
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement;
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarState;
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarState;
import allo.ua.utils.toolbar.ToolbarController;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callbacks.WebCloseListener;
import app.prefs.AppPrefs;
import badges.ScreenRoute;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.List;

public class WebViewFragment extends BaseCartFragment {
    /**
     * Completion callback for removeAllCookies; value is the Boolean the CookieManager passes
     * back, telling whether any cookies were removed.
     */
    private static void logCookieRemoved(Boolean value) {
        LogUtil.logInfo("Cookie removed: " + value);
    }

    /**
     * Set true when a page finishes or when shouldOverrideUrlLoading has handled a link, and set
     * false again by onPageStarted; while it is false, each resource load shows the progress bar.
     */
    private boolean pageLoaded;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.webview)
    protected WebView webView;
    @BindView(R.id.action_button)
    protected TextView actionbutton;
    /**
     * Start URL from the "URL" argument, with a default when the key is null; setupWebView
     * rewrites it for pdf links and refreshIfPending defaults it when it is still null.
     */
    private String url;
    private UrlVerifier urlVerifier = new UrlVerifier();
    private String screenName;
    private String toolbarTitle;
    private ScreenRoute screenType;
    /**
     * When true, links to the app's host go through DeepLinkDispatcher. A link loaded directly
     * that contains "switcher/switch" sets it false, so later app-host links load in the WebView.
     * Any other directly loaded link sets it back to true.
     */
    private boolean fullUrl = true;
    private Runnable actionButtonCallback = null;
    /**
     * Held weakly so the fragment does not keep the listener alive; onDestroy notifies it and then
     * clears the reference.
     */
    private WeakReference<WebCloseListener> closeListener = new WeakReference<>(null);

    /**
     * Returns true when at least one activity resolves ACTION_VIEW for uri, and the caller then
     * starts that intent itself. When none resolves, it opens a chooser for the fragment's url
     * field, not for uri, and returns false. With no context or no PackageManager it starts
     * nothing and returns false.
     */
    private boolean handleExternalUrl(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        if (getContext() != null) {
            PackageManager pm = getContext().getPackageManager();
            if (pm == null)
                return false;
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean isIntentSafe = activities.size() == 0;
            if (isIntentSafe) {
                Intent infoIntent = intent.setData(Uri.parse(url));
                getContext().startActivity(
                        Intent.createChooser(infoIntent, getContext().getString(R.string.choose_app_for_action)));
                // Intent is not handled
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The session cookies are removed first; removeAllCookies then clears the rest asynchronously
     * and reports the result through logCookieRemoved.
     */
    private void clearCookies(final CookieManager cookieManager) {
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookies(value -> logCookieRemoved(value));
    }

    /**
     * Every factory goes through this method so that its options travel as fragment arguments;
     * onCreateView reads them back under the same keys.
     */
    private static WebViewFragment createWithArguments(Bundle arguments) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setupWebView() {
        if (screenType != null) {
            switch (screenType) {
                case THANKS_FOR_DONATION:
                case WITHOUT_NAVBAR:
                case ABOUT_STORE:
                case ALLO_CYRATEC_WEB_VIEW:
                case ALLO_CYRATEC_WEB_VIEW_NEED_LOGIN:
                default:
                    break;
            }
        }
        // Debugging of WebView contents follows the app's debuggable flag and is off when there is
        // no context; the call is static, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(getContext() != null
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // JavaScript and DOM storage are on for loaded pages; pinch zoom works, but the on-screen
        // zoom buttons stay hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // Resources keep loading through the whole page, so the bar shows only until
                // onPageFinished sets pageLoaded.
                if (!pageLoaded) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Any exception from the progress bar update is logged and swallowed here instead
                // of leaving the callback.
                try {
                    pageLoaded = true;
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogUtil.logMessageWithTagAndThrowable("WebViewActivity.class", "onPageFinished", e);
                }
                webView.canGoForward();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.logInfo("Started url: " + url);
                // A new page has started, so the resource loads that follow show the progress bar
                // again.
                pageLoaded = false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(
                          final WebView view,
                          final WebResourceRequest request
            ) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Uses contains, not startsWith, so "tel:" anywhere in the URL opens the dialer
                // through ACTION_DIAL, which needs no call permission.
                if (url.contains("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                if (url.startsWith("tg:")) {
                    if (!url.startsWith("tg://")) {
                        url = url.replace("tg:", "tg://");
                    }
                    // The intent starts only when some app resolves the link; otherwise
                    // handleExternalUrl has already opened its chooser or done nothing, and the
                    // link still counts as handled.
                    if (handleExternalUrl(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                }
                // Same rewrite and launch rule as for tg: links, applied to viber: links.
                if (url.startsWith("viber:")) {
                    if (!url.startsWith("viber://")) {
                        url = url.replace("viber:", "viber://");
                    }
                    if (handleExternalUrl(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                }
                // Links on this host open outside the WebView after normalizeUrl.
                if (url.contains("instagram.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(DeepLinkDispatcher.normalizeUrl(url)));
                    startActivity(intent);
                    return true;
                }
                if (url.contains("play.google.com")) {
                    // A Play link also closes this screen before the external view starts.
                    dispatchBackPress();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(DeepLinkDispatcher.normalizeUrl(url)));
                    startActivity(intent);
                    return true;
                }
                // App-host links go to DeepLinkDispatcher unless fullUrl is off or the link
                // contains "switcher/switch"; those links, and every other URL, fall to the else
                // branch.
                if (urlVerifier.isAppHost(url) && fullUrl && !url.contains("switcher/switch")) {
                    // Without an activity there is nowhere to show the progress dialog, so the
                    // link is dropped and still counts as handled.
                    if (getActivity() == null) return true;
                    DialogHelper.getInstance().showProgress(getActivity());
                    // url is reassigned earlier in this method, so it is not effectively final and
                    // the callback cannot capture it; param holds the clicked link instead.
                    final String param = url;
                    // The URL is normalised by a new UrlVerifier, not by the field. The dispatcher
                    // answers through onSuccess or onFailure, and both hide the progress dialog.
                    DeepLinkDispatcher.dispatch((new UrlVerifier()).normalizeUrlWithoutContext(url), getResponseCallback(), new DeepLinkDispatcher.DeepLinkDispatcherCallback() {
                        @Override
                        public void onSuccess(String pagePath) {
                            DialogHelper.getInstance().hideLoadingIfActive(getActivity());
                            // The screen was left before the answer came: nothing to open it in.
                            if (getActivity() == null) return;
                            // Paths the dispatcher can handle leave the WebView. For the splash
                            // screen the path goes back to its activity as the "deeplink" result
                            // and the activity finishes. Every other type closes this screen and
                            // opens MainActivity with the path as its data. Paths the dispatcher
                            // can't handle stay in the WebView: cms paths, then document paths,
                            // then everything else.
                            if (DeepLinkDispatcher.shouldHandle(pagePath)) {
                                if (screenType != null && screenType == ScreenRoute.SPLASH_SCREEN && getActivity() != null) {
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("deeplink", pagePath);
                                    getActivity().setResult(Activity.RESULT_OK, resultIntent);
                                    getActivity().finish();
                                } else if (screenType != null && screenType == ScreenRoute.THANKS_FOR_DONATION) {
                                    dispatchBackPress();
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    intent.setData(Uri.parse(pagePath));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    intent.setData(Uri.parse(pagePath));
                                    dispatchBackPress();
                                    startActivity(intent);
                                }
                            } else if (pagePath.contains("cms")) {
                                // termsofuse_format is filled with the stored server URL and the
                                // parameter that extractParam takes from pagePath.
                                view.loadUrl(DeepLinkDispatcher.normalizeUrl(String.format(getString(R.string.termsofuse_format), AppPrefs
                                        .getInstance().getServerUrl(), DeepLinkDispatcher.extractParam(pagePath))));
                            } else if (pagePath.contains(".pdf") || pagePath.contains(".doc")) {
                                // Converts param, the clicked link, not the dispatcher's pagePath.
                                view.loadUrl(DeepLinkDispatcher.toGoogleDocsViewer(param));
                            } else {
                                view.loadUrl(DeepLinkDispatcher.normalizeUrl(param));
                            }
                        }

                        @Override
                        public void onFailure(String reason) {
                            // On failure the clicked link loads in the WebView as if it had never
                            // been dispatched.
                            view.loadUrl(DeepLinkDispatcher.normalizeUrl(param));
                            DialogHelper.getInstance().hideLoadingIfActive(getActivity());
                        }
                    });
                } else {
                    fullUrl = !url.contains("switcher/switch");
                    view.loadUrl(DeepLinkDispatcher.normalizeUrl(url));
                }
                LogUtil.logInfo("Started url: " + url);
                // Set right after a load is requested; onPageStarted for that load sets it false
                // again.
                pageLoaded = true;
                return true;
            }
        });
        // Existing cookies are wiped on every setup before the site cookies are set, so no earlier
        // session carries into this screen.
        final CookieManager cm = CookieManager.getInstance();
        clearCookies(cm);
        // Suppress the site's app popup and smart banner inside the app
        cm.setCookie("http://shop.example", "popup_mobile_app=1");
        cm.setCookie("http://shop.example", "smartbanner-closed=true");
        cm.setCookie("http://mtest.shop.example", "popup_mobile_app=1");
        cm.setCookie("http://mtest.shop.example", "smartbanner-closed=true");
        // Cache and back history are cleared, so the first load starts fresh and canGoBack is
        // false on it.
        webView.clearCache(true);
        webView.clearHistory();
        // Uses contains, not endsWith, so a URL with "pdf" anywhere, such as a path
        // /docs/pdf-guide, is sent through toGoogleDocsViewer.
        if (url.contains("pdf")) {
            url = DeepLinkDispatcher.toGoogleDocsViewer(url);
        }
        webView.loadUrl(DeepLinkDispatcher.normalizeUrl(url));
    }

    /**
     * Each factory stores only its own keys. onCreateView then reads missing strings and the
     * screen type as null and full_url as true.
     */
    public static WebViewFragment newInstanceWithUrl(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("URL", url);
        return createWithArguments(arguments);
    }

    /**
     * The screen name is stored with putSerializable but read back with getString; this works
     * because a String is Serializable and both calls use the same key.
     */
    public static WebViewFragment newInstanceWithScreenName(String url, String screenName) {
        Bundle arguments = new Bundle();
        arguments.putString("URL", url);
        arguments.putSerializable("key_intent_screen_name", screenName);
        return createWithArguments(arguments);
    }

    public static WebViewFragment newInstanceWithToolbarTitle(String url, String screenName, String toolbarTitle) {
        Bundle arguments = new Bundle();
        arguments.putString("URL", url);
        arguments.putSerializable("key_intent_screen_name", screenName);
        arguments.putSerializable("key_intent_screen_name_toolbar", toolbarTitle);
        return createWithArguments(arguments);
    }

    public static WebViewFragment newInstanceWithScreenType(String url, ScreenRoute screenType) {
        Bundle arguments = new Bundle();
        arguments.putString("URL", url);
        arguments.putSerializable("key_intent_screen_type", screenType);
        return createWithArguments(arguments);
    }

    public static WebViewFragment newInstanceWithFullUrl(String url, boolean fullUrl) {
        Bundle arguments = new Bundle();
        arguments.putString("URL", url);
        arguments.putBoolean("full_url", fullUrl);
        return createWithArguments(arguments);
    }

    public void setCloseListener(WebCloseListener closeListener) {
        this.closeListener = new WeakReference<>(closeListener);
    }

    /**
     * Does nothing without a ToolbarController. With a screenType, the donation and navbar-less
     * types show a back button with the title element in GONE_STATE, while ABOUT_STORE keeps it
     * visible. A type with no case, such as SPLASH_SCREEN, passes nulls and an empty title.
     * Without a type, the title is toolbarTitle, or the promotions string for URLs containing
     * "/promo/", or else an empty string.
     */
    @Override
    public void refreshIfPending() {
        ToolbarController toolbarController = getToolbarManager();
        if (toolbarController != null) {
            if (screenType != null) {
                ToolbarState menuState = null;
                ToolbarElement toolbarElement = null;
                ToolbarState toolbarState = null;
                String title = "";
                switch (screenType) {
                    case ALLO_CYRATEC_WEB_VIEW_NEED_LOGIN:
                        menuState = ToolbarState.BACK_STATE;
                        toolbarElement = ToolbarElement.TITLE_TOOLBAR;
                        toolbarState = ToolbarState.GONE_STATE;
                        title = getString(R.string.title_donate);
                        // Only this type wires the action button. ALLO_CYRATEC_WEB_VIEW hides it,
                        // and the other types leave it as the layout sets it.
                        actionbutton.setOnClickListener(this::onActionButtonClick);
                        actionbutton.setVisibility(View.VISIBLE);
                        break;
                    case ALLO_CYRATEC_WEB_VIEW:
                        menuState = ToolbarState.BACK_STATE;
                        toolbarElement = ToolbarElement.TITLE_TOOLBAR;
                        toolbarState = ToolbarState.GONE_STATE;
                        title = getString(R.string.title_donate);
                        actionbutton.setVisibility(View.GONE);
                        break;
                    case THANKS_FOR_DONATION:
                        menuState = ToolbarState.BACK_STATE;
                        toolbarElement = ToolbarElement.TITLE_TOOLBAR;
                        toolbarState = ToolbarState.GONE_STATE;
                        title = getString(R.string.thanks_for_donating);
                        break;
                    case WITHOUT_NAVBAR:
                        menuState = ToolbarState.BACK_STATE;
                        toolbarElement = ToolbarElement.TITLE_TOOLBAR;
                        toolbarState = ToolbarState.GONE_STATE;
                        title = "";
                        break;
                    case ABOUT_STORE:
                        menuState = ToolbarState.BACK_STATE;
                        toolbarElement = ToolbarElement.TITLE_TOOLBAR;
                        toolbarState = ToolbarState.VISIBLE_STATE;
                        title = getString(R.string.doorstep_delivery);
                        break;
                }
                toolbarController
                        .setMenuCallback(menuState)
                        .setPrimaryAction(toolbarElement, toolbarState, title);
            } else {
                // url is still null here when onCreateView returned before reading arguments, for
                // example when the fragment was created without any.
                if (url == null) {
                    url = "https://shop.example/";
                }
                if (toolbarTitle == null && url.contains("/promo/")) {
                    toolbarTitle = getString(R.string.promotions);
                } else if (toolbarTitle == null) {
                    toolbarTitle = "";
                }
                toolbarController
                        .setMenuCallback(ToolbarState.BACK_STATE)
                        .setTitleText(ToolbarElement.TITLE_TOOLBAR, toolbarTitle);
            }
        }
    }

    @Override
    public String getLogTag() {
        return "WebViewFragment";
    }

    /**
     * The webView field is null until ButterKnife binds it in onCreateView.
     */
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, root);
        // Without arguments the fields keep their defaults and setupWebView never runs, so the
        // WebView loads nothing.
        if (getArguments() == null) return root;
        if (getArguments().getString("URL") != null) {
            url = getArguments().getString("URL");
        } else {
            url = "https://shop.example/";
            LogUtil.logMessage("WebViewActivity receiver null url");
        }
        screenName = getArguments().getString("key_intent_screen_name");
        toolbarTitle = getArguments().getString("key_intent_screen_name_toolbar");
        screenType = (ScreenRoute) getArguments().getSerializable("key_intent_screen_type");
        // Defaults to true when the key is absent, which matches the field's initial value.
        fullUrl = getArguments().getBoolean("full_url", true);
        // Must come after all fields are read, because the client and the first load use url,
        // screenType and fullUrl.
        setupWebView();
        return root;
    }

    @Override
    public void onDestroy() {
        // The listener is told when the fragment is destroyed, not when its view is; the reference
        // is dropped afterwards.
        if (closeListener.get() != null) {
            closeListener.get().onWebClose();
        }
        closeListener.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (screenName != null) {
            // Runs on every resume, so each return to this screen records another view.
            analyticsTracker.get().trackScreenView(getActivity(), screenName, false);
        }
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void setActionButtonCallback(Runnable actionButtonCallback) {
        this.actionButtonCallback = actionButtonCallback;
    }

    /**
     * Closes this screen first, then runs the callback given to setActionButtonCallback, if one is
     * set.
     */
    private void onActionButtonClick(View v) {
        dispatchBackPress();
        if (actionButtonCallback != null) {
            actionButtonCallback.run();
        }
    }
}
