/*
 * Runs a basket screen on top of CartRepository and shows results through the basketData LiveData
 * and one-shot event LiveData. loadCart attaches the repository's basket LiveData as a source when
 * it subscribes, then stores the fetched result in basket. The first time a non-empty item list
 * arrives, it saves the item ids to CartStorage and reports a cart view through resultCallback.
 * Quantity updates, item removal and moves to favorites run on the io scheduler, show progress
 * while pending, and deliver events or toasts on the main thread. Every subscription goes into
 * disposables.
 */
package basket

import app.cart.CartRepository
import app.event.GenericEventLiveData
import app.viewmodel.BaseViewModel
import allo.ua.data.models.basket_cart.CartResponse
import allo.ua.data.models.basket_cart.ProductAkaItem
import allo.ua.data.models.basket_cart.ResultBasket
import allo.ua.data.models.exceptions.ResponseException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import storage.CartStorage

class BasketViewModel : BaseViewModel() {

    /**
     * Set once the first non-empty item list is handled and never reset, so ids are saved and the
     * view is tracked at most once per view model.
     */
    private var cartLoaded: Boolean = false
    /**
     * Written both by the fetch result and by the repository LiveData source; emitBasketIfLoaded
     * does nothing while it is null.
     */
    private var basket:ResultBasket? = null

    private val basketData = MediatorLiveData<ResultBasket>()

    val basketLiveData: LiveData<ResultBasket>
        get() = basketData

    val favoriteEvents = GenericEventLiveData<Boolean>()
    val cartAddEvents = GenericEventLiveData<Boolean>()
    /**
     * Each event pairs the changed item with the basket result returned by the server.
     */
    val qtyIncreasedEvents = GenericEventLiveData<Pair<ProductAkaItem,ResultBasket>>()
    val qtyDecreasedEvents = GenericEventLiveData<Pair<ProductAkaItem,ResultBasket>>()

    private var lastProduct:ProductAkaItem ?= null

    private val repository = CartRepository

    private fun handleCartItems(cart: CartResponse) {
        if (!cartLoaded) {
            val items = cart.result.items
            if (items != null && items.isNotEmpty()) {
                cartLoaded = true
                // store the ids of the products in the cart
                val disposable = Observable
                    .just(cart.result.items)
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable { items -> items }
                    .map { it.id }
                    .filter { it != null }
                    .toList()
                    .flattenAsObservable { cartItemIds ->
                        CartStorage
                            .getInstance()
                            .saveCartProductIds(cartItemIds)
                    }
                    .subscribe()
                disposables.add(disposable)
                // Runs right after the save is started and does not wait for it to finish.
                emitBasketIfLoaded()
            }
        }
    }

    private fun updateQuantityDelta(item: ProductAkaItem, responseBody: CartResponse) {
        // A delta of qty 3 against prevQty 1 gives 2, which posts an increase, and a zero delta
        // posts nothing.
        val qty = item.qty - item.prevQty.toInt()
        when {
            qty > 0 -> qtyIncreasedEvents.postGeneric(Pair(item,responseBody.result))
            qty < 0 -> qtyDecreasedEvents.postGeneric(Pair(item,responseBody.result))
        }
    }

    fun addToFavorite(model: ProductAkaItem) {
        // An unchanged quantity sends no request.
        if (model.prevQty == model.qty) return
        // itemId must be non-null, or the !! throws before any subscription is made.
        val disposable = repository.updateItemQuantity(model.itemId!!.toLong(),model.qty.toInt(),model.giftSelectedId,this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe(
                { responseBody ->
                    updateQuantityDelta(model, responseBody)
                },
                {
                    toastEvent.postString("Product: ${model.name}. Error: ${(it.message ?: "Error add Product to Favorite")}")
                }
            )
        disposables.add(disposable)
    }

    fun emitBasketIfLoaded() {
        if (basket == null) {
            return
        }
        // If resultCallback or the value its get() returns is null, nothing is tracked, but the
        // Completable still completes.
        val disposable = Completable
            .create { emitter ->
                resultCallback?.get()?.trackCartView(
                    basket!!.itemsUi,
                    "UAH"
                )
                emitter.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
        disposables.add(disposable)
    }

    fun loadCart() {
        val disposable = repository
            .fetchCart(this)
            .doOnSubscribe { postBasket() }
            .subscribe(
                { serverCart ->
                    basket = serverCart.result
                    handleCartItems(serverCart)
                },
                { error ->
                    if(error is RuntimeException && error.cause is ResponseException) {
                        val c = error.cause as ResponseException
                        // response code 4001 is not reported
                        if(c.intCode == 4001) return@subscribe
                    }
                    showToast(error.message ?: "BasketViewModel getData error")
                }
            )
        disposables.add(disposable)
    }

    fun postBasket() {
        // Copies each repository value into both basket and basketData, so emitBasketIfLoaded sees
        // the latest one.
        basketData.addSource(repository.basketLiveData) { basket->
            this.basket = basket
            basketData.value = basket
        }
    }

    fun addToCart(model: ProductAkaItem) {
        lastProduct = model
        // A service item uses the service's itemId and no productId, otherwise parentProductId is
        // preferred over id, so a product with parent 10 and id 12 sends 10.
        val itemId: Int = if (model.service != null) model.service.itemId else model.itemId
        val productId = if (model.service != null) null  else if (model.parentProductId != null) model.parentProductId else model.id

        val disposable = repository
            .removeItem(itemId, productId,this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe(
                { responseBody ->
                    cartAddEvents.postGeneric(true)
                    // A successful removal posts both cartAddEvents and a quantity decrease
                    // carrying the new basket result.
                    qtyDecreasedEvents.postGeneric(Pair(model,responseBody.result))
                },
                {
                    toastEvent.postString("Product: ${model.name}. Error: ${(it.message ?: "Error add Product to Favorite")}")
                })
        disposables.add(disposable)
    }


    fun removeFromCart(model: ProductAkaItem) {
        // The success callback is empty, so only failures reach the UI as a toast.
        val disposable = repository
            .moveProductToFavorites(model,this)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                {
                    toastEvent.postString("Product: ${model.name}. Error: ${(it.message ?: "Error add Product to Favorite")}")
                })
        disposables.add(disposable)
    }
}
