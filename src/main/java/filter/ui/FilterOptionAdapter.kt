/*
 * Shows filter options as checkable rows. Each row is a FilterOptionViewHolder built from
 * CheckableItemBinding, and a tap sends the option and its row index to the listener given to the
 * constructor.
 */
package filter.ui

import allo.ua.data.models.filter.FilterOptionModel
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CheckableItemBinding
import app.ui.list.BaseListAdapter

class FilterOptionAdapter(
    private val listener : (FilterOptionModel, Int) -> Unit
) : BaseListAdapter<FilterOptionModel>() {

    override fun onBindViewHolder(holder : BaseViewHolder<FilterOptionModel>, position : Int) {
        // The position passed on is the row's index within the list most recently set with
        // setItems.
        holder.bind(getItems()[position], position, listener)
    }

    override fun onCreateViewHolder(
        parent : ViewGroup,
        viewType : Int
    ) : BaseViewHolder<FilterOptionModel> {
        return FilterOptionViewHolder(
            CheckableItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
