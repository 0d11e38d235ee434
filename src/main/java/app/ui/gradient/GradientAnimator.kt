/*
 * Animates a view's GradientDrawable background by moving three fixed colors through its gradient
 * stops. animateBackground builds one endlessly reversing animator and starts it. Its update
 * listener recomputes all three stops from the animated fraction. An attach listener cancels the
 * animator when the view leaves its window and starts it again on reattach.
 */
package app.ui.gradient

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

class GradientAnimator {

    private fun updateColors(
        evaluator: ArgbEvaluator,
        startColor: Int,
        endColor: Int,
        middleColor: Int,
        drawable: GradientDrawable,
        animator: ValueAnimator
    ) {
        val fraction = animator.animatedFraction
        // Each stop blends toward its neighbour's color. At fraction 0 the stops are start,
        // middle, end; at 1 they are end, start, middle, which rotates the gradient by one place.
        val newColor1 = evaluator.evaluate(fraction, startColor, endColor) as Int
        val newColor2 = evaluator.evaluate(fraction, middleColor, startColor) as Int
        val newColor3 = evaluator.evaluate(fraction, endColor, middleColor) as Int

        val newColors = intArrayOf(newColor1, newColor2, newColor3)
        drawable.colors = newColors
    }

    fun animateBackground(content: View) {
        val color1 = Color.parseColor("#FB3000")
        val color2 = Color.parseColor("#FD762D")
        val color3 = Color.parseColor("#FFED58")

        // Throws a ClassCastException unless the background is a GradientDrawable.
        val gradient = content.background as GradientDrawable

        val evaluator = ArgbEvaluator()
        // Runs 1.5 s forward then 1.5 s back, repeating while the view is attached to a window.
        val colorAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animator ->
               updateColors(evaluator, color1, color3, color2, gradient, animator)
            }
        }

        content.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The isStarted check skips a second start when attach comes after the explicit
                // start below.
                if (!colorAnimator.isStarted) colorAnimator.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                colorAnimator.cancel()
            }
        })

        colorAnimator.start()
    }
}
