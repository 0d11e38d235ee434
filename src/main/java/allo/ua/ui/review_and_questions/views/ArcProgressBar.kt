/*
 * A circular progress arc: a fixed 270° track is drawn in one colour, with a second stroke over it
 * whose sweep scales with progress.
 */
package allo.ua.ui.review_and_questions.views

import allo.ua.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import extensions.dpToPx

class ArcProgressBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    var progress: Float = 0f
        set(value) {
            // Values outside the range are clamped, so 1.5 draws a full arc and a negative value
            // draws none.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }
    var trackColor: Int = ContextCompat.getColor(context, R.color.background_stroke_selected)
    var progressColor: Int = ContextCompat.getColor(context, R.color.auth_success)

    var strokeWidthPx: Float = 11.dpToPx().toFloat()
    var sweepAngle: Float = 270f
    /**
     * Computed once when the view is built. With the 270° sweep it is 90 + 45 = 135°, so the arc
     * runs clockwise from lower left to lower right and leaves the 90° gap centred at the bottom.
     */
    private val startAngle: Float = 90f + (360f - sweepAngle) / 2f

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = trackColor
        strokeWidth = strokeWidthPx
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = progressColor
        strokeWidth = strokeWidthPx
    }
    private val arcRect = RectF()

    override fun onDraw(canvas: Canvas) {
        val half = strokeWidthPx / 2f
        // The rect is inset by half the stroke width so the stroke stays inside the view bounds.
        arcRect.set(half, half, width - half, height - half)
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint)
        // For example, progress 0.5 sweeps 135° over the track.
        canvas.drawArc(arcRect, startAngle, sweepAngle * progress, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = 100.dpToPx()
        val width = resolveSize(defaultSize, widthMeasureSpec)
        // The height spec is ignored and the width is used for both sides, so the view is always
        // square, with 100dp as its preferred size.
        setMeasuredDimension(width, width)
    }
}
