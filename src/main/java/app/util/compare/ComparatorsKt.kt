package app.util.compare

/** Сравнивает nullable `Comparable` значения, где `null` считается меньшим. */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    return when {
        // Also covers both null, giving 0; otherwise null sorts first, so compareNullable(null, 5)
        // is -1.
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> (a as Comparable<Any>).compareTo(b)
    }
}

/**
 * Возвращает singleton comparator для `Comparable` типов.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): java.util.Comparator<T> =
    NaturalOrderComparator as java.util.Comparator<T>
