/*
 * Shows promo categories as a horizontal row, with a count label and a shimmer placeholder.
 * showCategories puts the row into its loading state. setCategories stores the click listener,
 * hides the shimmer, shows the count and fills or hides the row. Tapping a category turns the
 * shimmer back on and hides the count until the next setCategories or setTitleCount call.
 */
package allo.ua.ui.promo.promo_detail.categories

import allo.ua.data.models.filter.FilterOptionModel
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShimmerListBinding2
import extensions.setGone
import extensions.setVisible
import filter4.FilterOptionsAdapter

class PromoCategoriesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding = ShimmerListBinding2.inflate(LayoutInflater.from(context), this, true)

    private var categoryClickListener: (filter: FilterOptionModel) -> Unit = {}

    /**
     * The tap shows the shimmer at once, while the listener from the latest setCategories call
     * loads data for the chosen item.
     */
    private val categoryAdapter = FilterOptionsAdapter { _, item ->
        binding.shimmerLayout.setVisible()
        binding.secondaryTextView.setGone()
        categoryClickListener(item)
    }

    init {
        val recyclerView = binding.recyclerView
        val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = categoryAdapter
    }

    fun setCategories(
        list: List<FilterOptionModel>?, size: Int, listenerCategoryClick: (category: FilterOptionModel) -> Unit
    ) {
        categoryClickListener = listenerCategoryClick
        binding.shimmerLayout.setGone()

        // A size of 0 or less leaves the count label as it was. setTitleCount hides it instead.
        if (size > 0) {
            binding.secondaryTextView.setVisible()
            binding.secondaryTextView.text = "($size)"
        }

        // This is list equality. If the same categories arrive again, the row is only redrawn and
        // its visibility is left unchanged.
        if (categoryAdapter.models == list) {
            categoryAdapter.notifyDataSetChanged()
            return
        }

        // A null list, an empty list or a list of one category hides the row, so at least two
        // categories are needed to show it.
        if (list != null && list.size > 1) {
            val recyclerView = binding.recyclerView
            recyclerView.setVisible()
            categoryAdapter.setItems(list.toMutableList())
            categoryAdapter.notifyDataSetChanged()
        } else binding.recyclerView.setGone()
    }

    fun showCategories() {
        binding.shimmerLayout.setVisible()
        val recyclerView = binding.recyclerView
        recyclerView.setVisible()
        // A new layout manager and the same adapter are attached again before the adapter shows
        // its loading state.
        recyclerView.layoutManager = WrapContentLinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = categoryAdapter
        categoryAdapter.showLoading()
    }

    /**
     * Updates the count label without touching the list. For example, 5 shows "(5)" and 0 hides
     * the label.
     */
    fun setTitleCount(size: Int) {
        binding.shimmerLayout.setGone()

        if (size > 0) {
            binding.secondaryTextView.setVisible()
            binding.secondaryTextView.text = "($size)"
        } else binding.secondaryTextView.setGone()
    }

}
