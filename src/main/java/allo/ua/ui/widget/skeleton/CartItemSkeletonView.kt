package allo.ua.ui.widget.skeleton

import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.CartItemSkeletonBinding
import adapter.SkeletonAdapter

class CartItemSkeletonView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: CartItemSkeletonBinding? = null

    init {
        binding =
            CartItemSkeletonBinding.inflate(LayoutInflater.from(this.context), this, true).also { binding ->
                binding.rvSkeleton?.apply {
                    // Shows three placeholder rows.
                    adapter = SkeletonAdapter(count = 3)
                    layoutManager = WrapContentLinearLayoutManager(this.context)
                }

            }
    }
}
