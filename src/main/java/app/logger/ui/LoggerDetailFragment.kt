/*
 * Shows one log text in a sheet. The title, text, URL and base URL arrive as string arguments and
 * are copied into fields in onCreate, then drawn once the view exists. The text is HTML-escaped
 * and rendered in a WebView with JSON highlighting themed for day or night. An "Error" title also
 * fills a plain error text view and hides the WebView. The binding lives only between onCreateView
 * and onDestroyView, and a theme change replaces this sheet with a new one built from the same
 * fields.
 */
package app.logger.ui

import allo.ua.R
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logger.databinding.LoggerDetailBinding

internal class LoggerDetailFragment : NightModeSheetFragment() {

    private var binding: LoggerDetailBinding? = null
    /**
     * Throws IllegalStateException when read outside the view's lifetime, so it must not be used
     * after onDestroyView.
     */
    private val requireBinding get() = checkNotNull(binding)

    private var title = ""
    private var url = ""
    private var baseUrl = ""
    private var text = ""

    override fun onDestroyView() {
        // Clearing the binding here is what the null check in onPageFinished relies on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBaseUrl()
        bindUrlButton()
        renderContent()
    }

    override fun onSetupComplete() {
        requireBinding.header.title.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or missing keys leave the fields as empty strings.
        arguments?.let {
            title = it.getString(ARG_TITLE) ?: ""
            text = it.getString(ARG_TEXT) ?: ""
            url = it.getString(ARG_URL) ?: ""
            baseUrl = it.getString(ARG_BASE_URL) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoggerDetailBinding.inflate(inflateWithNightTheme(inflater), container, false)
        return requireBinding.root
    }

    private fun showBaseUrl() {
        requireBinding.header.subtitle.text = baseUrl
    }

    private fun setupWebView() {
        val settings = requireBinding.webView.settings
        settings.javaScriptEnabled = true
        // Picks the highlight.js stylesheet name: night mode gives github-dark-dimmed.min, day
        // mode gives github.min.
        val backgroundColor =
            if (isNightMode()) "github-dark-dimmed.min" else "github.min"
        // htmlEncode escapes markup characters so the log text shows literally inside pre/code,
        // and the json class tells highlight.js which grammar to apply.
        val html = "<!DOCTYPE html><html><head><link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/11.5.1/styles/$backgroundColor.css\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/11.5.1/highlight.min.js\"></script><script>hljs.highlightAll();</script><style>pre { font-size: 14px; margin: 0; padding: 0; }</style></head><body><pre><code class=\"json\">${TextUtils.htmlEncode(text)}</code></pre></body></html>"
        requireBinding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        requireBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The page can finish loading after onDestroyView has cleared the binding, and
                // this return skips the styling in that case.
                if (binding == null) return
                // The body background is set after load to match the sheet: #141415 at night,
                // #efeff3 by day.
                val backgroundColor = if (isNightMode()) "#141415" else "#efeff3"
                val script = "document.body.style.backgroundColor = '$backgroundColor';"
                view.evaluateJavascript(script, null)
            }
        }
    }

    private fun renderContent() {
        // When the text contains the too-big pattern, that pattern is swapped for the too-big
        // response string before rendering, and the Error check is skipped.
        val pattern = getString(R.string.too_big_pattern)
        if (text.indexOf(pattern) != -1) {
            val newPattern = getString(R.string.too_big_response)
            text = text.replace(pattern, newPattern)
            setupWebView()
        } else {
            // An Error title shows the text in errorText and hides the WebView, and setupWebView
            // still runs afterwards in both branches.
            if (title == "Error") {
                requireBinding.errorText.text = text
                requireBinding.webView.visibility = View.GONE
                requireBinding.errorText.visibility = View.VISIBLE
            }
            setupWebView()
        }
    }

    private fun bindUrlButton() {
        requireBinding.urlButton.text = url
        requireBinding.urlButton.setOnClickListener {
            // Copies the button's current label, which was set from url.
            copyToClipboard("URL", requireBinding.urlButton.text.toString())
        }
    }

    override fun onThemeChanged() {
        // Passes the current text, which may already hold the replacement made in renderContent.
        val bottomSheetFragment =
            newInstance(title, text, url, baseUrl)
        bottomSheetFragment.show(
            requireActivity().supportFragmentManager,
            TAG
        )
        dismiss()
    }

    companion object {

        private val TAG = LoggerDetailFragment::class.java.simpleName
        /**
         * Lets other sheets show themselves under this fragment's tag.
         */
        val logTag get() = TAG

        private const val ARG_TITLE = "arg_title"
        private const val ARG_TEXT = "arg_text"
        private const val ARG_URL = "arg_url"
        private const val ARG_BASE_URL = "arg_base_url"

        fun newInstance(
            title: String,
            description: String,
            url: String,
            baseUrl: String
        ): LoggerDetailFragment {
            val fragment = LoggerDetailFragment()
            val args = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_TEXT, description)
                putString(ARG_URL, url)
                putString(ARG_BASE_URL, baseUrl)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
