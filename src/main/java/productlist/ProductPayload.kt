package productlist

/**
 * Partial-rebind payloads of the product carousels: what changed on a product that is already shown.
 */
enum class ProductPayload {
    FavouriteChanged,
}
