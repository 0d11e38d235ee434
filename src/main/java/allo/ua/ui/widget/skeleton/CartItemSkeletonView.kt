/*
 * Placeholder view for cart items. During construction it inflates a layout holding a RecyclerView
 * and fills it with a ProductSkeletonAdapter built with a count of 3, using a wrap-content linear
 * layout manager.
 */
package allo.ua.ui.widget.skeleton

import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RecyclerBinding
import z7.ProductSkeletonAdapter

class CartItemSkeletonView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: RecyclerBinding? = null

    init {
        binding =
            RecyclerBinding.inflate(LayoutInflater.from(this.context), this, true).also { binding ->
                binding.recyclerView?.apply {
                    adapter = ProductSkeletonAdapter(count = 3)
                    layoutManager = WrapContentLinearLayoutManager(this.context)
                }

            }
    }
}
