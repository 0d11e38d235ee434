/*
 * Turns any Serializable into a SingleSource of basket responses and never reads the value itself.
 */
package allo.ua.ui.product_card

import allo.ua.data.models.basket_cart.AddProductBasketResponse
import allo.ua.data.models.productCard.Product
import java.io.Serializable
import io.reactivex.rxjava3.core.SingleSource

internal class AddProductRetryMapper(
    private val fragment: ProductCardFragment,
    private val previousCount: Int,
    private val newCount: Int,
    private val product: Product,
    private val itemPosition: Int
) : (Serializable) -> SingleSource<out AddProductBasketResponse> {
    override fun invoke(serializable: Serializable): SingleSource<out AddProductBasketResponse> {

        // This update runs as soon as the mapper is invoked, before the request source is built,
        // so it happens even if the returned source is never subscribed.
        fragment.handleCartUpdate(previousCount, newCount, product, itemPosition)

        val productCard = fragment.getProductCard()

        return fragment.getCompareResult(productCard, product)
    }
}
