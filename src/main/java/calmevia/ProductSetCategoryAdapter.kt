/*
 * Lists the categories of a product set, starting with sixteen shimmer placeholders built from
 * ProductSetCategoryWithSets.EMPTY. View type 0 inflates a category card, and any other type a
 * shimmer row. A card tap first updates isSelected on the wrappers through selectOnly, then passes
 * the same wrapper and its position to onClick. At most one category is selected at a time.
 */
package calmevia

import allo.ua.R
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.productSets.ProductSetCategoryWithSets
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.GuidelineCardBinding
import app.ui.binding.ShimmerPlaceholderBinding5
import extensions.getColor
import app.ui.list.StateListAdapter

// Адаптер категорий наборов: выбранная категория подсвечивается
class ProductSetCategoryAdapter(
    private val onClick: (pos: Int, model: WrapperModel<ProductSetCategoryWithSets>) -> Unit
): StateListAdapter<WrapperModel<ProductSetCategoryWithSets>>() {

    init {
        addSkeletons(WrapperModel(ProductSetCategoryWithSets.EMPTY), 16)
    }

    // Выделяет только model; повторный клик по выбранной категории снимает выделение
    private fun selectOnly(model: WrapperModel<ProductSetCategoryWithSets>) {
        // Compares by identity. The tapped wrapper gets the negation of its own flag, and every
        // other wrapper gets false. A tap on an unselected row leaves just that row selected; a
        // tap on the selected row leaves none selected. The whole list is redrawn because any row
        // may have changed.
        models.forEach { it.isSelected = it === model && !model.isSelected }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StateViewHolder<WrapperModel<ProductSetCategoryWithSets>>, position: Int) {
        holder.bind(models[position], position, onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder<WrapperModel<ProductSetCategoryWithSets>> {
        val holder = if(viewType == 0) {
            CategoryViewHolder(
                GuidelineCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            SkeletonViewHolder(
                ShimmerPlaceholderBinding5.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
        }
        return holder
    }

    inner class CategoryViewHolder(private val binding: GuidelineCardBinding) : StateViewHolder<WrapperModel<ProductSetCategoryWithSets>>(binding.root) {

        override fun bind(model: WrapperModel<ProductSetCategoryWithSets>, position: Int, listener: (Int, WrapperModel<ProductSetCategoryWithSets>) -> Unit) {
            binding.label.text = model.item.category.name

            val selected = model.isSelected
            binding.container.isSelected = selected
            val context = binding.container.context

            updateSelectionColors(selected, context)

            // The handler captures this bind's model and position. selectOnly redraws every row,
            // so each handler is rebound after a tap.
            binding.container.setOnClickListener { view ->
                onRowClick(model, listener, position, view)
            }


        }

        /**
         * A selected card shows its icon and divider with a white label. An unselected card hides
         * both and uses a gray label.
         */
        private fun updateSelectionColors(selected: Boolean, context: Context) {
            if(selected) {
                binding.icon.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.label.setTextColor(R.color.white.getColor(context))
            } else {
                binding.icon.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.label.setTextColor(R.color.color_gray.getColor(context))
            }
        }

        /**
         * selectOnly runs first, so the listener receives the model with isSelected already
         * toggled. CalmeViaViewModel.onCategorySelected reads that flag to pick either this
         * category or 0.
         */
        private fun onRowClick(model: WrapperModel<ProductSetCategoryWithSets>, listener: (Int, WrapperModel<ProductSetCategoryWithSets>) -> Unit, position: Int, view: View) {
            selectOnly(model)
            listener.invoke(position, model)
        }
    }
}
