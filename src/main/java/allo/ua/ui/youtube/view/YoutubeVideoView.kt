/*
 * Plays a YouTube video inside a WebView that is created lazily, pauses it when the host lifecycle
 * stops or pauses, and reports the playback position when fullscreen is requested. setUrl creates
 * the WebView on first use and shows a fallback text if creation throws. It then loads a page that
 * pulls in the iframe API and defines the JS functions pauseVideo and getCurrentTime, which Kotlin
 * calls through evaluateJavascript. A fullscreen request reaches onShowCustomView, which reads the
 * time, pauses the video and passes the time to fullScreenListener. The lifecycle owner is held
 * weakly, and setLifecycleOwner moves the observer registration to the new owner.
 */
package allo.ua.ui.youtube.view

import allo.ua.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.Logger
import org.json.JSONObject
import java.lang.ref.WeakReference

class YoutubeVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), DefaultLifecycleObserver {

    /**
     * Receives the playback position in seconds at the moment fullscreen was requested.
     */
    private var fullScreenListener: ((Float) -> Unit)? = null

    /**
     * Stays null until initWebView succeeds. Until then, pauseVideo and requestCurrentTime do
     * nothing.
     */
    private var webView: WebView? = null
    /**
     * A weak reference, so this view does not keep its owner alive. It is cleared in onDestroy.
     */
    private var lifecycleOwner: WeakReference<LifecycleOwner?> = WeakReference(null)

    init {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Returns true at once if the WebView already exists, so repeated setUrl calls reuse it. If
     * constructing or configuring it throws, the error is logged and the result is false.
     */
    private fun initWebView(): Boolean {
        if (webView != null) return true

        return runCatching {
            val newWebView = WebView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                isFocusable = false
                isFocusableInTouchMode = false
                setBackgroundColor(Color.BLACK)
                // JavaScript is needed for the iframe API and for the evaluateJavascript calls.
                // Turning off the user-gesture requirement lets autoplay start without a tap.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.mediaPlaybackRequiresUserGesture = false

                webChromeClient = object : WebChromeClient() {
                    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                        // The time arrives asynchronously. It is read first, then the video is
                        // paused, then the listener receives the value.
                        requestCurrentTime { time ->
                            pauseVideo()
                            fullScreenListener?.invoke(time)
                        }
                        // CustomViewCallback викликаємо із затримкою в 1 секунду
                        postDelayed({
                            // The supplied fullscreen view is never added. Signalling that it was
                            // hidden returns the WebView to its inline state.
                            notifyCustomViewHidden(callback)
                        }, 1000)
                    }

                    private fun notifyCustomViewHidden(callback: CustomViewCallback?) {
                        callback?.onCustomViewHidden()
                    }

                    // Nothing was shown in onShowCustomView, so there is nothing to remove here.
                    override fun onHideCustomView() {
                    }
                }
            }

            // The WebView is assigned and attached only after every setting has been applied
            // without throwing.
            webView = newWebView
            addView(newWebView)
        }.onFailure {
            Logger.error(
                it, "WebView unavailable on this device"
            )
        }.isSuccess
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * onStop and onPause both pause, so playback halts whenever the host leaves the foreground.
     */
    override fun onStop(owner: LifecycleOwner) {
        pauseVideo()
    }

    override fun onPause(owner: LifecycleOwner) {
        pauseVideo()
    }

    /**
     * Detaches from the owner's lifecycle and drops the reference. This matches the registration
     * made in setLifecycleOwner.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        lifecycleOwner.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    fun setOnFullScreenClickListener(listener: (Float) -> Unit) {
        fullScreenListener = listener
    }

    /**
     * Unregisters from the previous owner first, so the view never observes two lifecycles. A null
     * owner only detaches.
     */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner.get()?.lifecycle?.removeObserver(this)
        lifecycleOwner = WeakReference(owner)
        owner?.lifecycle?.addObserver(this)
    }

    fun setUrl(url: String) {
        if (!initWebView()) {
            showFallbackView()
            return
        }
        loadVideo(url.substringAfterLast("/"))
    }

    fun loadVideo(videoId: String) {
        // JSONObject.quote inserts the id as a quoted, escaped JavaScript string literal. The JS
        // helpers check that the player exists, because it is undefined until
        // onYouTubeIframeAPIReady runs, and getCurrentTime returns 0 until then.
        val html = """
            <!DOCTYPE html>
            <html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no" />
            <style>
                html, body {
                    margin: 0;
                    padding: 0;
                    background: black;
                    height: 100%;
                    overflow: hidden;
                }
                iframe {
                    position: absolute;
                    top: 0; left: 0; bottom: 0; right: 0;
                    width: 100%;
                    height: 100%;
                    border: 0;
                }
            </style>
        </head>
            <body>
              <div id="player"></div>
              <script>
                var tag = document.createElement('script');
                tag.src = "https://www.youtube.com/iframe_api";
                var firstScriptTag = document.getElementsByTagName('script')[0];
                firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);
        
                var player;
                function onYouTubeIframeAPIReady() {
                  player = new YT.Player('player', {
                    height: '100%',
                    width: '100%',
                    videoId: ${JSONObject.quote(videoId)},
                    playerVars: {
                      'autoplay': 1,
                      'controls': 1,
                      'enablejsapi': 1,
                      'modestbranding': 1,
                      'rel': 0,
                      'fs': 1
                    }
                  });
                }
        
                function pauseVideo() {
                  if (player) {
                    player.pauseVideo();
                  }
                }
        
                function getCurrentTime() {
                  if (player) {
                    return player.getCurrentTime();
                  }
                  return 0;
                }
              </script>
            </body>
            </html>
        """.trimIndent()

        // The https base URL gives the inline page a web origin for the iframe API. A null
        // historyUrl leaves no history entry.
        webView?.loadDataWithBaseURL(
            /* baseUrl = */ "https://www.youtube-nocookie.com",
            /* data = */ html,
            /* mimeType = */ "text/html",
            /* encoding = */ "utf-8",
            /* historyUrl = */ null
        )
    }

    /**
     * The result arrives later as the JSON text of the JS value. If the WebView is null, onResult
     * is never called.
     */
    fun requestCurrentTime(onResult: (Float) -> Unit) {
        webView?.evaluateJavascript("getCurrentTime();") { result ->
            deliverCurrentTime(onResult, result)
        }
    }

    fun pauseVideo() {
        webView?.evaluateJavascript("pauseVideo();", null)
    }

    private fun showFallbackView() {
        val fallback = AppCompatTextView(context).apply {
            text = context.getString(R.string.video_unavailable)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(ContextCompat.getColor(context, R.color.blue_link))
            gravity = Gravity.CENTER
            typeface = ResourcesCompat.getFont(context, R.font.poppins)
            // Converts 32 dp to pixels. For example, density 2.0 gives 64 px.
            val padding = (32 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(fallback)
    }

    private fun deliverCurrentTime(onResult: (Float) -> Unit, raw: String?) {
        // Non-numeric results such as "null" become 0. For example, "12.5" yields 12.5f.
        val time = raw?.toFloatOrNull() ?: 0f
        onResult(time)
    }
}
