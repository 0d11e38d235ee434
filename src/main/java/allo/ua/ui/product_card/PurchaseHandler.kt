/*
 * Works like the add-to-cart path but is labelled "Purchase": it sends the response and the
 * current product card to processBasketResponse.
 */
package allo.ua.ui.product_card

import allo.ua.data.models.basket_cart.AddProductBasketResponse

internal class PurchaseHandler(
    private val fragment: ProductCardFragment
) : (AddProductBasketResponse) -> Unit {
    override fun invoke(response: AddProductBasketResponse) {
        val product = fragment.getProductCard()
        fragment.processBasketResponse(
            response,
            product,
            "Purchase"
        )
    }
}
