package filter4

/**
 * Event carrying a changed product count.
 */
sealed class FilterEvent {
    /**
     * Carries the new product count after a filter change.
     */
    data class CountChanged(val productCount: Int): FilterEvent()
    data class GridChanged(val isGrid: Boolean): FilterEvent()
}
