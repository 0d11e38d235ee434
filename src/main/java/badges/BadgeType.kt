/*
 * Names three badge kinds: leaders, novelties and best price.
 */
package badges

enum class BadgeType {
    LEADERS,
    NOVELTIES,
    BEST_PRICE
}
