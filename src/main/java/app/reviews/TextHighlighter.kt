/*
 * Puts a background highlight over every case-insensitive occurrence of a query in the TextView's
 * current text, then sets the highlighted text back.
 */
package app.reviews

import allo.ua.R
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.highlightMatches(query: String?) {
    val originalText = text
    if (originalText == null || originalText.isEmpty()) return
    // A null or blank query leaves the text untouched, as does empty text.
    if (query == null || query.isBlank()) {
        return
    }

    val spannable = SpannableString(originalText)
    val text = originalText.toString()
    // Case is ignored character by character on the original text, so match indices fit it.
    var startIndex = text.indexOf(query, ignoreCase = true)
    val color = ContextCompat.getColor(context, R.color.search_highlight)

    while (startIndex >= 0) {
        val endIndex = startIndex + query.length
        spannable.setSpan(
            BackgroundColorSpan(color),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The search resumes at the end of the last match, so matches never overlap: "aaaa" with
        // the query "aa" gets spans at 0–2 and 2–4.
        startIndex = text.indexOf(query, endIndex, ignoreCase = true)
    }

    setText(spannable)
}
