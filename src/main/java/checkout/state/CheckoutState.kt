/*
 * Keeps checkout order items and the discount summary in a view model, with a flag recording
 * whether data has been supplied.
 */
package checkout.state

import allo.ua.ui.checkout.models.Discount
import allo.ua.ui.checkout.models.OrderResponse
import app.viewmodel.BaseViewModel

class CheckoutState : BaseViewModel() {

    private var loaded: Boolean = false
    private var items: ArrayList<OrderResponse> = arrayListOf()
    private var summary: Discount =
        Discount()

    /**
     * Marks the state loaded even if both arguments are null; a null argument keeps the previously
     * stored value.
     */
    fun setData(items: ArrayList<OrderResponse>?, summary: Discount?) {
        loaded = true
        items?.let { this.items = items }
        summary?.let { this.summary = summary }
    }

    fun getSummary(): Discount = summary
    fun getItems(): ArrayList<OrderResponse> = items
    fun isLoaded(): Boolean = loaded
}
