/*
 * Chooses which sort options SortOption lists and which one is the default.
 */
package app.sort

enum class OfferType {
    STANDARD,
    OTHER_OFFERS
}
