/*
 * Shows a web page, with the URL passed in the fragment's arguments, in a WebView with JavaScript
 * and DOM storage on. The WebView sits in a FrameLayout, so the page's fullscreen view can be laid
 * over it and taken away again. The listener lives only in a field, set by a chained call after
 * newInstance, so it is not part of the saved arguments.
 */
package app.threeview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The 3D (360°) view of a product: the page at the given URL in a WebView. When the page puts its
 * viewer into full screen, the listener is told, and again when it leaves full screen.
 */
class ThreeViewFragment : Fragment() {

    interface FullscreenListener {
        fun enterFullscreen()
        fun exitFullscreen()
    }

    private var fullscreenListener: FullscreenListener? = null

    /**
     * Returns the same fragment, so a caller can write newInstance(url).setFullscreenListener(l).
     */
    fun setFullscreenListener(listener: FullscreenListener?): ThreeViewFragment = apply {
        fullscreenListener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val webView = WebView(inflater.context)
        root.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps page navigation inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            private var customView: View? = null

            // The fullscreen view is added last, so it fills root and covers the WebView.
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                customView = view
                root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                fullscreenListener?.enterFullscreen()
            }

            override fun onHideCustomView() {
                // let skips the removal if no view was shown first, and the listener is still
                // told.
                customView?.let { root.removeView(it) }
                customView = null
                fullscreenListener?.exitFullscreen()
            }
        }
        // newInstance always sets arguments, so requireArguments finds them; orEmpty replaces a
        // missing URL value before loading.
        webView.loadUrl(requireArguments().getString(URL).orEmpty())
        return root
    }

    companion object {
        private const val URL = "three_view_url"

        @JvmStatic
        fun newInstance(url: String?): ThreeViewFragment = ThreeViewFragment().apply {
            arguments = Bundle().apply { putString(URL, url) }
        }
    }
}
