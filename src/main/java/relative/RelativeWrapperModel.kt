/*
 * Wraps an item of any type with display flags for selection, count, progress, category, button
 * status and discount, while its identity comes from the item alone.
 */
package relative

import app.category.Category2
import app.category.Status2

data class RelativeWrapperModel<T>(
    val item: T,
    var isSelected: Boolean = false,
    val isTop: Boolean = false,
    var selectedCount: Int = 0,
    val isProgress: Boolean = false,
    val category: Category2 = Category2.Kit,
    var typeButton: Status2 = Status2.Disabled,
    val hasDiscount: Boolean = false,
) {
    // Equality and hash depend on the wrapped item only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection lets wrappers of any type argument compare, matching whenever their
        // items are equal.
        if (other !is RelativeWrapperModel<*>) return false
        return item == other.item
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

}
