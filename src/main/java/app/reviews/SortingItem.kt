/*
 * Holds one sort choice: its id, optional order, title, icon and default flag.
 */
package app.reviews

import androidx.annotation.DrawableRes

data class SortOption(
    val sortId: String,
    val sortOrder: String?,
    val title: String,
    var isActive: Boolean,
    @DrawableRes val imageRes: Int,
    val isDefault: Boolean
)
