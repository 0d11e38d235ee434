/*
 * Opens a new PromoListFragment through MainScreen.openScreen and takes no input from the caller.
 */
package app.home

import allo.ua.ui.promo.promo_list.PromoListFragment

class OpenPromoListAction(
    private val mainScreen: MainScreen,
) : () -> Unit{
    override fun invoke() {
        MainScreen.openScreen(
            mainScreen,
            PromoListFragment.newInstance()
        )
    }
}
