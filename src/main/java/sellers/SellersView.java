/*
 * Receives SellersPresenterImpl's results: the first page through showOffers and later pages
 * through showNextPage. showFooter is true while the server reports more offers than the loaded
 * pages hold. Failures come back through showError for the first page and through showPageError
 * for later ones.
 */
package sellers;

import allo.ua.data.models.SellersResponse;
import allo.ua.data.models.productCard.ProductCard;

import app.error.ErrorCallback;

import java.util.List;

/**
 * Every seller's offer for one product (AllSellersProductFragment) as SellersPresenter fills it.
 */
public interface SellersView {
    void showOffers(List<SellersResponse.ProductOffer> products, boolean showFooter);

    void showNextPage(List<SellersResponse.ProductOffer> offers, boolean showFooter);

    void openProductCard(ProductCard productCard);

    void showPageError(String error);

    void showProgress();

    void hideProgress();

    void showError(String error);

    void showTitle(String sellerName);

    /**
     * hasToken carries the presenter's afterSignIn flag; a removal always passes false.
     */
    void onFavouriteChanged(boolean isFavourite, int menuAdapterPosition, boolean hasToken);

    void markFavourites(List<Integer> favouritesProductsIds);

    void showRemovedFromFavourites();

    void logAddToCart(SellersResponse.ProductOffer product);

    void updateOffer(SellersResponse.ProductOffer offer);

    void updateOfferAt(SellersResponse.ProductOffer product, int position);

    ErrorCallback getResponseCallback();
}
