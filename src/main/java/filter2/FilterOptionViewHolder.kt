/*
 * Binds one non-radio filter option row, showing its name, count and a chevron that reflects its
 * state. Tapping the separator flips the option's active flag, resets its sub-options and then
 * tells the listener which option and position changed.
 */
package filter2

import allo.ua.R
import allo.ua.data.models.filter.CheckBoxType
import allo.ua.data.models.filter.FilterOptionModel
import app.ui.binding.ConstraintPanelBinding
import extensions.setVisibleOrGone
import app.ui.list.BaseListAdapter

class FilterOptionViewHolder(private val binding: ConstraintPanelBinding) : BaseListAdapter.BaseViewHolder<FilterOptionModel>(binding.root) {
    override fun bind(model: FilterOptionModel, position: Int, listener: (FilterOptionModel, Int) -> Unit) {
        with(binding) {
            caption.text = model.name
            label.text = model.count.toString()

            separator.setOnClickListener {
                model.active = !model.active
                // Sub-options are cleared before the listener runs, so the listener already sees
                // the reset state.
                clearSubOptions(model)
                listener(model, position)
            }

            val isExpandable = model.subOptions.isNotEmpty()
            // Active takes priority: an active option shows the expand icon even when it has
            // sub-options. Only inactive ones distinguish expandable from plain.
            val iconRes = if (model.active) R.drawable.ic_option_expand
                          else if (isExpandable) R.drawable.ic_option_expandable
                          else R.drawable.ic_option_arrow_right
            val chevronIcon = binding.icon
            chevronIcon.setImageResource(iconRes)

            val topDivider = binding.topDivider
            val isSubOption = model.typeCheckBox == CheckBoxType.SUB_OPTION
            // The top divider appears only on rows whose checkbox type is SUB_OPTION.
            setVisibleOrGone(topDivider, isSubOption)
        }
    }

    // Toggling an option resets all of its sub-options
    private fun clearSubOptions(model: FilterOptionModel) {
        if (model.subOptions.isNotEmpty()) model.subOptions.forEach { it.active = false }
    }
}
