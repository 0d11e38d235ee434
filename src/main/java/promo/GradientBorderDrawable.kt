/*
 * Draws a rounded-rectangle outline whose stroke is painted with a sweep gradient of the given
 * colors. An external caller drives setProgress, which rotates that gradient around the bounds'
 * centre and triggers a redraw, so repeated calls animate the colors around the border.
 */
package promo

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable

class GradientBorderDrawable(
    private val colors: IntArray,
    density: Float,
    private val radius: Float
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke is 5 dp converted to pixels; at density 2 it is 10 px wide.
        strokeWidth = 5f * density
    }

    private var progress = 0f

    fun setProgress(value: Float) {
        progress = value
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val cx = b.exactCenterX()
        val cy = b.exactCenterY()

        // The shader is rebuilt on every draw so it follows the current bounds and progress.
        val shader = SweepGradient(cx, cy, colors, null)

        val matrix = Matrix()
        // Progress maps linearly onto a full turn: 0.25 rotates the gradient by 90 degrees about
        // the centre.
        matrix.postRotate(progress * 360f, cx, cy)
        shader.setLocalMatrix(matrix)

        paint.shader = shader

        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the bounds: a 10 px stroke is inset 5 px on each side.
        val half = paint.strokeWidth / 2f
        val rectF = RectF(b)
        rectF.inset(half, half)

        canvas.drawRoundRect(
            rectF,
            radius,
            radius,
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
