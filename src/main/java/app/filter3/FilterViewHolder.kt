/*
 * Binds one filter to a row holding a nested, wrapping flex list of its options, building a new
 * option adapter and layout manager on every bind.
 */
package app.filter3

import allo.ua.data.models.filter.FilterModel
import allo.ua.data.models.filter.FilterOptionModel
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerListBinding2
import app.ui.list.BaseListAdapter.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

class FilterViewHolder(private val binding: RecyclerListBinding2) : BaseViewHolder<FilterModel>(binding.root) {
    override fun bind(model: FilterModel, position: Int, listener: (FilterModel, Int) -> Unit) {
        binding.root.tag = model.code
        val filterOptionAdapter = FilterOptionAdapter(model) { optionModel: FilterOptionModel, optionPosition: Int ->
            model.analyticOption = optionModel
            // Records the tapped option on the filter model first, then passes the filter and the
            // option's position, not the row's, to the outer listener.
            listener(model, optionPosition)
        }
        filterOptionAdapter.setItems(model.options)
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.setAdapter(filterOptionAdapter)
        recyclerView.setLayoutManager(FlexboxLayoutManager(binding.root.context))
    }
}
