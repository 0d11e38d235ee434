/*
 * Binds one filter group into a collapsible panel with a title, a short nested list of options and
 * a header counting the options not shown. Every bind creates a new FilterOptionAdapter. An option
 * tap reaches the panel listener as the group model with analyticOption set to the tapped option.
 * A divider tap sends the group with position -2. The collapse flag is read from the model, so the
 * panel's state comes back correctly after rebinding.
 */
package filter.ui

import allo.ua.R
import allo.ua.data.models.filter.FilterModel
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import app.ui.binding.FilterPanelBinding
import extensions.setVisibleOrGone
import app.ui.list.BaseListAdapter

class FilterViewHolder(
    private val binding : FilterPanelBinding
) : BaseListAdapter.BaseViewHolder<FilterModel>(binding.root) {

    private var mCurrentModel : FilterModel? = null

    override fun bind(
        model : FilterModel,
        position : Int,
        listener : (FilterModel, Int) -> Unit
    ) {
        mCurrentModel = model
        binding.root.tag = model.code

        val filterOptionAdapter = FilterOptionAdapter { item, position ->
            model.analyticOption = item
            // The position forwarded here is the option's row index inside the nested list, not
            // the panel's own position.
            listener(model, position)
        }
        submitOptions(model, filterOptionAdapter)

        with(binding.optionList) {
            adapter = filterOptionAdapter
            layoutManager = WrapContentLinearLayoutManager(binding.root.context)
        }

        binding.titleView.bind(model)
        binding.titleView.setCollapseListener {
            updateCollapseState(model)
        }

        binding.dividerView.setOnClickListener {
            mCurrentModel?.let { currentModel -> listener(currentModel, -2) }
        }

        // This visibility is set again right away by updateMoreCount and updateCollapseState,
        // which decide the final state.
        binding.groupView.setVisibleOrGone(model.options.size > 4)
        updateMoreCount(model)
        updateCollapseState(model)
    }

    /**
     * With at least 4 active options, only the active ones are listed. Otherwise the first 4
     * options are listed, e.g. 10 options with 5 active show those 5.
     */
    private fun submitOptions(model : FilterModel, filterOptionAdapter : FilterOptionAdapter) {
        filterOptionAdapter
            .setItems(
                if (model.activeOptions.size >= 4)
                    model.activeOptions
                else
                    model.options.take(4).toMutableList()
            )
    }

    private fun updateMoreCount(model : FilterModel) {
        // Example: 10 options with 2 active gives 10 - 4 = 6; with 6 active it gives 10 - 6 = 4.
        val moreCount =
            if (model.activeOptions.size > 4) (model.options.size - model.activeOptions.size) else (model.options.size - 4)

        binding.headerText.text = binding.headerText.context.getString(
            R.string.collapsible_filters_header,
            moreCount
        )

        binding.groupView.setVisibleOrGone(moreCount > 0)
    }

    private fun updateCollapseState(model : FilterModel) {
        // A null flag counts as expanded.
        val isCollapsed = model.isCollapsed ?: false

        val moreCount =
            if (model.activeOptions.size > 4) (model.options.size - model.activeOptions.size) else (model.options.size - 4)
        // The "more" header appears only when the panel is expanded and some options are hidden.
        binding.groupView.setVisibleOrGone(isCollapsed.not() && moreCount > 0)

        binding.optionList.setVisibleOrGone(isCollapsed.not())
    }

}
