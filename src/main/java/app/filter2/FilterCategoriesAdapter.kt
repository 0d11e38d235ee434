/*
 * Shows filter categories as a list of title rows and passes row clicks back to the owner. The
 * click listener is given to the constructor, handed to each view holder in onBindViewHolder, and
 * called with the category and its list position when the row is tapped.
 */
package app.filter2

import allo.ua.data.models.filter.FilterCategories
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TitleIconBinding
import app.ui.list.BaseListAdapter
import extensions.setOnDebouncedClickListener

class FilterCategoriesAdapter(private val listener: (FilterCategories, Int) -> Unit) : BaseListAdapter<FilterCategories>() {

    override fun onBindViewHolder(holder: BaseListAdapter.BaseViewHolder<FilterCategories>, position: Int) {
        holder.bind(getItems()[position], position, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder<FilterCategories> {
        val binding = TitleIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterCategoriesViewHolder(binding)
    }

    inner class FilterCategoriesViewHolder(private val binding: TitleIconBinding) : BaseListAdapter.BaseViewHolder<FilterCategories>(binding.root) {

        override fun bind(model: FilterCategories, position: Int, listener: (FilterCategories, Int) -> Unit) {
            // The active count is shown only when it is above zero. For example, name "Brand" with
            // activeCount 3 becomes "Brand (3)". With a count of 0 the title is just the name.
            val title = if (model.activeCount > 0) "${model.name} (${model.activeCount})" else model.name
            binding.title.text = title

            // The position passed to the listener is the one captured at bind time. The click goes
            // through the debounced listener extension.
            binding.root.setOnDebouncedClickListener {
                listener.invoke(model, position)
            }
        }

    }
}
