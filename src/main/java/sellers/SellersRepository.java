/*
 * Wraps ApiManager's singleton calls as RxJava Singles for SellersPresenterImpl. Each method
 * passes its arguments straight through, except loadFavourites, which adds the customer and city
 * ids from AppPrefs. Nothing here subscribes, so the caller decides when a request runs and owns
 * its disposal. The errorCallback always goes on to ApiManager unchanged.
 */
package sellers;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.SellersResponse;
import allo.ua.data.models.favorites.FavoritesListResponse;
import allo.ua.data.models.favorites.FavoritesResponse;
import allo.ua.data.models.productCard.MainProductCard;

import app.error.ErrorCallback;
import app.prefs.AppPrefs;

import io.reactivex.rxjava3.core.Single;

/**
 * The requests of the all-sellers screen: a page of a product's offers, a product card, a stock
 * alert and the customer's wishlist.
 */
public class SellersRepository {
    /**
     * The page number goes to the server unchanged. SellersPresenterImpl uses the response's
     * currentPage, offersSizePage and offersLength to decide whether another page exists.
     */
    public Single<SellersResponse> loadOffers(int productId, int page, String language, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getSellersOffers(productId, page, language, errorCallback);
    }

    public Single<MainProductCard> loadProductCard(String productId, String cityId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getProductCard(productId, cityId, errorCallback);
    }

    /**
     * Only the product id goes with this request; the e-mail the presenter holds is not sent.
     */
    public Single<BaseResponse> subscribeToStock(String productId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().addInStockNotification(productId, errorCallback);
    }

    /**
     * The customer id comes from the caller here, unlike loadFavourites, which reads it from
     * AppPrefs.
     */
    public Single<FavoritesResponse> addToFavourites(String customerId, int productId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().addToFavorites(customerId, productId, errorCallback);
    }

    public Single<FavoritesResponse> removeFromFavourites(String customerId, int productId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().removeFromFavorites(customerId, productId, errorCallback);
    }

    /** The whole wishlist of the signed-in customer, for the customer's city. */
    public Single<FavoritesListResponse> loadFavourites(ErrorCallback errorCallback) {
        // Both ids are read from AppPrefs when the request is built, so a sign-in or city change
        // made after the screen opened is picked up.
        return ApiManager.getInstance().getFavoritesList(AppPrefs.getInstance().getCustomerId(), null, null,
                AppPrefs.getInstance().getCityId(), errorCallback);
    }
}
