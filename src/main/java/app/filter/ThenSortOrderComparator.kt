/*
 * Orders categories by the base comparator and settles its ties by ascending sortOrder.
 */
package app.filter

import allo.ua.data.models.filter.FilterCategories

class ThenSortOrderComparator(
    private val base: Comparator<FilterCategories>
) : Comparator<FilterCategories> {
    override fun compare(left: FilterCategories, right: FilterCategories): Int {
        val baseResult = base.compare(left, right)
        return if (baseResult == 0) {
            // For example, if base gives 0 and the sortOrders are 4 and 1, the result is positive,
            // so 1 comes first.
            compareValues(left.sortOrder, right.sortOrder)
        } else {
            baseResult
        }
    }
}
