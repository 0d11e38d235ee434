/*
 * Placeholder view that only inflates the shimmer layout into itself when built; it has no
 * methods, so the layout decides how it looks.
 */
package allo.ua.ui.widget.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShimmerBinding2

class ProductDeliverySceletonView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private lateinit var binding: ShimmerBinding2

    init {
        binding = ShimmerBinding2.inflate(LayoutInflater.from(getContext()), this@ProductDeliverySceletonView, true)
    }
}
