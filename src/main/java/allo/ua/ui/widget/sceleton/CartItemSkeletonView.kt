/*
 * Placeholder view that inflates a RecyclerBinding and fills its list with a
 * ProductSkeletonAdapter built with the count 3, laid out as a vertical LinearLayoutManager list.
 */
package allo.ua.ui.widget.sceleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerBinding
import z7.ProductSkeletonAdapter

class CartItemSkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding = RecyclerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding?.recyclerView?.apply {
            // Fixed at three, unlike ProductSceletonView, which picks three or five depending on
            // whether the device is a tablet.
            adapter = ProductSkeletonAdapter(3)
            layoutManager = LinearLayoutManager(this.context)
        }
    }
}
