/*
 * Sorts filter categories whose active count is positive ahead of the rest; ties return zero.
 */
package app.filter

import allo.ua.data.models.filter.FilterCategories

class ActiveCategoryComparator : Comparator<FilterCategories> {
    override fun compare(left: FilterCategories, right: FilterCategories): Int {
        return compareValues(right.activeCount > 0, left.activeCount > 0)
    }
}
