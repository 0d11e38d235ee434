/*
 * Gives a view a transparent rounded background whose 2dp stroke cycles through hues. The corners
 * set by CornerType are rounded to the radius in dp. stopAnimation ends the cycling but leaves the
 * background in place.
 */
package app.ui.gradient2

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Runs a border of shifting colours around a view whose corners (radius in dp) follow the given
 * corner type, until stopped.
 */
class RainbowBorderAnimator(private val radius: Int) {

    private var animator: ValueAnimator? = null

    fun startAnimation(view: View, corners: CornerType) {
        // Cancels any earlier run first, so two animators from this instance never update at once.
        stopAnimation()
        val density = view.resources.displayMetrics.density
        // Converts dp to pixels. For example, radius 8 at density 2.5 gives 20px.
        val r = radius * density
        val radii = when (corners) {
            // These are eight values, an x and y radius per corner, starting top-left and going
            // clockwise. TOP rounds only the top-left and top-right corners.
            CornerType.ALL -> floatArrayOf(r, r, r, r, r, r, r, r)
            CornerType.TOP -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            CornerType.BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
        }
        val border = GradientDrawable().apply {
            cornerRadii = radii
            setColor(Color.TRANSPARENT)
        }
        view.background = border
        val hsv = floatArrayOf(0f, 0.8f, 1f)
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            // The hue sweeps 0 to 360 every 3 seconds and repeats until cancelled.
            duration = 3000L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                hsv[0] = it.animatedValue as Float
                border.setStroke((2 * density).toInt(), Color.HSVToColor(hsv))
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }
}
