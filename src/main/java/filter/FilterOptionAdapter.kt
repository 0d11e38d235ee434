/*
 * Adapter for FilterFragment's option list that picks one of four row kinds from each option's
 * type string and header flag. Option rows receive the click listener at bind time. Header rows
 * get expandListener, which the fragment uses to splice sub-options in and out. The isSearching
 * flag is set by the fragment when it swaps lists and makes header rows hide their arrow and
 * clickable container.
 */
package filter

import allo.ua.data.models.filter.FilterOptionModel
import allo.ua.ui.filter.view.FilterItemTitleView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import filter2.FilterOptionViewHolder as ColorOptionViewHolder
import app.ui.binding.CheckableItemBinding
import app.ui.binding.ConstraintPanelBinding
import app.ui.binding.RadioItemBinding
import extensions.dpToPx
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import filter.ui.FilterOptionViewHolder as OptionViewHolder
import filter2.RadioOptionViewHolder
import app.ui.list.BaseListAdapter
import app.ui.list.FilterableListAdapter

class FilterOptionAdapter(
        private val listener: (FilterOptionModel, Int) -> Unit,
        private val expandListener: (FilterOptionModel, Int) -> Unit
) : FilterableListAdapter<FilterOptionModel>() {

    /**
     * Converted once at construction and reused for every header row.
     */
    private val headerBottomMargin = 12.dpToPx()
    private var isSearching = false

    fun setSearching(searching: Boolean) {
        isSearching = searching
    }

    // типы ячеек: 2 — опция с чекбоксом, 3 — цвет, 5 — radiobutton, 6 — заголовок категории
    override fun getItemViewType(position: Int): Int {
        val model = getItemAt(position)
        // The type string is checked first, so a header whose type is color_hex or radiobutton is
        // not drawn as a header.
        return when {
            model.type == "color_hex" -> 3
            model.type == "radiobutton" -> 5
            model.isCategoryHeader -> 6
            else -> 2
        }
    }

    /**
     * The bound position is what a header click later reports; the fragment calls
     * notifyDataSetChanged after each splice, so rows rebind with current indices.
     */
    override fun onBindViewHolder(holder: BaseListAdapter.BaseViewHolder<FilterOptionModel>, position: Int) =
            holder.bind(getItemAt(position), position, listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder<FilterOptionModel> {
        return when (viewType) {
            2 -> OptionViewHolder(CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            5 -> RadioOptionViewHolder(RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            6 -> {
                val titleView = FilterItemTitleView(parent.context)
                titleView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = headerBottomMargin
                }
                // The holder is inner so it can read isSearching, and it gets the expand callback
                // once when it is created.
                OptionsHeaderViewHolder(titleView).apply { setExpandListener(this@FilterOptionAdapter.expandListener) }
            }
            else -> ColorOptionViewHolder(ConstraintPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class OptionsHeaderViewHolder(private val view: FilterItemTitleView)
        : BaseListAdapter.BaseViewHolder<FilterOptionModel>(view) {

        private var expandListener: (FilterOptionModel, Int) -> Unit = { _, _ -> }

        override fun bind(model: FilterOptionModel, position: Int, listener: (FilterOptionModel, Int) -> Unit) {
            view.binding.apply {
                titleText.text = model.name
                // While searching the list is flat, so headers hide their controls and cannot
                // expand.
                if (isSearching) {
                    arrowIcon.setGone()
                    container.setGone()
                } else {
                    arrowIcon.setVisible()
                    container.setVisible()
                    container.setOnDebouncedClickListener {
                        // The flag is toggled before the callback so expandOptions reads the new
                        // state.
                        model.isCategoryHeaderExpand = !model.isCategoryHeaderExpand
                        updateArrow(model)
                        expandListener.invoke(model, position)
                    }
                }
                // Runs on every bind so a recycled header view shows its own model's state.
                updateArrow(model)
            }
        }

        private fun updateArrow(model: FilterOptionModel) {
            // A scaleY of -1 flips the arrow vertically to mark a collapsed header.
            view.binding.arrowIcon.scaleY = if (model.isCategoryHeaderExpand) {
                1f
            } else {
                -1f
            }
        }

        fun setExpandListener(listener: (FilterOptionModel, Int) -> Unit) {
            expandListener = listener
        }
    }
}
