/*
 * Shows kit categories as selectable icon-and-text cards in a RecyclerView, starting with skeleton
 * placeholders until real models arrive. Each card is styled from its model's selection flag,
 * using tint lists that are built when the adapter is attached, so attaching must come before the
 * first bind. A card click marks that model as the only selected one, redraws every item and then
 * passes the position and model to onClick.
 */
package app.product.related

import allo.ua.R
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.category.Category2
import app.ui.binding.FrameContainerBinding
import app.ui.binding.IconTextBinding
import app.ui.list.StateListAdapter
import extensions.getColor
import extensions.setOnDebouncedClickListener
import relative.RelativeWrapperModel

class KitAdapter(
    private val onClick: (Int, RelativeWrapperModel<Category2>) -> Unit
) : StateListAdapter<RelativeWrapperModel<Category2>>() {

    init {
        // Three skeleton entries based on Category2.Kit fill the list before data arrives.
        addSkeletons(RelativeWrapperModel(Category2.Kit), 3)
    }

    inner class KitViewHolder(
        private val binding: IconTextBinding
    ) : StateListAdapter.StateViewHolder<RelativeWrapperModel<Category2>>(binding.root) {

        override fun bind(
            model: RelativeWrapperModel<Category2>,
            position: Int,
            listener: (Int, RelativeWrapperModel<Category2>) -> Unit
        ) = with(binding) {
            // 1) Собираем текст
            val selectedCount = if (model.selectedCount != 0) " (${model.selectedCount})" else ""
            val categoryText = model.item.getLocalizedString(root.context)
            // With selectedCount 2 the label is the localized name followed by " (2)"; with 0 no
            // suffix is added.
            text.text = categoryText + selectedCount

            // 2) Устанавливаем иконку
            icon.setImageResource(model.item.iconResId)

            // 3) Стили выбора
            val isSelected = model.isSelected
            val tintList = if (isSelected) colorStateWhite else colorStateGrey
            root.backgroundTintList = tintList
            root.translationZ = if (isSelected) selectedElevation else 0f

            // 4) Единый клик с защитой от дребезга по самой карточке
            root.setOnDebouncedClickListener {
                // isSelected is captured at bind time, and the full rebind after each selection
                // refreshes it, so tapping the current card does nothing.
                if (isSelected) return@setOnDebouncedClickListener
                updateSelection(model)
                listener(position, model)
            }
        }
    }

    /**
     * Both lists are lateinit and only assigned in onAttachedToRecyclerView; a bind before that
     * would throw.
     */
    private lateinit var colorStateWhite: ColorStateList
    private lateinit var colorStateGrey: ColorStateList
    private var selectedElevation: Float = 4f

    private fun updateSelection(selected: RelativeWrapperModel<Category2>) {
        // Comparison is by reference, so only the tapped instance stays selected even if another
        // model equals it.
        models.forEach { it.isSelected = (it === selected) }
        notifyDataSetChanged() // обновим фон/тень у предыдущего и нового выбора
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StateViewHolder<RelativeWrapperModel<Category2>> = if (viewType == 0) {
        // View type 0 is a real kit card; any other type gets a skeleton holder.
        KitViewHolder(IconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    } else {
        val binding = FrameContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        SkeletonViewHolder(binding.root)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        colorStateWhite = ColorStateList.valueOf(R.color.white.getColor(recyclerView.context))
        colorStateGrey  = ColorStateList.valueOf(R.color.grey_light.getColor(recyclerView.context))
    }

    override fun onBindViewHolder(
        holder: StateViewHolder<RelativeWrapperModel<Category2>>,
        position: Int
    ) {
        holder.bind(models[position], position, onClick)
    }
}
