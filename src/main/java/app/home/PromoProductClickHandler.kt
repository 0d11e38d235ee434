/*
 * Forwards a promo-block product click and its position to MainScreen.onProductAction, labelled
 * with the fixed string "promo_block_type".
 */
package app.home

import allo.ua.data.models.productCard.Product

class PromoProductClickHandler(
    private val mainScreen: MainScreen,
) : (Int, Product) -> Unit {

    override fun invoke(position: Int, product: Product) {
        MainScreen.onProductAction(
            mainScreen,
            product,
            position,
            "promo_block_type"
        )
    }
}
