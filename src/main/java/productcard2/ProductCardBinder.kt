package productcard2

/**
 * Binds a product's state to its buy-button view (ProductCardPresenter).
 */
interface ProductCardBinder {
    fun bind()
}
