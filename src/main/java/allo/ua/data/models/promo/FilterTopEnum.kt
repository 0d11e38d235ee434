/*
 * Top filter options for promos: each pairs a wire value with a string resource, which
 * getLocalizedString resolves through a Context.
 */
package allo.ua.data.models.promo

import allo.ua.R
import android.content.Context

enum class FilterTopEnum(val value: String, val title: Int) {

    All(value = "all", title = R.string.filter_top_all),
    New(value = "new", title = R.string.filter_top_new),
    EndSoon(value = "end_soon", title = R.string.filter_top_end_soon);

    fun getLocalizedString(context: Context): String {
        return context.getString(title)
    }

    companion object {

        val default: FilterTopEnum = All

        /**
         * Returns the entries in declaration order: All, New, EndSoon.
         */
        fun getValues(): List<FilterTopEnum> {
            return values().toList()
        }
    }
}
