/*
 * Turns an HTML string into styled text with clickable links and puts it into a TextView.
 * toSpannable renames the list tags and parses the HTML with HtmlCompat, using HtmlImageGetter for
 * images and ListTagHandler for the renamed tags. It then lets Linkify add web links and swaps
 * every URLSpan for a LinkSpan. Last, it sets the result and a movement method on the view and
 * returns the result. LinkSpan passes each tap to the optional callback and to DeepLinkHandler,
 * and draws links without underline in the link color.
 */
package htmltext

import allo.ua.R
import allo.ua.utils.InternalLinkMovementMethod

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.util.PatternsCompat

import app.deeplink.DeepLinkHandler

class HtmlFormatter() {

    fun toSpannable(html: String?, textView: TextView, onClick:  ((String) -> Unit)? = null): Spannable {
        // Null input returns an empty SpannableString and leaves the TextView untouched.
        html ?: return SpannableString("")

        // ul, ol and li tags are renamed whatever their case or attributes, so the parser hands
        // them to ListTagHandler as unknown tags; e.g. <UL class="a"> becomes <unordered>.
        val replacedHtml = html
            .replace("(?i)<ul[^>]*>".toRegex(), "<unordered>")
            .replace("(?i)</ul>".toRegex(), "</unordered>")
            .replace("(?i)<ol[^>]*>".toRegex(), "<ordered>")
            .replace("(?i)</ol>".toRegex(), "</ordered>")
            .replace("(?i)<li[^>]*>".toRegex(), "<listitem>")
            .replace("(?i)</li>".toRegex(), "</listitem>")

        val span: Spanned = HtmlCompat.fromHtml(replacedHtml, HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(textView), ListTagHandler())
        val spannable  = SpannableString(span)
        Linkify.addLinks(spannable, PatternsCompat.AUTOLINK_WEB_URL, "http://", arrayOf("https://", "rtsp://"), Linkify.sUrlMatchFilter, null)

        // Each URLSpan, whether it came from the HTML or from Linkify, is replaced by a LinkSpan
        // over the same range with the same flags.
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
            val start = spannable.getSpanStart(it)
            val end = spannable.getSpanEnd(it)
            val flags = spannable.getSpanFlags(it)
            spannable.setSpan(LinkSpan(onClick, textView, it), start, end, flags)
            spannable.removeSpan(it)
        }
        textView.text = spannable
        textView.movementMethod = InternalLinkMovementMethod(textView.context, null, null)
        return spannable
    }

    /**
     * Trims both ends and collapses each whitespace run to one space, e.g. "  a \n b " becomes "a
     * b".
     */
    fun normalizeWhitespace(nameBefore: String) = nameBefore.trim().replace("\\s+".toRegex(), " ")

    class LinkSpan(private val listener: ((String) -> Unit)?, private val textView: TextView, private val span: URLSpan) : ClickableSpan() {
        override fun onClick(widget: View) {
            // The callback runs first, and the URL is opened through DeepLinkHandler whether or
            // not a callback is set.
            listener?.invoke(span.url)
            DeepLinkHandler(textView.context).openUrl(span.url)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(textView.context, R.color.link)
        }
    }
}
