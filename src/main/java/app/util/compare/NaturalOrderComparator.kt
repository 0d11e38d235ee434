/*
 * A singleton comparator that uses each value's own compareTo. Its reversed method returns the
 * reverse singleton.
 */
package app.util.compare

internal object NaturalOrderComparator : java.util.Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): java.util.Comparator<Comparable<Any>> = ReverseNaturalOrderComparator
}
