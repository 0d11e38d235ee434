/*
 * Shows each filter option as a row with its name and an icon chosen from its numeric value by
 * FilterIconMapper. Tapping a row flips the active flag on the model itself, restyles the row and
 * passes the option and its position to the listener given to the adapter. A row's looks depend
 * only on that flag, so every bind restyles it from the model.
 */
package filter3

import allo.ua.R
import allo.ua.data.models.filter.FilterOptionModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.ItemIconBinding
import app.ui.list.BaseListAdapter

class FilterOptionAdapter(
    private val listener: (model: FilterOptionModel, position: Int) -> Unit
) : BaseListAdapter<FilterOptionModel>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder<FilterOptionModel>,
        position: Int
    ) {
        val item = getItems()[position]
        holder.bind(item, position, listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<FilterOptionModel> {
        val binding = ItemIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterOptionViewHolder(binding)
    }

    inner class FilterOptionViewHolder(private val binding: ItemIconBinding) :
        BaseViewHolder<FilterOptionModel>(binding.root) {

        override fun bind(
            item: FilterOptionModel,
            position: Int,
            listener: (model: FilterOptionModel, position: Int) -> Unit
        ) = with(binding) {

            label.text = item.name
            // The tap target is the divider view, not the row root. The toggle writes to the
            // shared model, so a row bound again after scrolling shows the same state.
            binding.divider.setOnClickListener {
                item.active = !item.active
                // The row is restyled before the listener runs, so the listener sees a row that
                // already matches the new flag.
                updateStyle(item)
                listener.invoke(item, position)
            }

            // Values missing from the mapper's table get ic_clear.
            val iconResId = FilterIconMapper().iconForCode(item.value)
            icon.setImageResource(iconResId)

            // Initial style based on item state
            updateStyle(item)
        }

        private fun updateStyle(item: FilterOptionModel) {
            val context = binding.label.context
            if (item.active) {
                binding.content.setBackgroundResource(R.drawable.bg_second_button)
                binding.label.setTextColor(ContextCompat.getColor(context, align.ua.core.R.color.white))
                binding.icon.setColorFilter(
                    ContextCompat.getColor(context, align.ua.core.R.color.white),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            } else {
                binding.content.setBackgroundResource(R.drawable.bg_container_child3)
                binding.label.setTextColor(ContextCompat.getColor(context, align.ua.core.R.color.second_text))
                // Holders are recycled, so the tint must be cleared here. Without it, a row reused
                // from an active one would keep a white icon.
                binding.icon.clearColorFilter()
            }
        }
    }
}
