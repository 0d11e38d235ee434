/*
 * Shows order progress along a line by placing a frame and a gradient-animated dot.
 * OrderStatusStyles maps the order's codeState to a stage level and three colors. The stage
 * divided by maxProgress gives the fraction of the line width to fill. That math needs laid-out
 * widths, so setData runs it right away only if the line has a width. Otherwise it waits for the
 * first layout pass that gives one. The animator built there is started on attach and cancelled on
 * detach.
 */
package allo.ua.ui.orders.tracking.widget

import allo.ua.R
import allo.ua.data.models.order.Order
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import ui.anim.GradientAnimator
import app.ui.binding.GuidelinesBinding
import app.orderstatus.OrderStatusStyles

class TrackingProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: GuidelinesBinding

    private var animator: ValueAnimator? = null
    /**
     * Highest stage; e.g. stage 1 fills 1/3 of the line.
     */
    private val maxProgress = 3f

    init {
        binding = GuidelinesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(model: Order) {
        // Kept as a lambda so it can run now or after layout; it cancels the previous animator
        // before making one with the new colors.
        val update = {
            val codeState = model.codeState
            val (stageLevel, colors) = OrderStatusStyles.getProgressStyleFallback(codeState)

            animator?.cancel()
            animator = null
            animator = GradientAnimator.createGradientAnimator(
                binding.dotView, R.drawable.progress_animate_height_shape, colors.first, colors.second, colors.third
            )

            val fraction = stageLevel / maxProgress
            val progress = (binding.lineView.width * fraction).toInt()

            val frameOffset = when (fraction) {
                // At stage 0 the frame's left edge sits at the line start; e.g. a 300 px line, 40
                // px frame and stage 1 give progress 100 and translationX 100 − 20 = 80.
                0f -> 0
                // At full progress the frame's right edge meets the progress point; between the
                // ends it is centred on it.
                1f -> binding.frame.width
                else -> binding.frame.width / 2
            }
            binding.frame.translationX = (progress - frameOffset).toFloat()

            val pos = when (fraction) {
                // The dot is offset by pos − view width, so at full progress it stays in place;
                // e.g. progress 100 and a 40 px frame give pos 140.
                0f -> progress + binding.frame.width + binding.frame.width / 2
                1f -> this.width
                else -> progress + binding.frame.width
            }
            binding.dotView.translationX = (-this.width + pos).toFloat()
        }

        // A zero width means the line has not been laid out yet.
        if (binding.lineView.width > 0) {
            update()
        } else {
            binding.lineView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (binding.lineView.width > 0) {
                            // Removed only once a non-zero width appears, so update runs once per
                            // listener.
                            binding.lineView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            update()
                        }
                    }
                })
        }
    }

    // The loop runs while the view is attached to a window.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null animator compares unequal to false, so nothing starts before setData; an already
        // started animator is not restarted.
        if (animator?.isStarted == false) animator?.start()
    }

    /**
     * The animator is only cancelled, not cleared, so the next attach can start it again.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
