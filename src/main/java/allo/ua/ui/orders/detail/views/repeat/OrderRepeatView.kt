/*
 * Wraps a placeholder layout that is visible from creation until hideSkeleton is called. It also
 * exposes one debounced click hook on the icon image, which forwards to a caller-supplied
 * callback.
 */
package allo.ua.ui.orders.detail.views.repeat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShimmerItemBinding2
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible

class OrderRepeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ShimmerItemBinding2

    init {
        binding = ShimmerItemBinding2.inflate(LayoutInflater.from(context), this, true)
        setVisible(binding.shimmerLayout)
    }

    fun hideSkeleton() {
        setGone(binding.shimmerLayout)
    }

    fun setClick(listener: () -> Unit) {
        // Debounced so rapid taps do not call the callback repeatedly.
        binding.iconImage.setOnDebouncedClickListener {
            listener.invoke()
        }
    }
}
