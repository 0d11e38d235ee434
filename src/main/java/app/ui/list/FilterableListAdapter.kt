/*
 * Adds text search to BaseListAdapter by keeping two lists: the full list from getItems and a
 * filtered list, which is what getItemCount reports. A search call runs the Android Filter, which
 * matches each item's searchCriteria against the query, publishes the matches into the filtered
 * list and refreshes the view. Items loaded through replaceItems or updateItems appear in both
 * lists until the next search narrows them.
 */
package app.ui.list

import android.widget.Filter
import android.widget.Filterable
import action.ThrowingAction

abstract class FilterableListAdapter<T : FilterableListAdapter.SearchableItem> : BaseListAdapter<T>(), Filterable {

    private var emptyCallback: ThrowingAction? = null

    private var filteredItems: MutableList<T> = mutableListOf()

    interface SearchableItem {
        val searchCriteria: String
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the filter's worker thread. An empty query keeps every item; otherwise an
             * item stays when its searchCriteria contains the query, ignoring case, so "abc"
             * matches "xABCy".
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filtered = mutableListOf<T>()
                val results = FilterResults()
                if (constraint.isEmpty()) {
                    filtered.addAll(getItems())
                } else {
                    val search = constraint.toString()
                    for (item in getItems()) {
                        if (item.searchCriteria.contains(search, ignoreCase = true)) {
                            filtered.add(item)
                        }
                    }
                }
                results.values = filtered
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Runs on the main thread with the list built above. It replaces the filtered
                // list, calls the empty callback when nothing matched, printing any exception that
                // callback throws, and then refreshes.
                setFilteredItems(results.values as MutableList<T>)
                if (getFilteredItems().size == 0 && getEmptyCallback() != null) {
                    try {
                        getEmptyCallback()?.run()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The row count follows the filtered list, not the full list kept by the base class.
     */
    override fun getItemCount() = filteredItems.size

    fun clearItems() {
        // Replaces both lists with new empty ones; setItems issues the refresh.
        filteredItems = mutableListOf()
        setItems(mutableListOf())
    }

    protected fun getFilteredItems(): MutableList<T> {
        return filteredItems
    }

    fun getItemAt(position: Int): T {
        return filteredItems[position]
    }

    protected fun getEmptyCallback(): ThrowingAction? {
        return emptyCallback
    }

    fun search(search: String) {
        filter.filter(search)
    }

    fun replaceItems(items: MutableList<T>) {
        // The two addAll calls fill separate list objects, so filtering later does not change the
        // full list. No refresh follows the additions here; updateItems adds one.
        clearItems()
        this.filteredItems.addAll(items)
        this.getItems().addAll(items)
    }

    fun updateItems(items: MutableList<T>) {
        replaceItems(items)
        notifyDataSetChanged()
    }

    protected fun setFilteredItems(elements: MutableList<T>) {
        filteredItems = elements
    }
}
