/*
 * Shows the options of one filter as labelled views and reports taps on them. Each holder writes a
 * plain option's name, or a range option's label with its selected bounds in German number format.
 * A tap on the divider flips the option's active flag, then passes the option and its position to
 * the listener.
 */
package app.filter3

import allo.ua.data.models.filter.FilterModel
import allo.ua.data.models.filter.FilterOptionModel
import android.view.LayoutInflater
import android.view.ViewGroup
import java.util.Locale
import app.ui.binding.ImageTextBinding
import app.ui.list.BaseListAdapter
import app.ui.list.BaseListAdapter.BaseViewHolder

class FilterOptionAdapter(private val filterModel: FilterModel, private val listener: (FilterOptionModel, Int) -> Unit) :
    BaseListAdapter<FilterOptionModel>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FilterOptionModel> {
        val binding: ImageTextBinding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FilterOptionModel>, position: Int) {
        // Every holder receives the listener given to the adapter, together with the item at this
        // position.
        holder.bind(getItems().get(position), position, listener)
    }

    inner class FilterOptionViewHolder(private val binding: ImageTextBinding) : BaseViewHolder<FilterOptionModel>(binding.root) {
        override fun bind(model: FilterOptionModel, position: Int, listener: (FilterOptionModel, Int) -> Unit) {
            binding.labelView.setText(model.name)
            binding.dividerView.setOnClickListener {
                // The flag is flipped on the shared model before the listener runs, so the
                // listener already sees the new state.
                model.active = !model.active
                listener(model, position)
            }
            val label: String
            if (model.isFilterTypeRange()) {
                //get min and max values
                val minimum: Float = model.selectedMin
                val maximum: Float = model.selectedMax
                // For label "Price", bounds 100f and 1500f and precision 0, this gives "Price: 100
                // ... 1.500".
                label = (model.label
                        + ": " + formatValue(minimum, model.precision)
                        + " ... " + formatValue(maximum, model.precision))
            } else {
                label = model.name
            }
            // Overwrites the name set at the start of bind, so range options show their bounds
            // instead.
            binding.labelView.setText(label)
        }

        private fun formatValue(value: Float, precision: Int): String {
            // Pads to width 10 with dots as grouping separators and a comma as decimal mark, then
            // trims the padding. 1500f at precision 0 gives "1.500".
            return String.format(Locale.GERMANY, "%,10." + precision + "f", value).trim()
        }
    }
}
