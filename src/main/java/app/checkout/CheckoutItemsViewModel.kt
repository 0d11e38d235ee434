package app.checkout

import allo.ua.ui.checkout.models.OrderResponse
import productset.ProductSetRepository
import app.viewmodel.BaseViewModel

class CheckoutItemsViewModel: BaseViewModel() {
    var items: List<OrderResponse?>? = null

    fun loadItems() {
        // Clears all product sets on the Od.a_2.b() scheduler; the result is neither observed nor
        // assigned to items.
        disposables.add(
            ProductSetRepository
                .clearAllAsync()
                .subscribeOn(Od.a_2.b())
                .subscribe()
        )
    }
}
