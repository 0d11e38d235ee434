/*
 * A singleton comparator that swaps its arguments to sort in descending order. Its reversed method
 * returns NaturalOrderComparator.
 */
package app.util.compare

internal object ReverseNaturalOrderComparator : java.util.Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): java.util.Comparator<Comparable<Any>> = NaturalOrderComparator
}
