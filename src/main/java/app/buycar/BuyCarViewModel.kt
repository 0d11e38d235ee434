/*
 * Sends a buy request for a product and posts the response to emailResult as an event. Progress
 * shows on subscribe and hides when the request ends either way. Errors become a toast. The
 * subscription is kept in disposables.
 */
package app.buycar

import allo.ua.data.api.ApiManager
import allo.ua.data.models.productCard.BuyFromEmailResponse
import allo.ua.data.models.productCard.Product
import app.event.GenericEventLiveData
import app.viewmodel.BaseViewModel

class BuyCarViewModel : BaseViewModel() {
    val emailResult = GenericEventLiveData<BuyFromEmailResponse>()

    fun sendBuyEmail(product: Product?) {
        // A null product does nothing: no request is made and no event is posted.
        if (product == null) return
        disposables.add(
            ApiManager.getInstance()
                .sendBuyEmail(product.productId, this)
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgressMessage() }
                .subscribe(
                    { response: BuyFromEmailResponse -> emailResult.postGeneric(response) },
                    { throwable: Throwable ->
                        showToast(throwable.message ?: "SendBuyEmail Error")
                    })
        )
    }
}
