/*
 * Puts filter options that are active or have any sub-options ahead of the rest.
 */
package app.filter

import allo.ua.data.models.filter.FilterOptionModel

class ActiveOrSubOptionsComparator : Comparator<FilterOptionModel> {
    override fun compare(a: FilterOptionModel, b: FilterOptionModel): Int {
        val rightValue = b.active || b.subOptions.isEmpty().not()
        val leftValue = a.active || a.subOptions.isEmpty().not()
        // The arguments are swapped, so an active a against a plain b gives -1.
        return compareValues(rightValue, leftValue)
    }
}
