/*
 * Header above a product list with a filter button that shows a badge for the active filter count,
 * a grid/list toggle kept in AppPrefs, and a sort spinner that FeatureFlags can hide. bindFilters
 * wires the callbacks and must run before sort picks are reported. selectSort and setStartSort
 * change the spinner from code and suppress the callback that follows. gridMode holds the last
 * view mode the view saw, so the grid listener fires only when the stored preference really
 * changes.
 */
package allo.ua.ui.promo.promo_detail.filter

import allo.ua.R
import allo.ua.data.models.filter.FilterRequest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import app.ui.binding.FilterButtonBinding
import extensions.setGone
import extensions.setVisible
import features.FeatureFlags
import app.logging.Logger
import app.prefs.AppPrefs
import sortadapter.ProductSorter
import app.sort.OfferType
import app.sort.SortOption
import sorting.ProductSort

class FilterHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding = FilterButtonBinding.inflate(LayoutInflater.from(context), this, true)

    // Skips the next spinner callback, so selections made from code are not reported
    private var ignoreSortSelection = true
    private val sortAdapter = ProductSorter(context, OfferType.STANDARD)
    /**
     * The last view mode applied to the icon, compared with AppPrefs in
     * setSwitchViewModeButtonIcon.
     */
    private var gridMode: Boolean = AppPrefs.getInstance().isListViewModeGrid()

    private var sortListener: (sort: SortOption) -> Unit = {}

    /**
     * A null or zero count hides the badge. A count of 3 shows it.
     */
    private fun setButtonFiltersCount(count: Int?) {
        if (count != null && count != 0) binding.filterButton.showBadge(count)
        else binding.filterButton.hideBadge()
    }

    private fun setupSortSpinner(listener: (sort: SortOption) -> Unit) {
        if(!FeatureFlags.isSortEnabled()){
            binding.spinner.setGone()
            return
        }
        // Once the adapter is attached, later calls only refresh it and keep the first
        // sortListener. So the empty lambda passed by resetView does not replace it.
        if (binding.spinner.adapter != null) {
            sortAdapter.notifyDataSetChanged();return
        }
        Logger.e("---sortAdapter initSortAdapter enum: ${sortAdapter.getSelectedSort()}")

        sortListener = listener
        binding.spinner.adapter = sortAdapter
        // The selection is set before the listener is attached. The first callback that follows is
        // swallowed because ignoreSortSelection starts as true.
        binding.spinner.setSelection(sortAdapter.getSelectedPosition())
        binding.spinner.onItemSelectedListener = sortSelectedListener
    }


    private val sortSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A skipped callback clears the flag, so the next pick by the user is reported.
            if (!ignoreSortSelection) {
                sortAdapter.selectPosition(position);sortListener(sortAdapter.getSelectedSort())
            }
            ignoreSortSelection = false
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private fun onSwitchGridClick(listenerSwitchGrid: () -> Unit, v: View) {
        // Flips the stored mode. The icon update then sees a value different from gridMode and
        // calls the listener.
        AppPrefs.getInstance().setListViewModeGrid(!AppPrefs.getInstance().isListViewModeGrid())
        setSwitchViewModeButtonIcon(listenerSwitchGrid)
    }

    private fun setSwitchViewModeButtonIcon(listener: () -> Unit) {
        val isGrid = AppPrefs.getInstance().isListViewModeGrid()

        val iconRes = if (isGrid) R.drawable.vector_grid else R.drawable.vector_grid_list

        binding.arrowView.setImageResource(iconRes)
        // If gridMode is false and the preference is now true, the listener runs once and gridMode
        // becomes true. Calling again with the same preference does not run it again.
        if (isGrid != gridMode) listener()
        gridMode = isGrid
    }

    fun bindFilters(
        filters: FilterRequest, count: Int, listenerSwitchGrid: () -> Unit, listenerSort: (SortOption) -> Unit, listenerOpenFilter: () -> Unit
    ) {
        Logger.e("---sortAdapter setInfo view: $this  ||| filtersCount: $count")
        binding.filterButton.setVisible().also { setButtonFiltersCount(count) }

        binding.filterButton.setClickListener {
            listenerOpenFilter()
        }

        binding.bottomView.setOnClickListener {
            onSwitchGridClick(listenerSwitchGrid, it)
        }

        // The spinner is made visible here, but setupSortSpinner hides it again when sorting is
        // disabled.
        binding.spinner.setVisible()
        setSwitchViewModeButtonIcon(listenerSwitchGrid)
        setupSortSpinner(listenerSort)
    }

    fun resetView() {
        // An empty listener refreshes the icon and syncs gridMode without notifying anyone.
        setSwitchViewModeButtonIcon {}
        binding.filterButton.setVisible()
        binding.bottomView.setGone()
        setupSortSpinner {}
    }

    fun selectSort(sort: SortOption) {
        // A Spinner does not call its listener when the position is unchanged. So the flag is set
        // only for a real change, or it would stay set and swallow the user's next choice.
        if(sortAdapter.getSelectedSort()!=sort) ignoreSortSelection = true
        sortAdapter.setSort(ProductSort(sort.sortOrder, sort.sortDirection))
        binding.spinner.setSelection(sortAdapter.getSelectedPosition())
    }

    /**
     * Same icon update as setSwitchViewModeButtonIcon, but it never calls a listener.
     */
    fun syncGridIcon() {
        val isGrid = AppPrefs.getInstance().isListViewModeGrid()
        val iconRes = if (isGrid) R.drawable.vector_grid else R.drawable.vector_grid_list
        binding.arrowView.setImageResource(iconRes)
        gridMode = isGrid
    }

    fun setFilterCount(count: Int) {
        setButtonFiltersCount(count)
    }
    /**
     * A null sort is ignored. Otherwise its field and direction are mapped to a SortOption and
     * applied quietly through selectSort.
     */
    fun setStartSort(productSort: ProductSort?) {
        if(productSort==null)return
        selectSort(SortOption.find(productSort.getSortField(), productSort.getSortDirection()))
    }
}
