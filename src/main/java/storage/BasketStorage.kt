package storage

import allo.ua.data.models.cart.CartResponse
import allo.ua.data.models.cart.ProductAkaItem
import allo.ua.data.models.cart.ResultBasket
import app.prefs.AppPrefs

/**
 * The older basket's last cart from the server, kept for the running session. Its cart id is
 * stored as the current basket stores it, so checkout orders that cart.
 */
object BasketStorage {
    private var basket: ResultBasket? = null

    fun saveCart(response: CartResponse) {
        basket = response.result ?: return
        AppPrefs.getInstance().cartId = response.result.cartId
    }

    fun getItems(): ArrayList<ProductAkaItem> = ArrayList(basket?.items.orEmpty())

    fun getSubtotalFormat(): String? = basket?.subTotalFormat

    fun getItemsCount(): Int = basket?.items?.size ?: 0
}
