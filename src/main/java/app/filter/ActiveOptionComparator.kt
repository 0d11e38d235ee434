/*
 * Sorts active filter options before inactive ones by swapping the arguments; equal flags give
 * zero.
 */
package app.filter

import allo.ua.data.models.filter.FilterOptionModel

class ActiveOptionComparator : Comparator<FilterOptionModel> {
    override fun compare(left: FilterOptionModel, right: FilterOptionModel): Int {
        return compareValues(right.active, left.active)
    }
}
