/*
 * Shows accessory categories as a horizontal strip of selectable chips, with skeleton placeholder
 * rows until real items are set. The adapter owns the selection: a tap in a view holder goes
 * through selectModel, which rewrites isSelected on every model and rebinds the list. Only after
 * that is the fragment's onClick called, so the callback sees the new state. Selection controls
 * the icon and overlay visibility and the title colour.
 */
package ui.accessories

import app.ui.list.StateListAdapter
import allo.ua.R
import allo.ua.data.models.Accessories
import allo.ua.data.models.common.WrapperModel
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.OverlayGuidelineBinding
import app.ui.binding.ShimmerPlaceholderBinding5
import extensions.getColor

class AccessoriesAdapter(private val onClick: (Int, WrapperModel<Accessories>) -> Unit) :
    StateListAdapter<WrapperModel<Accessories>>() {

    init {
        // Starts with 16 placeholder entries built from an empty Accessories, so the strip has
        // skeleton content before setItems replaces it.
        addSkeletons(WrapperModel(Accessories()), 16)
    }

    private val selectedColor = R.color.grayscale_0
    private val unselectedColor = R.color.grayscale_500

    inner class AccessoryViewHolder(private val binding: OverlayGuidelineBinding) :
        StateViewHolder<WrapperModel<Accessories>>(binding.root) {

        override fun bind(
            model: WrapperModel<Accessories>,
            position: Int,
            listener: (Int, WrapperModel<Accessories>) -> Unit
        ) {
            binding.contentLayout.isSelected = model.isSelected
            binding.titleText.text = model.item.label
            updateSelectionState(model.isSelected, binding.contentLayout.context)

            binding.contentLayout.setOnClickListener {
                handleItemClick(model, listener, position, it)
            }
        }

        private fun handleItemClick(
            model: WrapperModel<Accessories>,
            listener: (Int, WrapperModel<Accessories>) -> Unit,
            position: Int,
            view: View
        ) {
            selectModel(model)
            listener(position, model)
        }

        private fun updateSelectionState(isSelected: Boolean, context: Context) {
            // When selected, the icon and overlay are shown and the title uses grayscale_0.
            // Otherwise both are GONE, so they take no space, and the title uses grayscale_500.
            val colorRes = if (isSelected) {
                binding.imageIcon.visibility = View.VISIBLE
                binding.overlay.visibility = View.VISIBLE
                selectedColor
            } else {
                binding.imageIcon.visibility = View.GONE
                binding.overlay.visibility = View.GONE
                unselectedColor
            }
            binding.titleText.setTextColor(colorRes.getColor(context))
        }
    }

    private fun selectModel(selectedModel: WrapperModel<Accessories>) {
        // Works as a toggle that leaves at most one selection, matched by identity. Tapping B
        // while A is selected leaves only B selected, and tapping the selected A again clears
        // every chip.
        models.forEach { model ->
            model.isSelected = model === selectedModel && !selectedModel.isSelected
        }
        // Every row is rebound, because the previously selected row elsewhere in the list changes
        // too.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: StateViewHolder<WrapperModel<Accessories>>,
        position: Int
    ) {
        holder.bind(models[position], position, onClick)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StateViewHolder<WrapperModel<Accessories>> {
        // Any view type other than 0 gets a shimmer skeleton row.
        return if (viewType == 0) {
            val binding = OverlayGuidelineBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            AccessoryViewHolder(binding)
        } else {
            SkeletonViewHolder(
                ShimmerPlaceholderBinding5.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
        }
    }
}
