/*
 * Passes each clicked product straight to MainScreen.onProductLoad.
 */
package app.home

import allo.ua.data.models.productCard.Product

class ProductClickHandler(
    private val mainScreen: MainScreen,
) : (Product) -> Unit {

    override fun invoke(product: Product) {
        MainScreen.onProductLoad(mainScreen, product)
    }
}
