/*
 * Chooses the next request from the in-basket flag. True deletes the current product from the
 * basket through ApiManager. False returns an already-completed Single of an empty string, so the
 * chain still gets a value.
 */
package allo.ua.ui.product_card

import allo.ua.data.api.ApiManager
import java.io.Serializable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single

internal class InBasketRequestMapper(
    private val fragment: ProductCardFragment
) : (Boolean) -> SingleSource<out Serializable> {
    override fun invoke(inBasket: Boolean): SingleSource<out Serializable> {
        return if (inBasket) {
            val product = fragment.getProductCard()
            ApiManager.getInstance()
                .deleteProductFromBasket(null, product.productId, fragment.responseCallback)
        } else {
            Single.just("")
        }
    }
}
