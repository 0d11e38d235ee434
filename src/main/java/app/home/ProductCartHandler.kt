/*
 * Forwards an add-to-cart from a product list to MainScreen.addToCartFromList. The tracking value
 * is passed through as is, null included, together with a fixed false flag.
 */
package app.home

import allo.ua.data.models.productCard.Product

class ProductCartHandler(
    private val mainScreen: MainScreen,
) : (Product, Int?) -> Unit {


    override fun invoke(
        product: Product,
        dataTracking: Int?
    ) {
        MainScreen.addToCartFromList(
            mainScreen,
            product,
            dataTracking,
            false
        )
    }
}
