/*
 * Shows a filter's options, choosing a row layout for each item. Items whose type is "radiobutton"
 * get RadioOptionViewHolder, and every other type gets FilterOptionViewHolder on a panel layout.
 * Both holders receive the same listener through bind.
 */
package filter2

import allo.ua.data.models.filter.FilterOptionModel
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ConstraintPanelBinding
import app.ui.binding.RadioItemBinding
import app.ui.list.BaseListAdapter
import app.ui.list.FilterableListAdapter

class FilterOptionAdapter(private val listener: (FilterOptionModel, Int) -> Unit) : FilterableListAdapter<FilterOptionModel>() {
    companion object {
        const val TYPE_RADIO = 0
    }

    /**
     * Any type other than "radiobutton" maps to 1, which onCreateViewHolder handles through its
     * else branch.
     */
    override fun getItemViewType(position: Int): Int = if (getItemAt(position).type != "radiobutton") 1 else TYPE_RADIO

    override fun onBindViewHolder(holder: BaseListAdapter.BaseViewHolder<FilterOptionModel>, position: Int) {
        holder.bind(getItemAt(position), position, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder<FilterOptionModel> {
        return if (viewType == TYPE_RADIO) {
            val binding = RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RadioOptionViewHolder(binding)
        } else {
            val binding = ConstraintPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FilterOptionViewHolder(binding)
        }
    }
}
