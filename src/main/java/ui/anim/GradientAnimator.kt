/*
 * Runs an endlessly repeating three-stop gradient background on a view. Both functions parse three
 * colour strings, set a mutated GradientDrawable as the background and start an infinite animator.
 * Its update listener blends each stop toward the next colour, and its repeat listener rotates the
 * colours after every round. startGradientLoop reuses the background after setting the resource,
 * while createGradientAnimator loads the drawable itself. Both return the running animator, which
 * keeps going until it is cancelled.
 */
package ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat

/**
 * 渐变动画控制器
 * 用于创建Header等视图的背景颜色渐变循环动画
 */
object GradientAnimator {

    fun startGradientLoop(
        content: View,
        backgroundRes: Int = R.drawable.shape_header,
        colorStart: String,
        colorMid: String,
        colorEnd: String,
        duration: Long = 1000
    ): ValueAnimator {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so bad
        // input fails before the background changes.
        var startColor = Color.parseColor(colorStart)
        var midColor = Color.parseColor(colorMid)
        var endColor = Color.parseColor(colorEnd)
        content.setBackgroundResource(backgroundRes)
        // mutate gives this view its own drawable state, so changing the colours does not affect
        // other views that use the same resource.
        val gradientDrawable = content.background.mutate() as GradientDrawable
        gradientDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT

        val colorEvaluator = ArgbEvaluator()

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
        }

        animator.addUpdateListener { animation ->
            val progress = animation.animatedFraction
            // Each stop moves one place along the cycle start, mid, end. With colours A, B, C the
            // stops go from A, B, C at progress 0 to B, C, A at progress 1.
            val c1 = colorEvaluator.evaluate(progress, startColor, midColor) as Int
            val c2 = colorEvaluator.evaluate(progress, midColor, endColor) as Int
            val c3 = colorEvaluator.evaluate(progress, endColor, startColor) as Int

            gradientDrawable.colors = intArrayOf(c1, c2, c3)
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                // 一轮结束时轮换三种颜色，作为下一轮的起点
                val first = startColor
                startColor = midColor
                midColor = endColor
                endColor = first
            }
        })

        animator.start()
        return animator
    }

    // 可复用：支持外部传入背景
    fun createGradientAnimator(
        content: View,
        backgroundRes: Int = R.drawable.shape_header,
        colorStart: String,
        colorMid: String,
        colorEnd: String,
        duration: Long = 1000
    ): ValueAnimator {
        var startColor = Color.parseColor(colorStart)
        var midColor = Color.parseColor(colorMid)
        var endColor = Color.parseColor(colorEnd)
        val drawable = ContextCompat.getDrawable(content.context, backgroundRes)?.mutate()
        // A missing resource, or one that is not a GradientDrawable, yields an unstarted
        // ValueAnimator and leaves the background unchanged.
        val gradientDrawable = drawable as? GradientDrawable ?: return ValueAnimator()

        content.background = gradientDrawable
        gradientDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        val colorEvaluator = ArgbEvaluator()
        animator.addUpdateListener { animation ->
            val progress = animation.animatedFraction
            val c1 = colorEvaluator.evaluate(progress, startColor, midColor) as Int
            val c2 = colorEvaluator.evaluate(progress, midColor, endColor) as Int
            val c3 = colorEvaluator.evaluate(progress, endColor, startColor) as Int
            gradientDrawable.colors = intArrayOf(c1, c2, c3)
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                // 一轮结束时轮换三种颜色，作为下一轮的起点
                val first = startColor
                startColor = midColor
                midColor = endColor
                endColor = first
            }
        })

        animator.start()
        return animator
    }
}
