/*
 * Placeholder view that inflates a shimmer skeleton layout into itself once, at construction.
 */
package allo.ua.ui.widget.sceleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShimmerSkeletonBinding2

class ProductCardSceletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val productCard = ShimmerSkeletonBinding2.inflate(LayoutInflater.from(context), this, true)
        // The container must have a LayoutTransition or this call fails; with false, its layout
        // changes do not animate the parent views.
        productCard.container.layoutTransition.setAnimateParentHierarchy(false)
    }
}
