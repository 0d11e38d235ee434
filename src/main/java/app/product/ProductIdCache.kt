package app.product

/**
 * Ids of the products of the day, gathered from the home feed's promo block; the basket marks
 * its lines with them.
 */
object ProductIdCache {
    val ids: MutableSet<Int> = java.util.Collections.synchronizedSet(LinkedHashSet())
}
