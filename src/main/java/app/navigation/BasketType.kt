package app.navigation

/**
 * The bottom navigation tabs; value is the tab's index.
 */
enum class BasketType(val value: Int) {
    MAIN(0),
    CATALOG(1),
    ACCOUNT(2),
    FAVORITE(3),
    BASKET(4)
}
