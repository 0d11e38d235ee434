/*
 * Passes an add-to-basket response and the fragment's current product card to
 * processBasketResponse under the fixed action name "Add to cart".
 */
package allo.ua.ui.product_card

import allo.ua.data.models.basket_cart.AddProductBasketResponse

internal class AddToCartHandler(
    private val fragment: ProductCardFragment
) : (AddProductBasketResponse) -> Unit {
    override fun invoke(response: AddProductBasketResponse) {
        val product = fragment.getProductCard()
        fragment.processBasketResponse(
            response,
            product,
            "Add to cart"
        )
    }
}
