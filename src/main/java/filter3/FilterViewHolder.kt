/*
 * Binds one filter panel: its title with a collapse control, and its options laid out by
 * FlexboxLayoutManager. Tapping an option stores it as the model's analyticOption and then passes
 * the whole filter model up.
 */
package filter3

import allo.ua.data.models.filter.FilterModel
import app.ui.binding.FilterPanelBinding
import app.ui.list.BaseListAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import extensions.setVisibleOrGone

class FilterViewHolder(
    private val binding: FilterPanelBinding
) : BaseListAdapter.BaseViewHolder<FilterModel>(binding.root) {

    override fun bind(
        model: FilterModel,
        position: Int,
        listener: (model: FilterModel, position: Int) -> Unit
    ) = with(binding) {
        root.tag = model.code

        // Each bind builds a new option adapter. The position it forwards is the option's index in
        // model.options, not the panel's.
        val tagAdapter = FilterOptionAdapter { item, position ->
            model.analyticOption = item
            listener.invoke(model, position)
        }
        tagAdapter.setItems(model.options)

        titleView.bind(model)
        titleView.setCollapseListener {
            applyCollapsed(model)
        }

        optionList.adapter = tagAdapter
        optionList.layoutManager = FlexboxLayoutManager(root.context)
        applyCollapsed(model)
    }

    private fun applyCollapsed(model: FilterModel) = with(binding) {
        // A null isCollapsed counts as expanded, so the list is shown.
        optionList.setVisibleOrGone(!(model.isCollapsed ?: false))
    }
}
