/*
 * Contract for storing a viewed product and reading the stored list back as a Single. It also
 * updates a product's favorite state for a customer, reporting errors through an ErrorCallback.
 */
package app.viewed

import allo.ua.data.models.favorites.FavoritesResponse
import allo.ua.data.models.productCard.Product
import allo.ua.data.room.model.ViewedProduct
import app.error.ErrorCallback
import io.reactivex.rxjava3.core.Single

interface ViewedProductRepo {

    fun addViewed(model : ViewedProduct)
    fun toggleFavorite(customerId: String, product: Product, callback: ErrorCallback) : Single<FavoritesResponse>

    fun getViewedProducts(): Single<List<ViewedProduct>>
}
