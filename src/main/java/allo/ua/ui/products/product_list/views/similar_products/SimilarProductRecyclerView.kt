/*
 * A titled, horizontal, non-scrolling list of similar products that uses SimilarProductAdapter
 * with a WrapContent layout manager. All setup happens once in init. Touches are intercepted at
 * this container, and setPool lets item views be shared with other lists.
 */
package allo.ua.ui.products.product_list.views.similar_products

import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListWithTitleBinding
import similarlist.SimilarProductAdapter

class SimilarProductRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val itemCount = 5

    private var binding = ListWithTitleBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val adapter = SimilarProductAdapter(
        { product ->
        }
    )
    private val layoutManager = WrapContentLinearLayoutManager(
        context,
        RecyclerView.HORIZONTAL,
        false
    )

    init {
        with(binding.recyclerView) {
            adapter = this@SimilarProductRecyclerView.adapter
            layoutManager = this@SimilarProductRecyclerView.layoutManager
            // Scrolling is disabled on the layout manager after it has been attached, and nested
            // scrolling is off, so the list does not take part in a parent's scrolling.
            this@SimilarProductRecyclerView.layoutManager.setScrollEnabled(false)
            isNestedScrollingEnabled = false
        }
    }

    // Child views never receive touch events.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Sharing one pool across several of these lists lets their item views be reused between them.
     */
    fun setPool(pool: RecyclerView.RecycledViewPool) {
        binding.recyclerView.setRecycledViewPool(pool)
    }
}
