/*
 * Plays a YouTube video inside a WebView that is built in code. A caller starts the activity with
 * the intent from createIntent, which carries a URL. onCreate reads that URL, parseVideoId takes
 * the last path segment as the video ID, buildHtml wraps that ID in an embed iframe, and the page
 * is loaded into a WebView added to the inflated container.
 */
package allo.ua.ui.activities.youtube

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ContainerBinding
import java.net.URI
import java.net.URISyntaxException

class YoutubeActivity : AppCompatActivity() {

    lateinit var binding: ContainerBinding

    companion object {
        /**
         * Extra key written by createIntent and read back in onCreate.
         */
        private const val KEY_URLS = "key_url"

        @JvmStatic
        fun createIntent(url: String, context: Context): Intent {
            val intent = Intent(context, YoutubeActivity::class.java)

            intent.putExtra(KEY_URLS, url)

            return intent
        }
    }

    /**
     * The ID is HTML-escaped before it goes into the iframe src, and autoplay=1 asks the player to
     * start once the frame loads.
     */
    private fun buildHtml(videoID: String): String {
        return """
            <!DOCTYPE html>
            <html>
            <body style="margin: 0; display: flex; justify-content: center; align-items: center; height: 100vh;">
                <iframe width="100%" height="100%" src="https://www.youtube.com/embed/${TextUtils.htmlEncode(videoID)}?controls=1&enablejsapi=1&autoplay=1" frameborder="0" allowfullscreen></iframe>
            </body>
            </html>
        """.trimIndent()
    }

    private fun parseVideoId(url: String?): String {
        var videoId = ""

        if (url != null && url.isNotEmpty()) {
            try {
                val uri = URI(url)
                val path = uri.path
                videoId = path.substring(path.lastIndexOf('/') + 1)
            } catch (ex: URISyntaxException) {
                ex.printStackTrace()
            }
        }

        return videoId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val url = intent.getStringExtra(KEY_URLS)
        val unencodedHtml = buildHtml(parseVideoId(url))
        val webView = WebView(this).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            webViewClient = WebViewClient()

            val webSettings = settings
            // Without this, the iframe's autoplay would wait for a tap.
            webSettings.mediaPlaybackRequiresUserGesture = false

            webSettings.userAgentString = "Mozilla/5.0 (Linux; Android 10; SM-G973F) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/96.0.4664.45 Mobile Safari/537.36"
            webChromeClient = ChromeClient()
        }
        // The youtube.com base URL gives the inline page that origin instead of a blank one.
        webView.loadDataWithBaseURL("https://www.youtube.com", unencodedHtml, "text/html", "UTF-8", null)

        binding.container.addView(webView)
    }

    class ChromeClient : WebChromeClient() {
    }
}
