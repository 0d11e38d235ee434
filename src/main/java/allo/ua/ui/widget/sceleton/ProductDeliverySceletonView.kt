package allo.ua.ui.widget.sceleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import t0.ProductDeliverySkeletonBinding

class ProductDeliverySceletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Held only to inflate and attach the layout; no member reads it.
     */
    private var binding = ProductDeliverySkeletonBinding.inflate(LayoutInflater.from(context), this, true)
}
