/*
 * Presents an enum constant array as a fixed list that indexes the array directly and finds
 * elements by ordinal rather than by scanning.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) :
    AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int
        get() = entries.size

    override operator fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T) = indexOf(element) != -1
    /**
     * Lookup takes constant time. An element counts as present only if the array slot at its
     * ordinal holds that same instance, so an array in another order or of another enum gives -1.
     */
    override fun indexOf(element: T): Int = element.ordinal.let { it.takeIf { entries.getOrNull(it) === element } ?: -1 }
    /**
     * The ordinal lookup yields at most one index, so the last index is the same as the first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    /**
     * Serialization writes an EnumEntriesSerialized object in place of this list.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
