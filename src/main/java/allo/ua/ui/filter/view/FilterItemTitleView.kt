/*
 * Shows a collapsible title row for one filter. bind sets the label and wires two debounced
 * clicks: the row flips the model's isCollapsed flag, refreshes the arrow and info icon, then
 * notifies the collapse listener, and the icon opens the tooltip dialog through MainActivity.
 * updateInformer derives both views from the current model alone, so it runs after each flip and
 * at the end of bind.
 */
package allo.ua.ui.filter.view

import allo.ua.data.models.filter.FilterModel
import allo.ua.ui.activities.main.MainActivity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ImageRowBinding
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone

class FilterItemTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ImageRowBinding =
        ImageRowBinding.inflate(LayoutInflater.from(context), this, true)
    var model: FilterModel? = null
    /**
     * Defaults to a no-op, so a click before setCollapseListener only flips the flag and redraws.
     */
    private var collapseListener: (FilterModel) -> Unit = {}


    private fun updateInformer() {
        val model = model ?: return
        binding.apply {
            // A collapsed row flips the arrow vertically with scaleY -1. A null flag counts as
            // expanded.
            arrowIcon.scaleY = if (model.isCollapsed == true) -1f else 1f
            // The info icon is shown only when the tooltip text is not blank and the row is
            // expanded.
            icon.setVisibleOrGone(!(model.tooltipText.isBlank() || model.isCollapsed == true))
        }
    }

    fun bind(model: FilterModel) {
        this.model = model
        binding.apply {
            titleText.text = model.label
            container.setOnDebouncedClickListener {
                // Null is treated as false, so the first click on a fresh model sets the flag to
                // true.
                model.isCollapsed = !(model.isCollapsed ?: false)
                updateInformer()
                collapseListener(model)
            }
            icon.setOnDebouncedClickListener {
                // The dialog opens only when the icon's context is a ContextWrapper whose base
                // context is MainActivity; otherwise the tap does nothing.
                val activity = (icon.context as? ContextWrapper)?.baseContext as? MainActivity
                activity?.showInformerDialog(model.label, model.tooltipText, null, null, 0, 0)
            }
        }
        // Resets the arrow and icon for this model, because a reused view still shows the
        // previous model's state.
        updateInformer()
    }

    fun setCollapseListener(listener: (FilterModel) -> Unit) {
        collapseListener = listener
    }
}
