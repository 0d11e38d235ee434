/*
 * Inflates a RecyclerBinding and fills it with a ProductSkeletonAdapter of five items on tablets,
 * or three otherwise. The list is laid out as a two-column grid or a single list according to the
 * saved view mode. refresh re-reads that mode, installs a new layout manager and asks the adapter
 * to rebind, so the skeleton follows a mode change only after refresh is called.
 */
package allo.ua.ui.widget.sceleton

import allo.ua.utils.Utils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.ui.binding.RecyclerBinding
import z7.ProductSkeletonAdapter

class ProductSceletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: RecyclerBinding? = null
    private var adapter: ProductSkeletonAdapter? = null

    /**
     * GridLayoutManager extends LinearLayoutManager, so both branches accept the orientation set
     * in apply.
     */
    private fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return if (AppPrefs.getInstance().isListViewModeGrid()) {
            GridLayoutManager(context, 2)
        } else {
            LinearLayoutManager(context)
        }.apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    fun refresh() {
        binding?.recyclerView?.layoutManager = createLayoutManager(context)
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * This block comes after the null initializer of binding; initializers run in textual order,
     * so moving it above that declaration would leave binding null.
     */
    init {
        binding = RecyclerBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.recyclerView?.apply {
            val itemCount =
                if (Utils.isTablet(this.context)) 5 else 3

            adapter = ProductSkeletonAdapter(itemCount)
                .also { this@ProductSceletonView.adapter = it }

            layoutManager = createLayoutManager(this.context)
        }
    }
}
