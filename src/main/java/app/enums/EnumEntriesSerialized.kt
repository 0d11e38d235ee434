package app.enums

import java.io.Serializable

// Serialized form that keeps only the enum class and rebuilds the entries from it.
class EnumEntriesSerialized<E : Enum<E>>(entries: Array<out E>) : Serializable {
    private val enumClass: Class<E> = entries.javaClass.componentType as Class<E>

    /**
     * Rebuilds from the class's constants at read time, not from the written array.
     */
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
