/*
 * Shows a list of category labels with one selectable entry, starting with sixteen skeleton rows
 * built from an empty category. Tapping an unselected row marks that exact model as selected and
 * clears every other model's flag. It then redraws the list so only that row takes the selected
 * colour, and passes the position and model to the constructor's onClick. View type 0 gets a label
 * holder; any other type gets a shimmer placeholder.
 */
package brasatia

import allo.ua.R
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.room.model.BrasaTiaCategory
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LabelItemBinding
import app.ui.binding.ShimmerPlaceholderBinding6
import extensions.getColor
import app.ui.list.StateListAdapter

class BrasaTiaCategoryAdapter(
    private val onClick: (position: Int, model: WrapperModel<BrasaTiaCategory>) -> Unit
) : StateListAdapter<WrapperModel<BrasaTiaCategory>>() {

    private val selectedColor = R.color.red_A12
    private val defaultColor = R.color.orange_A27

    init {
        addSkeletons(WrapperModel(BrasaTiaCategory()), 16)
    }

    private fun updateSelection(selectedModel: WrapperModel<BrasaTiaCategory>) {
        // Compares by identity, so an equal but distinct copy of the tapped model stays
        // unselected; notifyDataSetChanged then rebinds every row so the previous one drops its
        // colour.
        models.forEach { it.isSelected = it === selectedModel }
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(
        private val binding: LabelItemBinding
    ) : StateViewHolder<WrapperModel<BrasaTiaCategory>>(binding.root) {

        override fun bind(
            model: WrapperModel<BrasaTiaCategory>,
            position: Int,
            listener: (Int, WrapperModel<BrasaTiaCategory>) -> Unit
        ) {
            binding.label.text = model.item.label

            val selected = model.isSelected
            binding.container.isSelected = selected
            applyTextColor(selected, binding.container.context)

            binding.container.setOnClickListener {
                // The flag is captured at bind time; because updateSelection rebinds every row,
                // the captured value is refreshed before the next tap reads it.
                if (selected) return@setOnClickListener
                updateSelection(model)
                listener(position, model)
            }
        }

        private fun applyTextColor(selected: Boolean, context: Context) {
            val colorRes = if (selected) selectedColor else defaultColor
            binding.label.setTextColor(colorRes.getColor(context))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StateViewHolder<WrapperModel<BrasaTiaCategory>> {
        return if (viewType == 0) {
            CategoryViewHolder(
                LabelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            SkeletonViewHolder(
                ShimmerPlaceholderBinding6.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
        }
    }

    override fun onBindViewHolder(
        holder: StateViewHolder<WrapperModel<BrasaTiaCategory>>,
        position: Int
    ) {
        holder.bind(models[position], position, onClick)
    }
}
