/*
 * Binds one filter group: its title, a nested list of options, and the show-more and search
 * controls. Each bind builds a fresh FilterOptionAdapter. Its callback applies radio exclusivity,
 * records the tapped option as analyticOption and forwards the option's position to the outer
 * listener. Show-more and search forward the sentinel positions -2 and -1 instead, so the outer
 * listener can tell them apart from option taps. Collapsing the title re-runs updateVisibility,
 * which hides the list and both control groups together.
 */
package filter2

import allo.ua.R
import allo.ua.data.models.filter.FilterModel
import allo.ua.data.models.filter.FilterOptionModel
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import app.ui.binding.FilterItemBinding
import extensions.setGone
import extensions.setVisibleOrGone
import app.ui.list.BaseListAdapter

class FilterViewHolder(private val binding: FilterItemBinding) : BaseListAdapter.BaseViewHolder<FilterModel>(binding.root) {
    /**
     * Holds the last bound model for the show-more and search handlers; they do nothing before the
     * first bind.
     */
    private var filter: FilterModel? = null

    override fun bind(model: FilterModel, position: Int, listener: (FilterModel, Int) -> Unit) {
        filter = model
        with(binding) {
            root.tag = model.code
            val adapter = FilterOptionAdapter { opt, pos ->
                applyRadioSelection(model, opt)
                model.apply { analyticOption = opt }
                listener(model, pos)
            }.bindOptions(model)
            recyclerView.apply {
                this.adapter = adapter
                layoutManager = WrapContentLinearLayoutManager(binding.root.context)
            }
            filterTitle.bind(model)
            filterTitle.setCollapseListener { updateVisibility(model) }
            divider.setOnClickListener { onShowMoreClick(listener) }
            separator.setOnClickListener { onSearchClick(listener) }
            updateMoreButton(model)
            updateVisibility(model)
        }
    }

    // In radio-style categories only the newly activated option stays active
    private fun applyRadioSelection(model: FilterModel, option: FilterOptionModel) {
        // Acts only when the tapped option has just become active; deactivating an option leaves
        // the others untouched.
        if (option.active && model.isCategoryRadioButton()) {
            model.options.forEach { it.active = false }
            option.active = true
        }
    }

    private fun updateMoreButton(model: FilterModel) {
        if (model.hasSubOptions) binding.groupFirst.setGone()
        else {
            // Number of options left out of the short list
            val hiddenCount = if (model.activeOptions.size > 4) model.options.size - model.activeOptions.size else model.options.size - 4
            with(binding.titleText) { text = context.getString(R.string.filter_more_length, hiddenCount) }
            binding.groupFirst.setVisibleOrGone(hiddenCount > 0)
        }
    }

    private fun updateVisibility(model: FilterModel) {
        // With 10 options and 2 active this gives 10 - 4 = 6; with 6 active it gives 10 - 6 = 4.
        // With 3 options it is negative, so the show-more group stays hidden.
        val hiddenCount = if (model.activeOptions.size > 4) model.options.size - model.activeOptions.size else model.options.size - 4
        val collapsed = model.isCollapsed
        // A null collapsed flag counts as expanded.
        binding.recyclerView.setVisibleOrGone(collapsed != true)
        binding.groupFirst.setVisibleOrGone(!model.hasSubOptions && collapsed != true && hiddenCount > 0)
        binding.groupSecond.setVisibleOrGone(model.showSuggest && collapsed != true)
    }

    private fun FilterOptionAdapter.bindOptions(model: FilterModel) = apply {
        // With sub-options, every option is listed. Otherwise the list shows the active options
        // when there are at least four, or else the first four options. This matches the hidden
        // count used for the show-more text.
        if (model.hasSubOptions) {
            binding.groupFirst.setGone()
            updateItems(model.options)
        } else updateItems(if (model.activeOptions.size >= 4) model.activeOptions else model.options.take(4).toMutableList())
    }

    private fun onShowMoreClick(listener: (FilterModel, Int) -> Unit) {
        // Sends -2 for show-more; onSearchClick sends -1.
        filter?.let { listener.invoke(it, -2) }
    }

    private fun onSearchClick(listener: (FilterModel, Int) -> Unit) {
        filter?.let { listener.invoke(it, -1) }
    }
}
