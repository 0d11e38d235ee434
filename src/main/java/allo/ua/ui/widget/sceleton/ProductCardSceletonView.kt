package allo.ua.ui.widget.sceleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import t0.ProductCardSkeletonBinding

class ProductCardSceletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val productCard = ProductCardSkeletonBinding.inflate(LayoutInflater.from(context), this, true)
        // The layout must enable layout transitions on the container, or this throws. Stops its
        // animations from also animating parent views.
        productCard.container.layoutTransition.setAnimateParentHierarchy(false)
    }
}
