/*
 * Shows promo filter chips in a RecyclerView. It starts with three placeholder entries that render
 * as shimmer skeletons while the base adapter's state is the skeleton state. getItemViewType picks
 * the layout from that adapter-wide state, onCreateViewHolder inflates the matching binding, and
 * each holder's bind fills one row. Tapping a chip runs toggleSelection, which keeps at most one
 * filter active and redraws every row, then reports the position and model to the constructor's
 * listener.
 */
package promo.filter

import allo.ua.R
import allo.ua.data.models.promo.TypeFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.promo2.ProductPromoMapper
import app.ui.binding.BadgeBinding
import app.ui.binding.ShimmerFrameBinding
import app.ui.list.StateListAdapter
import extensions.dpToPx
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible

class PromoFilterAdapter(
    private val listener: (position: Int, model: TypeFilter) -> Unit,
) : StateListAdapter<TypeFilter>() {
    /**
     * models is emptied first so that only these three entries are handed to appendSkeletons.
     */
    init {
        models.clear()
        val list: MutableList<TypeFilter> = mutableListOf(
            TypeFilter("Знижки"),
            TypeFilter("Подарунки"),
            TypeFilter("Кредитні пропозиції"),
        )
        appendSkeletons(list)
    }

    /**
     * The type depends on the adapter state, not on the row. While state is "sceleton" every row
     * is a skeleton, and otherwise every row is a filter chip.
     */
    override fun getItemViewType(position: Int): Int {
        return if (state == "sceleton") {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder<TypeFilter> {
        return if (viewType == 0) {
            val binding = BadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FilterViewHolder(binding)
        } else {
            val binding =
                app.ui.binding.ShimmerFrameBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
            SkeletonViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: StateViewHolder<TypeFilter>, position: Int) {
        holder.bind(models[position], position, listener)
    }

    /**
     * Reads the new value before clearing all flags. Tapping the active chip therefore leaves none
     * active, while tapping B when A is active clears A and sets B. notifyDataSetChanged rebinds
     * all rows because the previously active chip also changes look.
     */
    private fun toggleSelection(filter: TypeFilter) {
        val value = !filter.active
        models.forEach {
            it.active = false
        }

        filter.active = value
        notifyDataSetChanged()
    }

    inner class FilterViewHolder(private val binding: BadgeBinding) :
        StateViewHolder<TypeFilter>(binding.root) {

        override fun bind(
            model: TypeFilter,
            position: Int,
            listener: (position: Int, model: TypeFilter) -> Unit,
        ) {
            val grayColor: Int = ContextCompat.getColor(binding.labelView.context,
                R.color.textLightGray)
            val purple: Int = ContextCompat.getColor(binding.labelView.context, R.color.purple)
            binding.dividerView.setOnDebouncedClickListener {
                toggleSelection(model)
                listener.invoke(position, model)
            }

            binding.labelView.text = model.name

            val mapper = ProductPromoMapper()

            val pair = mapper.getLabelAndIcon(model.value)

            val icon = binding.iconView

            // A zero icon resource means there is no icon for this value, so the icon is hidden
            // and the label gets 12dp of left padding instead of 6dp. Both branches set the
            // padding because a recycled holder keeps whatever the previous row set.
            if (pair.second == 0) {
                icon.setGone()
                binding.labelView.setPadding(12.dpToPx(),
                    binding.labelView.paddingTop,
                    binding.labelView.paddingRight,
                    binding.labelView.paddingBottom)
            } else {
                icon.setVisible()
                binding.labelView.setPadding(6.dpToPx(),
                    binding.labelView.paddingTop,
                    binding.labelView.paddingRight,
                    binding.labelView.paddingBottom)

                binding.iconView.setImageResource(pair.second)

                // Only value 17 swaps the chip's name for the label resource. Other values keep
                // model.name even when they have an icon.
                if (model.value == 17) binding.labelView.text =
                    binding.labelView.context.getString(pair.first)

            }

            if (model.active) {
                binding.dividerView.setBackgroundResource(R.drawable.border_purple)
                binding.labelView.setTextColor(purple)

                binding.iconView.imageTintList =
                    ContextCompat.getColorStateList(itemView.context, R.color.purple)

            } else {
                binding.dividerView.setBackgroundResource(R.drawable.border_gray)
                binding.labelView.setTextColor(grayColor)

                // Clearing the tint resets a recycled icon that may have been tinted purple for an
                // active chip.
                binding.iconView.imageTintList = null
            }
        }
    }


    inner class SkeletonViewHolder(private val binding: app.ui.binding.ShimmerFrameBinding) :
        StateViewHolder<TypeFilter>(binding.root) {

        override fun bind(
            model: TypeFilter,
            position: Int,
            listener: (position: Int, model: TypeFilter) -> Unit,
        ) {
            binding.titleText.text = model.name
        }
    }
}
