package basket

/**
 * What a basket line holds: a product, a kit of products, or a service added to a product.
 */
enum class ItemType {
    PRODUCT,
    KIT,
    SERVICE
}
