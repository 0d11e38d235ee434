/*
 * A fixed row of five similar-product slots taken from a single layout, with every touch
 * intercepted at the container.
 */
package allo.ua.ui.products.product_list.views.similar_products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import app.ui.binding.SimilarProductsBinding

class SimilarProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val itemCount = 5

    private var binding = SimilarProductsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Holds the slot bindings in the order productOne to productFive, so indices 0 to 4 each
     * address one slot.
     */
    private var items = listOf(
        binding.productOne,
        binding.productTwo,
        binding.productThree,
        binding.productFour,
        binding.productFive,
    )

    // Child views never receive touch events.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
