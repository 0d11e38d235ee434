/*
 * On a promotion tap, collapses the promo view and logs "main_promo_click" with the promotion id
 * as text. It then opens PromoDetailFragment for that id with the same fixed extra arguments that
 * OpenProductHandler uses.
 */
package app.home

import allo.ua.data.models.promo.PromotionModel
import app.promo.list.PromoDetailFragment

class PromotionClickHandler(
    private val mainScreen: MainScreen,
) : (PromotionModel) -> Unit {

    override fun invoke(promotion: PromotionModel) {
        MainScreen.getBinding(mainScreen).promoView.collapse()
        MainScreen.getAnalyticsLazy(mainScreen).get()
            .trackNamedEvent("main_promo_click", "${promotion.id}")
        MainScreen.openScreen(
            mainScreen, PromoDetailFragment.newInstanceWithFilters(
                promotion.id,
                "", null, null, true
            )
        )
    }
}
