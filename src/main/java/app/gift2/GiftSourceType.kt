/*
 * Selects how the gift dialog applies a confirmed choice: directly, or through the cart.
 */
package app.gift2

enum class GiftSourceType { PRODUCT, BASKET }
