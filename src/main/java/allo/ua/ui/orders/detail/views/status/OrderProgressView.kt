/*
 * Draws an order's progress bar as a divider whose width and looping colour gradient both come
 * from the order's status code. setData swaps the previous animation for a new one. The attach and
 * detach callbacks pause and resume the current loop, so it runs only while the view is on screen.
 */
package allo.ua.ui.orders.detail.views.status

import allo.ua.R
import allo.ua.data.models.order.OrderDetail
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ui.anim.GradientAnimator
import app.ui.binding.MaskViewBinding
import app.orderstatus.OrderStatusStyles

class OrderProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding = MaskViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var animator: ValueAnimator? = null

    fun setData(order: OrderDetail) {
        // The style pair holds a cutout index in first and a triple of start, middle and end
        // gradient colours in second.
        val data = OrderStatusStyles.getProgressStyle(order.codeState)
        // Cancels the earlier order's loop before starting the one for this order.
        animator?.cancel()
        animator = GradientAnimator.startGradientLoop(
            content = binding.maskDivider,
            backgroundRes = R.drawable.order_progress_view_stroke,
            colorStart = data.second.first,
            colorMid = data.second.second,
            colorEnd = data.second.third
        )
        val params = binding.maskDivider.layoutParams
        // Width is taken from the mask view's cutout position for this status, so the bar fills
        // only up to that point.
        params.width = binding.maskView.getCutoutX(data.first)
        binding.maskDivider.layoutParams = params
    }

    // The loop runs while the view is attached to a window.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling on detach leaves the animator not started, so reattaching restarts the same
        // loop. A null animator means setData was never called and nothing runs.
        if (animator?.isStarted == false) animator?.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
