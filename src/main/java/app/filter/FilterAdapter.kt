/*
 * Supplies the filter list with a row layout per filter. getItemViewType sorts each FilterModel
 * into a numeric view type from its code, type and range flag. onCreateViewHolder turns that
 * number into a holder over the matching binding. onBindViewHolder hands the holder its item,
 * position and the shared click listener.
 */
package app.filter

import allo.ua.data.models.filter.FilterModel
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FilterItemBinding
import app.ui.binding.FilterPanelBinding
import app.ui.binding.RangeFilterBinding
import app.ui.binding.RecyclerListBinding2
import app.ui.list.BaseListAdapter
import app.ui.list.BaseListAdapter.BaseViewHolder

/**
 * The listener gets the tapped filter and its adapter position, and every holder receives it on
 * bind.
 */
class FilterAdapter(private val listener: (FilterModel, Int) -> Unit) :
    BaseListAdapter<FilterModel>() {

    // View type is chosen from the filter's code and type
    override fun getItemViewType(position: Int): Int {
        val item = getItems()[position]
        // The branches are checked in order and the first match wins: a "check_box" item with code
        // "popular_filters" gets 1, not 2.
        return when {
            item.code == "code_selected_filters" -> {
                0
            }
            item.type == "check_box" && item.code == "popular_filters" -> {
                1
            }
            (item.type == "color_hex") -> {
                3
            }
            // A "cat" item with no categories falls through to the next branch, which gives it 2
            // or 4.
            item.code == "cat" && item.categories.isNotEmpty() -> {
                6
            }
            // Only an item that is neither "check_box" nor "radiobutton" and whose
            // isFilterTypeRange() returns true reaches 4.
            item.type == "check_box" || item.type == "radiobutton" || !item.isFilterTypeRange() -> {
                2
            }
            else -> {
                4
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<FilterModel>,
        position: Int
    ) = holder.bind(getItems()[position], position, listener)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<FilterModel> = when (viewType) {
        0 -> {
            app.filter3.FilterViewHolder(
                RecyclerListBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        1 -> {
            filter3.FilterViewHolder(
                FilterPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        2 -> {
            filter2.FilterViewHolder(
                FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        3 -> {
            filter.ui.FilterViewHolder(
                FilterPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        4 -> {
            app.filter.range.RangeFilterViewHolder(
                RangeFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        6 -> {
            app.filter2.FilterViewHolder(
                FilterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        else -> {
            filter3.FilterViewHolder(
                FilterPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
