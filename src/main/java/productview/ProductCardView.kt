package productview

import allo.ua.data.models.productCard.CreditInfo
import app.error.ErrorCallback

/**
 * A product's buy-button block (ProductBuyButtonsView, SmallBuyButtonsView) as ProductCardPresenter
 * drives it: the presenter picks the view type from cart, wishlist and stock state.
 */
interface ProductCardView {
    val responseCallback: ErrorCallback?

    fun invalidate()

    fun setViewType(type: Int)

    fun showAvailability(type: Int, status: String?, inCredit: Boolean)

    fun setCreditInfo(creditInfo: CreditInfo?, creditClickAction: Long?)
}
