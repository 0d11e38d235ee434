package sellers;

import allo.ua.data.models.SellersResponse;

import app.error.ErrorCallback;

import java.util.List;

/**
 * Loads a product's offers page by page and what a row asks for: the product card for its
 * reviews, a stock alert, the wishlist.
 */
public interface SellersPresenter {
    void loadOffers(int productId, int page, String language);

    void loadMoreOffers(int productId, int page, String language);

    void loadProductCard(String productId, String cityId);

    void subscribeToStock(String email, String productId, ErrorCallback errorCallback, int position, SellersResponse.ProductOffer offer);

    void removeFromFavourites(String customerId, int productId, int position);

    void addToFavourites(String customerId, SellersResponse.ProductOffer offer, int position, boolean afterSignIn);

    void loadFavourites();

    void refreshOffers(List<SellersResponse.ProductOffer> offers);

    void onDestroy();
}
