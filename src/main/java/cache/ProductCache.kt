package cache

import allo.ua.data.models.productCard.Product

/**
 * The products last loaded by a search, by product id.
 */
class ProductCache private constructor() {
    private val products = LinkedHashMap<Int, Product>()

    fun cacheProducts(list: List<Product>?) {
        list?.forEach { products[it.productId] = it }
    }

    companion object {
        private val instance = ProductCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
