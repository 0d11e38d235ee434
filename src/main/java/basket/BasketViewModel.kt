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
import pd.b_2
import pd.r_2
import storage.CartStorage

class BasketViewModel : BaseViewModel() {

    private var cartLoaded: Boolean = false
    private var basket:ResultBasket? = null

    private val basketData = MediatorLiveData<ResultBasket>()

    val basketLiveData: LiveData<ResultBasket>
        get() = basketData

    val favoriteEvents = GenericEventLiveData<Boolean>()
    val cartAddEvents = GenericEventLiveData<Boolean>()
    val qtyIncreasedEvents = GenericEventLiveData<Pair<ProductAkaItem,ResultBasket>>()
    val qtyDecreasedEvents = GenericEventLiveData<Pair<ProductAkaItem,ResultBasket>>()

    private var lastProduct:ProductAkaItem ?= null

    private val repository = CartRepository

    private fun handleCartItems(cart: CartResponse) {
        // The ids are saved only once per view model; an empty or null item list leaves cartLoaded
        // false, so a later load can still save them.
        if (!cartLoaded) {
            val items = cart.result.items
            if (items != null && items.isNotEmpty()) {
                cartLoaded = true
                // store the ids of the products in the cart
                val disposable = r_2
                    .M(cart.result.items)
                    .d0(Od.a_2.b())
                    .F { items -> items }
                    .N { it.id }
                    .A { it != null }
                    .l0()
                    .F { cartItemIds ->
                        CartStorage
                            .getInstance()
                            .saveCartProductIds(cartItemIds)
                    }
                disposables.c(disposable)
                // Logging waits for this point so the first non-empty cart is logged together with
                // the saved ids.
                emitBasketIfLoaded()
            }
        }
    }

    private fun updateQuantityDelta(item: ProductAkaItem, responseBody: CartResponse) {
        // A positive delta posts an increase and a negative one a decrease; for example, qty 3
        // with prevQty 1 gives 2, an increase. Zero posts nothing.
        val qty = item.qty - item.prevQty.toInt()
        when {
            qty > 0 -> qtyIncreasedEvents.postGeneric(Pair(item,responseBody.result))
            qty < 0 -> qtyDecreasedEvents.postGeneric(Pair(item,responseBody.result))
        }
    }

    fun addToFavorite(model: ProductAkaItem) {
        // An unchanged quantity sends no request.
        if (model.prevQty == model.qty) return
        // A null itemId throws here, before any request is built.
        val disposable = repository.updateItemQuantity(model.itemId!!.toLong(),model.qty.toInt(),model.giftSelectedId,this)
            .I(Od.a_2.b())
            .z(sd.a_2.a())
            .o { showProgress() }
            .k { hideProgress() }
            .G(
                { responseBody ->
                    updateQuantityDelta(model, responseBody)
                },
                {
                    toastEvent.postString("Product: ${model.name}. Error: ${(it.message ?: "Error add Product to Favorite")}")
                }
            )
        disposables.c(disposable)
    }

    fun emitBasketIfLoaded() {
        // This does nothing until a cart has been stored by loadCart or postBasket.
        if (basket == null) {
            return
        }
        val disposable = b_2
            .h { emitter ->
                resultCallback?.get()?.logCartItems(
                    basket!!.itemsUi,
                    "UAH"
                )
                emitter.onComplete()
            }
            .B(Od.a_2.b())
            .x()
        disposables.c(disposable)
    }

    fun loadCart() {
        val disposable = repository
            .fetchCart(this)
            .k { postBasket() }
            .G(
                { serverCart ->
                    basket = serverCart.result
                    // basket is assigned first because handleCartItems ends by logging it.
                    handleCartItems(serverCart)
                },
                { error ->
                    if(error is RuntimeException && error.cause is ResponseException) {
                        // Error code 4001 arrives as the cause of a RuntimeException and is
                        // dropped without a toast.
                        val c = error.cause as ResponseException
                        // response code 4001 is not reported
                        if(c.intCode == 4001) return@G
                    }
                    showToast(error.message ?: "BasketViewModel getData error")
                }
            )
        disposables.c(disposable)
    }

    fun postBasket() {
        // Repository updates keep the basket field and the exposed live data in step.
        basketData.addSource(repository.getBasketLiveData()) { basket->
            this.basket = basket
            basketData.p(basket)
        }
    }

    fun addToCart(model: ProductAkaItem) {
        lastProduct = model
        // A service line is addressed by the service's itemId, not the product's.
        val itemId: Int = if (model.service != null) model.service.itemId else model.itemId
        // Services send no product id. Otherwise the parent product id is used, falling back to
        // the item's own id.
        val productId = if (model.service != null) null  else if (model.parentProductId != null) model.parentProductId else model.id

        val disposable = repository
            .removeItem(itemId, productId,this)
            .I(Od.a_2.b())
            .z(sd.a_2.a())
            .o { showProgress() }
            .k { hideProgress() }
            .G(
                { responseBody ->
                    cartAddEvents.postGeneric(true)
                    qtyDecreasedEvents.postGeneric(Pair(model,responseBody.result))
                },
                {
                    toastEvent.postString("Product: ${model.name}. Error: ${(it.message ?: "Error add Product to Favorite")}")
                })
        disposables.c(disposable)
    }


    fun removeFromCart(model: ProductAkaItem) {
        val disposable = repository
            .addProductToCart(model,this)
            .I(Od.a_2.b())
            .o { showProgress() }
            .k { hideProgress() }
            .z(sd.a_2.a())
            .G(
                {},
                {
                    toastEvent.postString("Product: ${model.name}. Error: ${(it.message ?: "Error add Product to Favorite")}")
                })
        disposables.c(disposable)
    }
}
