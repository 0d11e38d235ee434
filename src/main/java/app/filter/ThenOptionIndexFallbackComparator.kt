/*
 * Uses the base comparator's order and falls back to ascending index only when base reports
 * equality.
 */
package app.filter

import allo.ua.data.models.filter.FilterOptionModel

class ThenOptionIndexFallbackComparator(
    private val base: Comparator<FilterOptionModel>
) : Comparator<FilterOptionModel> {
    override fun compare(left: FilterOptionModel, right: FilterOptionModel): Int {
        val baseResult = base.compare(left, right)
        return if (baseResult == 0) {
            // For example, a tie between indexes 7 and 3 returns a positive value, so 3 sorts
            // first.
            compareValues(left.index, right.index)
        } else {
            baseResult
        }
    }
}
