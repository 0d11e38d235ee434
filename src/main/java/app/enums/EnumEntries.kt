/*
 * Marks a read-only list of one enum type's constants.
 */
package app.enums

interface EnumEntries<E : Enum<E>> : List<E>
