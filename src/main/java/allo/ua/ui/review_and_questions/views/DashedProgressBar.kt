/*
 * A horizontal rating bar made of maxRating equal segments separated by gaps. onDraw makes two
 * passes over the same geometry. First it draws every segment as track, then it paints whole
 * segments for the integer part of the rating and a partial segment for the fraction. Only the
 * outer ends get rounded corners, so the segments read as one pill split into pieces.
 */
package allo.ua.ui.review_and_questions.views

import allo.ua.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.floor

class DashedProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Only rating triggers a redraw; the other properties take effect on the next draw.
     */
    var rating: Float = 4.7f
        set(value) {
            field = value
            invalidate()
        }
    var maxRating: Float = 5f
    var barColor: Int = ContextCompat.getColor(context, R.color.logo_base)
    var trackColor: Int = ContextCompat.getColor(context, R.color.background_stroke_selected)

    var barHeightDp: Float = 6f
    var segmentGapDp: Float = 2f
    var cornerRadiusDp: Float = 4f

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = trackColor
        style = Paint.Style.FILL
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = barColor
        style = Paint.Style.FILL
    }

    /**
     * The result is truncated to whole pixels, so 2dp at density 1.5 gives 3.
     */
    private fun toPx(dp: Float) = (dp * resources.displayMetrics.density).toInt()

    override fun onDraw(canvas: Canvas) {
        // A maxRating below 1 still gives one segment.
        val segments = maxRating.toInt().coerceAtLeast(1)
        val gapPx = toPx(segmentGapDp).toFloat()
        val heightPx = toPx(barHeightDp).toFloat()
        val cornerPx = toPx(cornerRadiusDp).toFloat()

        val totalWidth = (width.toFloat() - paddingRight - paddingLeft).coerceAtLeast(0f)
        // The bar is centred vertically in the full height; top and bottom padding are not
        // subtracted here.
        val barTop = height / 2f - heightPx / 2f
        val barBottom = height / 2f + heightPx / 2f

        // For example, 300px of content, 5 segments and a 4px gap give (300 - 16) / 5 = 56.8px per
        // segment.
        val segmentWidth = ((totalWidth - gapPx * (segments - 1)) / segments).coerceAtLeast(0f)

        var cursor = paddingLeft.toFloat()
        repeat(segments) { i ->
            val rect = RectF(cursor, barTop, cursor + segmentWidth, barBottom)
            val isFirst = i == 0
            val isLast = i == segments - 1
            val segPath = Path()
            // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. This rounds the left side of the first segment and the right
            // side of the last.
            segPath.addRoundRect(
                rect, floatArrayOf(
                    if (isFirst) cornerPx else 0f,
                    if (isFirst) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isFirst) cornerPx else 0f,
                    if (isFirst) cornerPx else 0f
                ), Path.Direction.CW
            )
            canvas.drawPath(segPath, trackPaint)
            cursor += segmentWidth + gapPx
        }

        // Clamping keeps the fill inside the track. A rating of 4.7 of 5 gives 4 full segments and
        // a fraction of about 0.7.
        val ratingValue = rating.coerceIn(0f, maxRating)
        val fullSegments = floor(ratingValue).toInt()
        val fraction = ratingValue - fullSegments

        // The cursor restarts at the left padding so the fill lines up exactly with the track
        // segments.
        cursor = paddingLeft.toFloat()

        repeat(fullSegments) { i ->
            val rect = RectF(cursor, barTop, cursor + segmentWidth, barBottom)
            val isFirst = i == 0
            val isLast = i == segments - 1
            val segPath = Path()
            segPath.addRoundRect(
                rect, floatArrayOf(
                    if (isFirst) cornerPx else 0f,
                    if (isFirst) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isFirst) cornerPx else 0f,
                    if (isFirst) cornerPx else 0f
                ), Path.Direction.CW
            )
            canvas.drawPath(segPath, barPaint)
            cursor += segmentWidth + gapPx
        }

        // When the rating equals maxRating, all segments are already full, so no partial segment
        // is drawn.
        if (fullSegments < segments && fraction > 0f) {
            // With the numbers above, the fifth segment is filled about 0.7 × 56.8 ≈ 39.8px wide.
            val partialWidth = segmentWidth * fraction
            val rect = RectF(cursor, barTop, cursor + partialWidth, barBottom)
            val isFirst = fullSegments == 0
            // The right end is rounded only when the last segment is almost full
            val isLast = fullSegments == segments - 1 && fraction >= 0.98f
            val segPath = Path()
            segPath.addRoundRect(
                rect, floatArrayOf(
                    if (isFirst) cornerPx else 0f,
                    if (isFirst) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isLast) cornerPx else 0f,
                    if (isFirst) cornerPx else 0f,
                    if (isFirst) cornerPx else 0f
                ), Path.Direction.CW
            )
            canvas.drawPath(segPath, barPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken as given by the parent's spec, while the height wants the bar height
        // plus vertical padding.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightPx = toPx(barHeightDp) + paddingTop + paddingBottom
        val height = resolveSize(heightPx, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
