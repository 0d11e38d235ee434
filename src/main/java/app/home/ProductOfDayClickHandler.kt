/*
 * Opens the clicked product and asks the HomeViewModel to load social proofs for the whole list
 * given at construction, not just the clicked item. It then tracks the click under the
 * product-of-the-day block at its position.
 */
package app.home

import allo.ua.data.models.productCard.Product
import analytics2.AnalyticBlock

class ProductOfDayClickHandler(
    private val mainScreen: MainScreen,
    private val products: List<Product>,
) : (Int, Product) -> Unit {

    override fun invoke(position: Int, product: Product) {
        mainScreen.openProduct(product)
        (mainScreen.viewModel as HomeViewModel).loadSocialProofs(products)
        MainScreen.onProductTracked(
            mainScreen,
            product,
            AnalyticBlock.BLOCK_PRODUCT_OF_THE_DAY,
            position,
            ""
        )
    }
}
