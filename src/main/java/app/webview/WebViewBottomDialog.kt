/*
 * Shows a URL in a WebView inside a bottom sheet and routes each link the page follows. onCreate
 * reads the URL from the "URL" argument, onCreateView inflates the binding, and onViewCreated sets
 * up the WebView, cookies and rounded background before the first load. Scrolling the page drives
 * the close button and whether a drag keeps the sheet expanded. The sheet callback dismisses on
 * hide or on a hard downward swipe. Phone, tg:, viber: and instagram.com links leave the WebView,
 * app-host links pass through DeepLinkDispatcher, and everything else is loaded with an explicit
 * loadUrl.
 */
package app.webview

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.web.dialog.ObservableWebView
import allo.ua.utils.DeepLinkDispatcher
import allo.ua.utils.DialogHelper
import allo.ua.utils.LogUtil
import allo.ua.utils.UrlVerifier
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import badges.ScreenRoute
import app.ui.cart.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.WebDialogBinding
import extensions.dpToPx
import extensions.setVisibleOrGone
import app.prefs.AppPrefs
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.MaterialShapeDrawable

class WebViewBottomDialog : BaseBottomSheetFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. requireBinding and binding throw if used
     * outside that window, including from WebView callbacks that arrive after the view is gone.
     */
    private var _binding: WebDialogBinding? = null
    /**
     * False from onPageStarted until onPageFinished runs or until shouldOverrideUrlLoading handles
     * a link.
     */
    private var pageLoaded: Boolean = false
    private var url: String = ""
    private var screenType: ScreenRoute? = null
    private val urlVerifier: UrlVerifier = UrlVerifier()

    /**
     * Updated only in the fallback branch of shouldOverrideUrlLoading. A URL there containing
     * switcher/switch clears it, and any other URL there sets it again. While false, app-host
     * links also fall to that branch, so the first one without switcher/switch re-enables it.
     */
    private var deepLinkEnabled: Boolean = true

    companion object {
        private val TAG = WebViewBottomDialog::class.java.simpleName

        fun newInstance(url: String): WebViewBottomDialog {
            val fragment = WebViewBottomDialog()
            val bundle = Bundle().apply {
                // The key must match the one onCreate reads back.
                putString("URL", url)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    private fun checkExternalApp(url: String): Boolean {
        return resolveExternalIntent(url)
    }

    private val binding get() = requireBinding()

    override fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback = bottomSheetCallback

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {


        // slideOffset runs from -1 when hidden, through 0 when collapsed, to 1 when expanded.
        // Below -0.5 therefore means the sheet was dragged more than halfway from collapsed toward
        // hidden.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val behavior = BottomSheetBehavior.from(bottomSheet)

            // Закрываем диалог, если свайп вниз очень сильный
            if (behavior.state == BottomSheetBehavior.STATE_DRAGGING && slideOffset < -0.5f) {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                dismiss()
            }

            // Runs on every slide event, so the keyboard is hidden as soon as the sheet moves.
            updateSheetState()
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val behavior = BottomSheetBehavior.from(bottomSheet)

            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // isSheetExpandable follows setScrolled. While the page is scrolled away from the
                // top, a drag is turned back into the expanded state, so the sheet cannot be
                // pulled down until the content is back at the top.
                if (isSheetExpandable()) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Also reached after onSlide itself sets STATE_HIDDEN.
                dismiss()
            }
        }
    }
    private fun getScreenType(): ScreenRoute? {
        return screenType
    }

    private fun getUrlVerifier(): UrlVerifier {
        return urlVerifier
    }

    private fun isDeepLinkEnabled(): Boolean {
        return deepLinkEnabled
    }

    private fun updateSheetState() {
        hideKeyboard()
    }

    private fun isPageLoaded(): Boolean {
        return pageLoaded
    }

    private fun isSheetExpandable(): Boolean {
        return isExpandOnOpen()
    }

    private fun setPageLoaded(value: Boolean) {
        pageLoaded = value
    }

    private fun setScrolled(value: Boolean) {
        setExpandOnOpen(value)
    }

    private fun setDeepLinkEnabled(value: Boolean) {
        deepLinkEnabled = value
    }

    /**
     * Returns true only when at least one activity resolves an ACTION_VIEW intent for the given
     * URL with MATCH_DEFAULT_ONLY. Callers start the intent themselves only on true. On false the
     * chooser below has already been shown.
     */
    private fun resolveExternalIntent(url: String): Boolean {
        val launchIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }

        return run {
            val activity = context ?: return@run false
            val packageManager = requireActivity().packageManager ?: return@run false

            val matchingActivities = packageManager.queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)
            if (matchingActivities.size == 0) {
                // No app handles the link: offer the page itself in a chooser
                requireActivity().startActivity(
                    Intent.createChooser(
                        launchIntent.setData(Uri.parse(this@WebViewBottomDialog.url)),
                        requireActivity().getString(R.string.browser)
                    )
                )
                false
            } else {
                true
            }
        }
    }

    private fun clearCookies(cookieManager: CookieManager) {
        // Session cookies are dropped first, then all cookies. removeAllCookies reports its
        // outcome asynchronously to logCookieRemoval.
        cookieManager.removeSessionCookie()
        cookieManager.removeAllCookies(::logCookieRemoval)
    }

    private fun logCookieRemoval(wasRemoved: Boolean) {
        LogUtil.logInfo("Cookie removed: $wasRemoved")
    }
    private fun setupBackground() {
        // 14 dp converted to pixels and applied to the top two corners only; the bottom corners
        // keep the default square shape.
        val radius = 14.dpToPx().toFloat()

        val shapeAppearanceBuilder = ShapeAppearanceModel().toBuilder()
        // Corner family 0 is the rounded family in the Material shape library, and the lambda
        // supplies a fixed corner size.
        shapeAppearanceBuilder.setTopLeftCorner(0) { radius }
        shapeAppearanceBuilder.setTopRightCorner(0) { radius }
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceBuilder.build()).apply {
            setFillColor(
                ColorStateList.valueOf(
                    requireContext().resources.getColor(android.R.color.white)
                )
            )
        }
        requireBinding().cardView.background = shapeDrawable
        binding.cardView.invalidate()
    }

    private val WebDialogBinding.cardView get() = cardWebView
    private val WebDialogBinding.webView get() = web

    private fun requireBinding(): WebDialogBinding {
        return _binding!!
    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        requireBinding().divider.setOnClickListener{ view -> onCloseClicked(view) }

        // Remote debugging is turned on only when the app is built debuggable. The setting is
        // static, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        requireBinding().webView.settings.javaScriptEnabled = true
        requireBinding().webView.settings.domStorageEnabled = true
        requireBinding().webView.settings.builtInZoomControls = true
        requireBinding().webView.settings.displayZoomControls = false
        requireBinding().webView.setOnScrollChangedCallback(object : ObservableWebView.OnScrollChangedListener {
            private var previousScrollY = 0

            override fun onScrolled(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Example: scrolling down from 200 to 300 marks the sheet scrolled and hides the
                // close button. Scrolling back to 250 shows it again because 300 > 250, and
                // reaching 0 clears the scrolled flag.
                this@WebViewBottomDialog.setScrolled(scrollY != 0)
                binding.close.setVisibleOrGone(scrollY == 0 || previousScrollY > scrollY)
                previousScrollY = scrollY
            }

        })
        requireBinding().webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                isPageLoaded()
            }

            override fun onPageFinished(view: WebView, url: String) {
                try {
                    this@WebViewBottomDialog.setPageLoaded(true)
                } catch (e: Exception) {
                    LogUtil.logMessageWithTagAndThrowable(
                        "WebViewActivity.class",
                        "onPageFinished",
                        e
                    )
                }
            }

            override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(view, url, bitmap)
                LogUtil.logInfo("Started url: $url")
                this@WebViewBottomDialog.setPageLoaded(false)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                webResourceRequest: WebResourceRequest
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, webResourceRequest)
            }

            // Every branch returns true, so the WebView never navigates by itself. Each link ends
            // in an external intent, a deep-link dispatch or an explicit loadUrl.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                var intent: Intent
                // Any URL containing tel: opens the dialer with that URL.
                if (url.contains("tel:")) {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                    return true
                } else if (url.startsWith("tg:")) {
                    var telegramUrl = url
                    if (!url.startsWith("tg://")) {
                        telegramUrl = url.replace("tg:", "tg://")
                    }
                    // If no app handles the link, resolveExternalIntent has already offered a
                    // chooser for the dialog's own URL. The link is consumed either way.
                    if (checkExternalApp(telegramUrl)) {
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl))
                        startActivity(intent)
                    }
                    return true
                } else if (url.startsWith("viber:")) {
                    var viberUrl = url
                    if (!url.startsWith("viber://")) {
                        viberUrl = url.replace("viber:", "viber://")
                    }
                    if (checkExternalApp(viberUrl)) {
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(viberUrl))
                        startActivity(intent)
                    }
                    return true
                } else if (url.contains("instagram.com")) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(DeepLinkDispatcher.normalizeUrl(url))
                        )
                    )
                    return true
                } else {
                    // Dispatch is tried only for app-host URLs while deep links are enabled and
                    // the URL is not a switcher/switch link. The progress dialog shown here stays
                    // up until onSuccess or onFailure hides it.
                    if (this@WebViewBottomDialog.getUrlVerifier().isAppHost(url)
                        && this@WebViewBottomDialog.isDeepLinkEnabled()
                        && !url.contains("switcher/switch")
                    ) {
                        DialogHelper.getInstance().showProgress(this@WebViewBottomDialog.requireActivity())
                        DeepLinkDispatcher.dispatch(
                            UrlVerifier().normalizeUrlWithoutContext(url),
                            this@WebViewBottomDialog.responseCallback,
                            object : DeepLinkDispatcher.DeepLinkDispatcherCallback {
                                override fun onSuccess(deepLink: String) {
                                    DialogHelper.getInstance()
                                        .hideLoadingIfActive(this@WebViewBottomDialog.requireActivity())
                                    // A handled deep link leaves the WebView. For SPLASH_SCREEN
                                    // the host activity finishes with the link in the "deeplink"
                                    // result extra. Otherwise the sheet is dismissed and
                                    // MainActivity starts with the link as intent data.
                                    if (DeepLinkDispatcher.shouldHandle(deepLink)) {
                                        var intent: Intent
                                        if (this@WebViewBottomDialog.getScreenType() != null && this@WebViewBottomDialog.getScreenType() === ScreenRoute.SPLASH_SCREEN) {
                                            intent = Intent()
                                            intent.putExtra("deeplink", deepLink)
                                            this@WebViewBottomDialog.requireActivity()
                                                .setResult(Activity.RESULT_OK, intent)
                                            this@WebViewBottomDialog.requireActivity().finish()
                                        } else if (this@WebViewBottomDialog.getScreenType() != null && this@WebViewBottomDialog.getScreenType() === ScreenRoute.THANKS_FOR_DONATION) {
                                            dismissSheet()
                                            intent = Intent(
                                                this@WebViewBottomDialog.requireActivity(),
                                                MainActivity::class.java
                                            )
                                            intent.data = Uri.parse(deepLink)
                                            this@WebViewBottomDialog.startActivity(intent)
                                        } else {
                                            intent = Intent(
                                                this@WebViewBottomDialog.requireActivity(),
                                                MainActivity::class.java
                                            )
                                            intent.data = Uri.parse(deepLink)
                                            dismissSheet()
                                            this@WebViewBottomDialog.startActivity(intent)
                                        }
                                    } else if (deepLink.contains("cms")) {
                                        view.loadUrl(
                                            DeepLinkDispatcher.normalizeUrl(
                                                java.lang.String.format(
                                                    this@WebViewBottomDialog.getString(R.string.rout_url),
                                                    AppPrefs.getInstance().serverUrl,
                                                    DeepLinkDispatcher.extractParam(deepLink)
                                                )
                                            )
                                        )
                                    } else if (deepLink.contains(".pdf")) {
                                        view.loadUrl(DeepLinkDispatcher.toGoogleDocsViewer(url))
                                    } else {
                                        view.loadUrl(DeepLinkDispatcher.normalizeUrl(url))
                                    }
                                }

                                override fun onFailure(error: String) {
                                    // A failed dispatch falls back to loading the normalized
                                    // original URL.
                                    view.loadUrl(DeepLinkDispatcher.normalizeUrl(url))
                                    DialogHelper.getInstance()
                                        .hideLoadingIfActive(this@WebViewBottomDialog.requireActivity())
                                }
                            })
                    } else {
                        this@WebViewBottomDialog.setDeepLinkEnabled(!url.contains("switcher/switch"))
                        view.loadUrl(DeepLinkDispatcher.normalizeUrl(url))
                    }
                    LogUtil.logInfo("Started url: $url")
                    this@WebViewBottomDialog.setPageLoaded(true)
                    return true
                }
            }
        }
        var cookieManager = CookieManager.getInstance()
        // Cookies are cleared and the two presets are written for both hosts before the first
        // loadUrl below.
        clearCookies(cookieManager)
        cookieManager.setCookie("http://shop.example", "popup_mobile_app=1")
        cookieManager.setCookie("http://shop.example", "smartbanner-closed=true")
        cookieManager.setCookie("http://mtest.shop.example", "popup_mobile_app=1")
        cookieManager.setCookie("http://mtest.shop.example", "smartbanner-closed=true")
        // Cache and history are wiped, so each dialog starts from a fresh load of the normalized
        // URL.
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.loadUrl(DeepLinkDispatcher.normalizeUrl(url))
    }

    private fun onCloseClicked(view: View) {
        dismissSheet()
    }

    protected fun dismissSheet() {
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or null argument leaves url empty, and that empty string is what
            // setupWebView later loads.
            url = it.getString("URL") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists only from here until onDestroyView, so every setup step that touches
        // views runs from onViewCreated.
        _binding = WebDialogBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        setupBackground()
    }
}
