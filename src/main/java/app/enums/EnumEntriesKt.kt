/*
 * Wraps an enum constant array in an indexed, serializable EnumEntries list.
 */
package app.enums

public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> =
    EnumEntriesList(entries)
