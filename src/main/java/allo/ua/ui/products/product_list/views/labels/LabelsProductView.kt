/*
 * A horizontal, non-scrolling strip of rectangle labels backed by a RecyclerView. The init block
 * wires the adapter and a WrapContent layout manager with scrolling turned off. Touches are
 * intercepted at this container, and setPool lets several strips share recycled item views.
 */
package allo.ua.ui.products.product_list.views.labels

import allo.ua.data.models.productCard.Label
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerContainerBinding
import allo.ua.data.models.productCard.labels.LabelsAdapter

class LabelsProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding = RecyclerContainerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val adapter = LabelsAdapter(
        {}
    )
    private val labels = mutableListOf<Label.RectangleLabel>()
    private val layoutManager = WrapContentLinearLayoutManager(
        context,
        RecyclerView.HORIZONTAL,
        false
    )

    init {
        with(binding.recyclerList) {
            adapter = this@LabelsProductView.adapter
            layoutManager = this@LabelsProductView.layoutManager
            // Scrolling is switched off on the layout manager itself, after it has been attached
            // to the list.
            this@LabelsProductView.layoutManager.setScrollEnabled(false)
            isNestedScrollingEnabled = false
            // Tells RecyclerView that adapter content changes do not alter the list's own size, so
            // it may skip a full relayout when items change.
            setHasFixedSize(true)
        }
    }

    // Child views never receive touch events.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Item views are reused across strips only when every strip is given the same pool; otherwise
     * each list keeps its own pool.
     */
    fun setPool(pool: RecyclerView.RecycledViewPool) {
        binding.recyclerList.setRecycledViewPool(pool)
    }

    companion object
}
