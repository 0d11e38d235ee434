/*
 * A horizontal, side-scrolling row of promo type filters. It inflates its layout into itself and
 * puts a RecyclerView with a PromoFilterAdapter inside it. setItems fills the row and sets the
 * click handler.
 */
package allo.ua.ui.promo.promo_list.filter

import allo.ua.data.models.promo.TypeFilter
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerListBinding2
import extensions.dpToPx
import promo.filter.PromoFilterAdapter

class FilterTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0,
) : FrameLayout(context, attrs, def) {

    lateinit var binding: RecyclerListBinding2

    /**
     * The adapter's lambda reads this property on every click. So the listener passed to the
     * latest setItems call is the one invoked, even for rows bound earlier.
     */
    private var onTypeClick: (TypeFilter) -> Unit = {}

    private val adapter = PromoFilterAdapter { _, model -> onTypeClick(model) }

    init {
        binding = RecyclerListBinding2.inflate(LayoutInflater.from(context), this, true)
        val pad = 12.dpToPx()
        binding.recyclerView.apply {
            setPadding(pad, 0, pad, 0)
            // With clipToPadding off, items scroll into the 12dp side padding instead of being cut
            // off at it.
            clipToPadding = false
            layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@FilterTypeView.adapter
        }
    }

    /**
     * Clears the adapter's models first. A null list therefore leaves the row empty rather than
     * keeping the previous filters.
     */
    fun setItems(list: List<TypeFilter>?, listenerClick: (TypeFilter) -> Unit) {
        adapter.models.clear()
        list?.let { adapter.replaceModels(it) }
        onTypeClick = listenerClick
    }
}
