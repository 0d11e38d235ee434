/*
 * Gives touch feedback by installing a touch listener on a view. On press it shrinks one or two
 * views around their centres, and it can also lower their elevation and fade a background between
 * two resource colours. On release or cancel it runs the same steps in reverse. Each touch event
 * calls scaleWithAnimation once per view and animateColor for the colour view. The resting
 * elevation is read once, when the listener is attached, and every later press uses that value.
 */
package ui.anim

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat

/**
 * 点击提示动画控制器
 * 用于点击时的缩放反馈动画
 */
object ClickAnimator {

    private fun ClickAnimator.animateColor(
        view: View,
        startColor: Int,
        endColor: Int,
        duration: Long
    ) {
        // ArgbEvaluator blends each colour channel separately, and every frame replaces the whole
        // background with a new ColorDrawable.
        val colorAnim = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        colorAnim.duration = duration
        colorAnim.addUpdateListener {
            val color = it.animatedValue as Int
            view.background = ColorDrawable(color)
        }
        colorAnim.start()
    }

    /**
     * 给View附加点击缩放动画
     * @param clickedView 接收点击事件的View
     * @param scaleView 需要缩放的View
     * @param extraScaleView 额外需要同步缩放的View
     * @param colorView 背景颜色渐变的View
     * @param elevate 是否处理elevation（默认不处理）
     * @param pressScale 按压缩放比例
     */
    @JvmStatic
    fun attachPressScale(
        clickedView: View,
        scaleView: View,
        extraScaleView: View? = null,
        colorView: View? = null,
        elevate: Boolean = false,
        pressScale: Float = 0.95f
    ) {

        // Null turns off elevation handling in scaleWithAnimation. Otherwise it holds the resting
        // elevation read now, so elevation changes made elsewhere later are not seen.
        val elevationVal = if (elevate) scaleView.elevation else null

        clickedView.setOnTouchListener(View.OnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按下动画
                    scaleWithAnimation(1f, pressScale, scaleView, elevationVal)
                    extraScaleView?.let { view ->
                        scaleWithAnimation(1f, pressScale, view, elevationVal)
                    }
                    colorView?.let {
                        // A press fades from colorPrimaryDark to coloracent over 600 ms, three
                        // times the 200 ms scale. A release always fades back starting from
                        // coloracent, not from the colour reached so far.
                        val color = ContextCompat.getColor(it.context, R.color.colorPrimaryDark)
                        val target = ContextCompat.getColor(it.context, R.color.coloracent)
                        animateColor(it,color, target,600)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 还原动画
                    scaleWithAnimation(pressScale, 1f, scaleView, elevationVal)
                    extraScaleView?.let { view ->
                        scaleWithAnimation(pressScale, 1f, view, elevationVal)
                    }

                    colorView?.let {
                        val current = ContextCompat.getColor(it.context, R.color.coloracent)
                        val target = ContextCompat.getColor(it.context, R.color.colorPrimaryDark)
                        animateColor(it,current, target,600)
                    }
                }
            }
            // 返回 false，不消费触摸事件
            false
        })
    }

    private fun scaleWithAnimation(
        fromScale: Float,
        toScale: Float,
        view: View,
        elevationVal: Float?
    ) {
        val scale = ScaleAnimation(
            fromScale, toScale,
            fromScale, toScale,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 200
            // fillAfter keeps the view drawn at toScale when the animation ends, so a pressed view
            // stays small until released. This is a view animation, so layout bounds and touch
            // area keep their full size.
            fillAfter = true
        }
        view.startAnimation(scale)

        if (elevationVal != null) {
            // An exact match with 1.0 marks the release case. For example, a resting elevation of
            // 10 becomes 6 while pressed and 10 again on release.
            val newElevation = if (toScale == 1.0f) {
                elevationVal
            } else {
                elevationVal * 0.6F
            }

            // Starts from the current elevation, so a release during an unfinished press continues
            // from the value reached.
            ObjectAnimator.ofFloat(view, "elevation", view.elevation, newElevation).apply {
                interpolator = DecelerateInterpolator()
                duration = 200
            }.start()
        }
    }
}
