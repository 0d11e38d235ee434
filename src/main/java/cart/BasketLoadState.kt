package cart

/**
 * INIT until the basket's first load, PROCESS afterwards.
 */
enum class BasketLoadState {
    INIT,
    PROCESS
}
