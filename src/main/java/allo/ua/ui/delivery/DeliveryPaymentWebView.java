/*
 * Shows a server page in a WebView, choosing between two pages by the type argument. newInstance
 * stores type in the arguments, onCreate reads it back, and onCreateView binds the WebView,
 * configures it and loads the URL from getPageUrl. setupWebView clears cookies, cache and history,
 * then sets fixed cookies on two hosts before the load. The WebViewClient shows progress while
 * pages load and hands tel: links to the dialer. Every other link goes through DeepLinkDispatcher,
 * whose callback picks between the main activity, a CMS page, a document viewer and the plain URL.
 */
package allo.ua.ui.delivery;

import app.ui.cart.BaseCartFragment;
import app.prefs.AppPrefs;

import allo.ua.R;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.DeepLinkDispatcher;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.UrlVerifier;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DeliveryPaymentWebView extends BaseCartFragment {
    //region Views
    @BindView(R.id.deliveryWebView)
    protected WebView webView;
    //endregion

    private int type;

    /**
     * Removes session cookies and then all cookies. removeAllCookies reports its outcome through
     * the callback, which only logs it.
     */
    private void clearCookies(CookieManager cookieManager) {
        cookieManager.removeSessionCookie();

        ValueCallback<Boolean>
                cookieCallback             = DeliveryPaymentWebView::logCookieRemoval;
        cookieManager.removeAllCookies(cookieCallback);
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Resetting DialogHelper when a page finishes pairs with the showProgress call in
                // onPageStarted.
                DialogHelper.getInstance().reset();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DialogHelper.getInstance().showProgress(getContext());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // contains matches tel: anywhere in the URL, not only as a prefix. Matching links
                // open the dialer and are never loaded in the WebView.
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    // Progress is shown before dispatch; both callbacks below hide it with
                    // hideLoadingIfActive.
                    DialogHelper.getInstance().showProgress(getContext());
                    String normalizeUrlWithoutContext = new UrlVerifier().normalizeUrlWithoutContext(url);
                    DeepLinkDispatcher.dispatch(
                            normalizeUrlWithoutContext,
                            getResponseCallback(),
                            new DeepLinkDispatcher.DeepLinkDispatcherCallback() {
                                @Override
                                public void onSuccess(String mUrl) {
                                    DialogHelper.getInstance().hideLoadingIfActive(getContext());
                                    // Branch order matters: a URL the dispatcher claims goes to
                                    // MainActivity even if it also contains cms or .pdf.
                                    if (DeepLinkDispatcher.shouldHandle(mUrl)) {
                                        Intent intent = new Intent(getActivity(), MainActivity.class);
                                        intent.setData(Uri.parse(mUrl));
                                        startActivity(intent);
                                    } else if (mUrl.contains("cms")) {
                                        // url_cms_page is formatted with the server URL and the
                                        // parameter that extractParam takes from mUrl.
                                        view.loadUrl(String.format(getString(R.string.url_cms_page), AppPrefs.getInstance().getServerUrl(), DeepLinkDispatcher.extractParam(mUrl)));
                                    } else if (mUrl.contains(".doc") || mUrl.contains(".pdf")) {
                                        // The viewer link is built from the original url rather
                                        // than mUrl, and it opens outside the WebView as
                                        // text/html.
                                        String googleDocLink =
                                                DeepLinkDispatcher.toGoogleDocsViewer(url);
                                        Uri docLink = Uri.parse(googleDocLink);
                                        Intent docIntent = new Intent(Intent.ACTION_VIEW);
                                        docIntent.setDataAndType(docLink, "text/html");
                                        startActivity(docIntent);
                                    } else {
                                        view.loadUrl(DeepLinkDispatcher.normalizeUrl(url));
                                    }
                                }

                                @Override
                                public void onFailure(String mUrl) {
                                    // On failure the original link is still loaded in the WebView,
                                    // so navigation goes ahead without dispatcher handling.
                                    view.loadUrl(DeepLinkDispatcher.normalizeUrl(url));
                                    DialogHelper.getInstance().hideLoadingIfActive(getContext());
                                }
                            }
                    );
                }
                // Returning true for every non-tel URL stops the WebView from loading it itself.
                // Pages load only through the explicit loadUrl calls above.
                return true;
            }
        };
    }

    private String getTitleText() {
        // Only type 1 selects the media_partner title. Any other value, including the default 0,
        // gives delivery_title; for example, newInstance(2) shows the delivery title.
        return type != 1 ? getString(R.string.delivery_title) : getString(R.string.media_partner);
    }

    private String getPageUrl() {
        // getString fills the chosen URL template with the server URL before normalizeUrl is
        // applied.
        return DeepLinkDispatcher.normalizeUrl(
                getString(type != 1
                        ? R.string.url_delivery
                        : R.string.url_insmtentofp, AppPrefs.getInstance().getServerUrl())
        );
    }

    private static void logCookieRemoval(Boolean value) {
        Log.d("####", "Cookie removed: " + value);
    }

    public static DeliveryPaymentWebView newInstance(int type) {
        DeliveryPaymentWebView fragment = new DeliveryPaymentWebView();
        Bundle body = new Bundle();
        // This key must match the one onCreate reads.
        body.putInt("key_type", type);
        fragment.setArguments(body);
        return fragment;
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded pages. Overview mode with a wide
        // viewport fits the page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        CookieManager cookieManager = CookieManager.getInstance();
        clearCookies(cookieManager);
        cookieManager.setCookie("http://shop.example", "popup_mobile_app=1");
        cookieManager.setCookie("http://shop.example", "smartbanner-closed=true");
        cookieManager.setCookie("http://mtest.shop.example", "popup_mobile_app=1");
        cookieManager.setCookie("http://mtest.shop.example", "smartbanner-closed=true");
        // Cache and history are cleared every time the view is created, so back navigation in the
        // WebView cannot reach pages from an earlier view.
        webView.clearCache(true);
        webView.clearHistory();
        webView.setWebViewClient(createWebViewClient());
    }

    @Override
    public void refreshIfPending() {
        super.refreshIfPending();
        ToolbarController mTlcInterface = getToolbarManager();
        if (mTlcInterface != null) {
            mTlcInterface
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getTitleText());
        }
    }

    @Override
    public String getLogTag() {
        return "DeliveryPaymentWebView";
    }

    @Override
    protected String getScreenName() {
        // Only type 0 reports the delivery name; every other value reports the warranty name.
        return type == 0 ? "Deliver and payment" : "Warranty and returns";
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Missing arguments, or a missing key, fall back to type 0.
        type = getArguments() != null ? getArguments().getInt("key_type", 0) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eshop_delivery_payment_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupWebView();
        // The first load starts only after setupWebView has installed the client, so that client
        // also receives this page's callbacks.
        webView.loadUrl(getPageUrl());
        return view;
    }
}
