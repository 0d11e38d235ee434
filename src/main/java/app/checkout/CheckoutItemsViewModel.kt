package app.checkout

import allo.ua.ui.checkout.models.OrderResponse
import productset.ProductSetRepository
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

class CheckoutItemsViewModel: BaseViewModel() {
    var items: List<OrderResponse?>? = null

    fun loadItems() {
        // Clears all product sets on the Schedulers.io() scheduler; the result is neither observed nor
        // assigned to items.
        disposables.add(
            ProductSetRepository
                .clearAllAsync()
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }
}
