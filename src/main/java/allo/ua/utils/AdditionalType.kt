/*
 * Builds an index label from a position, e.g. 3 gives "index_3".
 */
package allo.ua.utils

object AdditionalType {
    fun indexLabel(position: Int): String = "index_$position"
}
