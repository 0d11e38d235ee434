/*
 * Binds one FilterModel into a filter row. The row has a nested list of at most four categories, a
 * collapsible title, a "more" line and a suggest group. All clicks leave through the single
 * listener given to bind, using negative positions to say what was tapped: -3 for a category, -2
 * for the divider and -1 for the separator. Toggling the title's collapse re-runs
 * updateVisibility. Each bind builds a new FilterCategoriesAdapter and layout manager for the
 * nested list.
 */
package app.filter2

import allo.ua.R
import allo.ua.data.models.filter.FilterModel
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import app.ui.binding.FilterItemBinding
import app.ui.list.BaseListAdapter
import extensions.setVisibleOrGone

class FilterViewHolder(private val binding: FilterItemBinding) : BaseListAdapter.BaseViewHolder<FilterModel>(binding.root) {

    /**
     * Holds the most recently bound model, which the divider and separator click lambdas read when
     * they fire.
     */
    private var model: FilterModel? = null

    override fun bind(model: FilterModel, position: Int, listener: (FilterModel, Int) -> Unit) {
        this.model = model
        binding.root.tag = model.code

        // negative positions tell the listener which control was clicked
        val filterCategoriesAdapter = FilterCategoriesAdapter { modelCategory, _ ->
            model.clickedCategoryPosition = modelCategory.positionInFullSize
            // clickedCategoryPosition is set on the model before the listener runs, so the
            // listener can read which category was chosen.
            listener.invoke(model, -3)
        }
        populateCategories(model, filterCategoriesAdapter)

        binding.recyclerView.run {
            adapter = filterCategoriesAdapter
            layoutManager = WrapContentLinearLayoutManager(binding.root.context)
        }

        binding.filterTitle.bind(model)
        binding.filterTitle.setCollapseListener {
            updateVisibility(model)
        }

        binding.divider.setOnClickListener {
            this.model?.let { listener.invoke(it, -2) }
        }

        binding.separator.setOnClickListener {
            this.model?.let { listener.invoke(it, -1) }
        }

        // updateVisibility runs last, so its groupFirst setting replaces the one updateMoreCount
        // makes here.
        updateMoreCount(model)
        updateVisibility(model)
    }


    private fun updateMoreCount(model: FilterModel) {
        // More than four categories counts categories, otherwise options count. Example: 6
        // categories gives 6 - 4 = 2. Example: 3 categories and 7 options gives 7 - 4 = 3. A
        // result of zero or less hides groupFirst.
        val isSwipeSearchFilter = model.categories.size > 4
        var moreCount = if (isSwipeSearchFilter) model.categories.size else model.options.size
        moreCount -= 4

        binding.titleText.text = binding.titleText.context.getString(R.string.more_string, moreCount)
        binding.groupFirst.setVisibleOrGone(moreCount > 0)
    }

    private fun updateVisibility(model: FilterModel) {
        val isSwipeSearchFilter = model.categories.size > 4
        val collapsed = model.isCollapsed

        binding.recyclerView.setVisibleOrGone(collapsed != true)
        // Elvis binds tighter than &&, so a null isCollapsed counts as expanded. groupFirst then
        // shows only when there are more than four categories.
        binding.groupFirst.setVisibleOrGone(collapsed?.not() ?: true && isSwipeSearchFilter)
        binding.groupSecond.setVisibleOrGone(model.showSuggest && collapsed?.not() ?: true)
    }

    private fun populateCategories(model: FilterModel, filterCategoriesAdapter: FilterCategoriesAdapter) {
        // Fewer than four categories uses the model's list as is. Four or more takes a new list of
        // the first four.
        val categories = if (model.categories.size < 4) {
            model.categories
        } else model.categories.take(4).toMutableList()

        // Clearing before adding replaces any earlier items instead of stacking them.
        filterCategoriesAdapter.getItems().clear()
        filterCategoriesAdapter.addItems(categories)
    }

}
