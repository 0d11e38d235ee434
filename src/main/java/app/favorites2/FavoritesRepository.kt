/*
 * Passes favorites and viewed-product requests straight to the ApiManager singleton and returns
 * its Single unchanged, along with any ErrorCallback given.
 */
package app.favorites2

import allo.ua.data.api.ApiManager
import allo.ua.data.models.favorites.FavoritesResponse
import allo.ua.data.models.productCard.ProductCardList
import app.error.ErrorCallback
import viewed.ViewedProductsResponse
import io.reactivex.rxjava3.core.Single

class FavoritesRepository {
  fun addToFavorites(customerId: String, productId: Long, responseCallback: ErrorCallback?): Single<FavoritesResponse> {
    return ApiManager.getInstance().addToFavorites(customerId, productId, responseCallback)
  }

  /**
   * The LinkedHashMap keeps the insertion order of the product entries handed to the API.
   */
  fun getViewedProducts(productIdList: LinkedHashMap<Int, Long>, callback: ErrorCallback?): Single<ProductCardList> {
    return ApiManager.getInstance().getViewedProducts(productIdList, callback)
  }

  /**
   * A null customerId is passed on as it is.
   */
  fun getViewedProductsForCustomer(customerId: String?, callback: ErrorCallback?): Single<ViewedProductsResponse> {
    return ApiManager.getInstance().getViewedProductsFromServer(customerId, callback)
  }

  /**
   * Takes the same arguments as addToFavorites.
   */
  fun removeFromFavorites(customerId: String, productId: Long, responseCallback: ErrorCallback?): Single<FavoritesResponse> {
    return ApiManager.getInstance().removeFromFavorites(customerId, productId, responseCallback)
  }
}
