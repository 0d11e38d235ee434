package storage

/**
 * The ids of the products in the server cart, kept for the running session.
 */
class CartStorage private constructor() {

    private val productIds = LinkedHashSet<Int>()

    /** Replaces the stored ids and hands them back. */
    @Synchronized
    fun saveCartProductIds(ids: List<Int>): List<Int> {
        productIds.clear()
        productIds.addAll(ids)
        return ids
    }

    companion object {
        private val instance = CartStorage()

        @JvmStatic
        fun getInstance(): CartStorage = instance
    }
}
