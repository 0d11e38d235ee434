package app.gift2

import allo.ua.data.models.basket_cart.ProductAkaItem
import app.cart.CartRepository
import app.event.GenericEventLiveData
import app.viewmodel.BaseViewModel

class GiftChooseViewModel() : BaseViewModel() {

    private val repository = CartRepository

    val favoriteResult = GenericEventLiveData<Boolean>()

    /**
     * Sends the item id, quantity and chosen gift id to the cart, showing progress around the
     * request. Success posts true; failure posts a toast with the product name and error text.
     */
    fun addToFavorite(model: ProductAkaItem) {
        disposables.c(
            repository.updateItemQuantity(
                model.itemId.toLong(), model.qty.toInt(), model.giftSelectedId, this)
                .I(Od.a_2.b())
                .z(sd.a_2.a())
                .o { showProgressMessage() }
                .k { hideProgressMessage() }
                .G({ favoriteResult.postGeneric(true) }) {
                    toastEvent.postString("Product: ${model.name}. Error: ${it.message ?: "Error add Product to Favorite"}")
                })
    }
}
