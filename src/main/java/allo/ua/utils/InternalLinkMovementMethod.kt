/*
 * Turns taps on URL spans in a TextView into in-app navigation. onTouchEvent maps a finger lift to
 * a text offset, picks one URLSpan there and passes its URL to the supplied listener, or to a
 * built-in fallback that runs DeepLinkDispatcher. The fallback dials tel: links, sends handled
 * deep links to MainActivity, opens Play Store links with an ACTION_VIEW intent and shows most
 * other links in MainActivity's web view. The optional dialog listener hears about every picked
 * URL, whichever listener handles it.
 */
package allo.ua.utils

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.prefs.AppPrefs

class InternalLinkMovementMethod (
    private var context: Context?,
    private var listener: OnLinkClickedListener?,
    private var dialogListener: OnLinkClickedDialogListener?
) : LinkMovementMethod() {
    interface OnLinkClickedListener {
        /**
         * Returning true consumes the touch; false lets the base LinkMovementMethod handle it as
         * well.
         */
        fun onLinkClicked(url: String): Boolean
    }

    interface OnLinkClickedDialogListener {
        /**
         * Called for each picked URL after the main listener and cannot consume the event.
         */
        fun onDialogLinkClicked(url: String)
    }

    // Used when no listener was supplied: resolves the link through DeepLinkDispatcher
    private val clickListener =
        object : OnLinkClickedListener {
            // Returns true at once while navigation happens later in the dispatcher callback, so
            // the touch counts as handled even if dispatch then fails.
            override fun onLinkClicked(url: String): Boolean {
                DeepLinkDispatcher.dispatch(url, null, object : DeepLinkDispatcher.DeepLinkDispatcherCallback {
                    override fun onSuccess(deepLink: String) {
                        DialogHelper.getInstance().hideLoadingIfActive(context)

                        // Tests the original url, not the resolved deepLink, and opens the dialer
                        // with the number filled in rather than placing a call.
                        if (url.contains("tel:")) {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse(url)
                            context?.startActivity(intent)
                        } else {
                            if (DeepLinkDispatcher.shouldHandle(deepLink)) {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.data = Uri.parse(deepLink)
                                context?.startActivity(intent)
                            } else if (url.contains("play.google.com") || deepLink.contains("play.google.com")) {
                                context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } else {
                                // The slug from extractParam is formatted with the server URL into
                                // the cmsV1 template; with a context that is not a MainActivity
                                // nothing happens.
                                if (deepLink.contains("cms")) {
                                    when (context) {
                                        is MainActivity -> {
                                            val template = context?.getString(R.string.cmsV1) ?: ""
                                            val baseUrl = AppPrefs.getInstance().serverUrl
                                            val slug = DeepLinkDispatcher.extractParam(deepLink)
                                            val fullUrl = template.format(baseUrl, slug)
                                            (context as MainActivity).openWebViewScreen(fullUrl)
                                        }
                                    }
                                } else {
                                    // Deep links containing "url" go to MainActivity as intent
                                    // data; anything else opens the original url in the web view.
                                    if (deepLink.contains("url")) {
                                        val intent = Intent(context, MainActivity::class.java)
                                        intent.data = Uri.parse(deepLink)
                                        context?.startActivity(intent)
                                    } else {
                                        when (context) {
                                            is MainActivity -> {
                                                (context as MainActivity).openWebViewScreen(url)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(error: String) {
                        DialogHelper.getInstance().hideLoadingIfActive(context)
                        // On failure the normalized url is shown in the web view, again only when
                        // the context is a MainActivity.
                        when (context) {
                            is MainActivity -> {
                                (context as MainActivity).openWebViewScreen(DeepLinkDispatcher.normalizeUrl(url))
                            }
                        }
                    }
                })
                return true
            }
        }

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        // Only the finger lift is handled, so a link fires once per tap; other actions go straight
        // to the base class.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            val x = event.getX().toInt()
            val y = event.getY().toInt()

            // Moves the touch point into layout coordinates by removing padding and adding scroll,
            // e.g. x 120 with 16 left padding and scroll 0 gives 104.
            var relativeX = x - widget.getTotalPaddingLeft()
            var relativeY = y - widget.getTotalPaddingTop()

            relativeX += widget.getScrollX()
            relativeY += widget.getScrollY()

            val layout = widget.getLayout()

            val line = layout.getLineForVertical(relativeY)
            val off = layout.getOffsetForHorizontal(line, relativeX.toFloat())

            // Using the same offset for start and end returns every URLSpan that covers the tapped
            // character.
            var link = buffer.getSpans(off, off, URLSpan::class.java)

            if (link.isNotEmpty()) {
                var url = ""

                // With overlapping spans, tel: spans are skipped and the first remaining span is
                // used; if all of them are tel: spans, the first one is used.
                if (link.size > 1) {
                    val links =
                        link.filter {
                            !it.getURL().contains("tel:")
                        }
                    url = links.firstOrNull()?.getURL() ?: link[0].getURL()
                } else {
                    url = link[0].getURL()
                }

                // Stores the fallback in listener, so later taps reuse it.
                if (listener == null) {
                    listener = clickListener
                }

                var state = false

                listener?.let {
                    state = it.onLinkClicked(url)
                }

                dialogListener?.let {
                    it.onDialogLinkClicked(url)
                }

                // When the listener returns false, the base method still runs and may fire the
                // span's own click.
                if (state) {
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
