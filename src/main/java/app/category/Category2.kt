/*
 * Enumerates three categories, each pairing a string resource for its display name with a drawable
 * for its icon; the name is resolved per Context.
 */
package app.category

import android.content.Context

enum class Category2(private val descriptionResId: Int, val iconResId: Int) {
    Kit(R.string.category_kit, R.drawable.ic_kit),
    Accessories(R.string.category_accessories, R.drawable.ic_category_accessory),
    Services(R.string.category_service, R.drawable.ic_category_service);
    fun getLocalizedString(context: Context): String = context.getString(descriptionResId)
}
