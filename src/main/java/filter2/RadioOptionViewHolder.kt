/*
 * Binds one radio-style option row, showing its name and count and checking the button when the
 * option is active. Tapping the top divider flips active and notifies the listener; turning off
 * other options is left to that listener.
 */
package filter2

import allo.ua.data.models.filter.FilterOptionModel
import app.ui.binding.RadioItemBinding
import app.ui.list.BaseListAdapter

class RadioOptionViewHolder(private val binding: RadioItemBinding) : BaseListAdapter.BaseViewHolder<FilterOptionModel>(binding.root) {
    override fun bind(model: FilterOptionModel, position: Int, listener: (FilterOptionModel, Int) -> Unit) {
        binding.valueText.text = model.name
        binding.titleText.text = model.count.toString()
        binding.radioButton.isChecked = model.active
        binding.dividerTop.setOnClickListener {
            model.active = !model.active
            listener(model, position)
        }
    }
}
