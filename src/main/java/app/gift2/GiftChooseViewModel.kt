/*
 * Saves a chosen gift for a basket line by sending the item's id, quantity and selected gift id to
 * the cart repository. The request runs on the IO scheduler and its result returns on the main
 * thread. Progress shows on subscribe and hides on success or error, then success posts one
 * favoriteResult event and an error posts a toast.
 */
package app.gift2

import allo.ua.data.models.basket_cart.ProductAkaItem
import app.cart.CartRepository
import app.event.GenericEventLiveData
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class GiftChooseViewModel() : BaseViewModel() {

    private val repository = CartRepository

    val favoriteResult = GenericEventLiveData<Boolean>()

    fun addToFavorite(model: ProductAkaItem) {
        disposables.add(
            repository.updateItemQuantity(
                model.itemId.toLong(), model.qty.toInt(), model.giftSelectedId, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressMessage() }
                .doFinally { hideProgressMessage() }
                .subscribe({ favoriteResult.postGeneric(true) }) {
                    toastEvent.postString("Product: ${model.name}. Error: ${it.message ?: "Error add Product to Favorite"}")
                })
    }
}
