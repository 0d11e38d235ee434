/*
 * Draws a solid background-colored overlay with four rounded, evenly spaced holes, so whatever
 * sits behind this view shows through four segments. onDraw rebuilds the segment rectangles from
 * the current size and draws the overlay into an offscreen layer. It then erases each hole with a
 * DST_OUT paint. getCutoutX reads the same rectangles to turn a half-step stage into an x
 * position, so it returns 0 until the first draw has filled them.
 */
package allo.ua.ui.orders.detail.views.status.mask

import allo.ua.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import extensions.dpToPx

class CustomMaskView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val filledColorRes: Int

    /**
     * Uses DST_OUT, so drawing with this paint removes overlay pixels instead of adding color; its
     * shadow is drawn with the same mode.
     */
    private val cutoutPaint = Paint()
    private val overlayPaint = Paint()

    private val segmentGap = 4.dpToPx()
    private val verticalMargin = 8.dpToPx()
    private val cornerRadius = 14.dpToPx()

    private val segments = mutableListOf<RectF>()

    init {
        filledColorRes = R.color.colorBackground

        val filledColor = ContextCompat.getColor(context, filledColorRes)
        val shadowColor = ContextCompat.getColor(context, R.color.shadowColor)
        cutoutPaint.apply {
            color = filledColor
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            setShadowLayer(4.dpToPx().toFloat(), 0f, 3f, shadowColor)
        }

        overlayPaint.apply {
            color = filledColor
        }
    }

    /**
     * Lays out four equal segments with a 2×gap margin at both ends and between them; e.g. width
     * 400 px and gap 4 px give segmentWidth (392/4) − 8 = 90, lefts 8, 106, 204, 302 and rights
     * 98, 196, 294, 392.
     */
    private fun buildSegments() {
        segments.clear()
        val totalGap = segmentGap * 2
        val segmentWidth = (width - totalGap).toFloat() / 4 - segmentGap * 2
        var left = segmentGap * 2f

        repeat(4) {
            val right = left + segmentWidth
            segments.add(RectF(left, verticalMargin.toFloat(), right, (height - verticalMargin).toFloat()))
            left = right + segmentGap * 2
        }
    }

    // Maps a progress stage (0..4 in half steps) to an x position along the segments
    fun getCutoutX(stage: Float): Int {
        // Segments exist only after onDraw has run, so before the first draw every stage maps to
        // 0.
        if (segments.isEmpty()) return 0
        val totalGap = segmentGap * 2
        val segmentWidth = (width - totalGap).toFloat() / 4 - segmentGap * 2

        // Matches stages by exact float equality; 3.5, 4 and any value not listed take the last
        // segment's right edge. With the 400 px example, 0.5 gives 98 − 45 = 53, the centre of the
        // first segment.
        return when (stage) {
            0f -> 0
            0.5f -> (segments[0].right - segmentWidth / 2).toInt()
            1f -> segments[0].right.toInt()
            1.5f -> (segments[1].right - segmentWidth / 2).toInt()
            2f -> segments[1].right.toInt()
            2.5f -> (segments[2].right - segmentWidth / 2).toInt()
            3f -> segments[2].right.toInt()
            else -> segments[3].right.toInt()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Rebuilt on every draw so the holes follow the current width and height without a
        // size-change hook.
        buildSegments()
        // The offscreen layer keeps DST_OUT from clearing anything beyond the overlay drawn here;
        // restoreToCount then composites the holed overlay onto the view.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
        segments.forEach {
            canvas.drawRoundRect(it, cornerRadius.toFloat(), cornerRadius.toFloat(), cutoutPaint)
        }
        canvas.restoreToCount(saveCount)
    }
}
