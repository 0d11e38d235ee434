/*
 * Supplies a do-nothing (FilterOptionModel) -> Unit used when no category-click handler is given.
 */
package app.product.list

import allo.ua.data.models.filter.FilterOptionModel

object DefaultCategoryClickListener : (FilterOptionModel) -> Unit {
    override fun invoke(listenerSort: FilterOptionModel) {
        // No-op default.
    }

}
