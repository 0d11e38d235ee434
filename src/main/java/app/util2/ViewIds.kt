package app.util2

import allo.ua.R

/**
 * View ids inside the network log viewer's key/value row.
 */
object ViewIds {
    val KEY_TEXT = R.id.key_text
    val VALUE_TEXT = R.id.value_text
    val DIVIDER = R.id.divider
}
