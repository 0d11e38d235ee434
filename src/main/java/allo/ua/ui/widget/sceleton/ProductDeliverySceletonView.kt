/*
 * Placeholder view that inflates a shimmer layout into itself when constructed; the binding is
 * only held in a private field.
 */
package allo.ua.ui.widget.sceleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShimmerBinding2

class ProductDeliverySceletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding = ShimmerBinding2.inflate(LayoutInflater.from(context), this, true)
}
