package app.util2

import allo.ua.R

/**
 * Layouts of the network log viewer.
 */
object LayoutRes {
    val KEY_VALUE_ITEM_VIEW = R.layout.key_value_item_view
}
