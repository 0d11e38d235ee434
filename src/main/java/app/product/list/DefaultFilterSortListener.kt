/*
 * Supplies a do-nothing (SortOption) -> Unit used when no sort handler is given.
 */
package app.product.list

import app.sort.SortOption

object DefaultFilterSortListener : (SortOption) -> Unit {
    override fun invoke(it: SortOption) {
        // No-op default.
    }

}
