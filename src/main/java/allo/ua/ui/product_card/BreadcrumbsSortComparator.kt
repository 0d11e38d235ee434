/*
 * Orders breadcrumbs by ascending sortIndex using compareValues, so equal indexes compare as 0.
 */
package allo.ua.ui.product_card

import allo.ua.data.models.BreadcrumbsModel

class BreadcrumbsSortComparator : Comparator<BreadcrumbsModel> {
    override fun compare(b1: BreadcrumbsModel, b2: BreadcrumbsModel): Int {
        return compareValues(b1.sortIndex, b2.sortIndex)
    }
}
