package cart

/**
 * How the basket was opened: as the basket tab, or from checkout to change the order.
 */
enum class EnterCartType {
    GENERAL,
    MULTICHECKOUT
}
