/*
 * Indents every line of the span by indent pixels and draws the text marker on the line where the
 * span starts.
 */
package htmltext

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class IndentSpan(
    private val indent: Int,
    private val level: Int,
    private val text: String
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        return indent
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // только если это первый символ спана
        if ((text as Spanned).getSpanStart(this) == start) {
            // The marker's x comes from level and indent only, e.g. indent 40 and level 2 give 80.
            val punchX = this.level * this.indent
            canvas.drawText(
                this.text,
                punchX.toFloat(),
                baseline.toFloat(),
                paint
            )
        }
    }
}
