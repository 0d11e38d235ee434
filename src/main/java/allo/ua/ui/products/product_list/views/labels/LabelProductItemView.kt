/*
 * A single product label that inflates a shape-image layout into itself and intercepts every
 * touch, so the gesture goes to this view rather than to its children.
 */
package allo.ua.ui.products.product_list.views.labels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import app.ui.binding.ShapeImageBinding

class LabelProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding = ShapeImageBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // Child views never receive touch events.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
