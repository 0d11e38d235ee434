/*
 * Opens PromoDetailFragment for a product id, with an empty string, two null arguments and a true
 * flag.
 */
package app.home

import app.promo.list.PromoDetailFragment

class OpenProductHandler(
    private val mainScreen: MainScreen,
) : (Long) -> Unit {

    override fun invoke(productId: Long) {
        MainScreen.openScreen(
            mainScreen,
            PromoDetailFragment.newInstanceWithFilters(productId, "", null, null, true)
        )
    }

}
