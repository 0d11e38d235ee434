package sellers;

import allo.ua.data.models.SellersResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.utils.LogUtil;

import app.cart.CartRepository;
import app.database.DatabaseManager;
import app.error.ErrorCallback;
import app.favorites.FavoriteStoreDb;
import app.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page shows the product's title and its offers; each further page is added below. The
 * loading footer stays while the server has more offers than the pages so far hold. A failed
 * request is shown with the server's message.
 */
public class SellersPresenterImpl extends BasePresenter implements SellersPresenter {
    private final SellersRepository repository;
    private final SellersView view;

    /**
     * productId is the screen's product; each load names it itself.
     */
    public SellersPresenterImpl(SellersRepository repository, SellersView view, int productId) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadOffers(int productId, int page, String language) {
        view.showProgress();
        addDisposable(repository.loadOffers(productId, page, language, view.getResponseCallback())
                .subscribe(response -> {
                    SellersResponse.SellersProductResponse result = response.getResponse();
                    view.showTitle(result.getTitle() != null ? result.getTitle() : "");
                    view.showOffers(offersOf(result), hasMore(result));
                }, error -> {
                    view.hideProgress();
                    view.showError(error.getMessage());
                }));
    }

    @Override
    public void loadMoreOffers(int productId, int page, String language) {
        addDisposable(repository.loadOffers(productId, page, language, view.getResponseCallback())
                .subscribe(response -> view.showNextPage(offersOf(response.getResponse()), hasMore(response.getResponse())),
                        error -> view.showPageError(error.getMessage())));
    }

    private static List<SellersResponse.ProductOffer> offersOf(SellersResponse.SellersProductResponse result) {
        return result.getOffers() != null ? result.getOffers() : new ArrayList<>();
    }

    private static boolean hasMore(SellersResponse.SellersProductResponse result) {
        return result.getCurrentPage() * result.getOffersSizePage() < result.getOffersLength();
    }

    @Override
    public void loadProductCard(String productId, String cityId) {
        view.showProgress();
        addDisposable(repository.loadProductCard(productId, cityId, view.getResponseCallback())
                .doFinally(view::hideProgress)
                .subscribe(card -> view.openProductCard(card.getResult()), LogUtil::logException));
    }

    /**
     * The screen shows the progress before asking; the offer is drawn again as awaited by the
     * customer of that e-mail.
     */
    @Override
    public void subscribeToStock(String email, String productId, ErrorCallback errorCallback, int position, SellersResponse.ProductOffer offer) {
        addDisposable(repository.subscribeToStock(productId, errorCallback)
                .doFinally(view::hideProgress)
                .subscribe(response -> {
                    DatabaseManager.peekInstance().addAwaitProduct(email, offer.getProductIdInt());
                    view.updateOfferAt(offer, position);
                }, LogUtil::logException));
    }

    @Override
    public void removeFromFavourites(String customerId, int productId, int position) {
        addDisposable(repository.removeFromFavourites(customerId, productId, view.getResponseCallback())
                .subscribe(response -> {
                    view.showRemovedFromFavourites();
                    view.onFavouriteChanged(false, position, false);
                }, LogUtil::logException));
    }

    /**
     * Added after signing in, the whole wishlist of the customer is marked again.
     */
    @Override
    public void addToFavourites(String customerId, SellersResponse.ProductOffer offer, int position, boolean afterSignIn) {
        addDisposable(repository.addToFavourites(customerId, offer.getProductIdInt(), view.getResponseCallback())
                .subscribe(response -> view.onFavouriteChanged(true, position, afterSignIn), LogUtil::logException));
    }

    @Override
    public void loadFavourites() {
        addDisposable(repository.loadFavourites(view.getResponseCallback())
                .subscribe(response -> {
                    List<Integer> ids = new ArrayList<>();
                    if (response.getProducts() != null) {
                        for (Product product : response.getProducts()) {
                            ids.add(product.getProductId());
                        }
                    }
                    view.markFavourites(ids);
                }, LogUtil::logException));
    }

    /**
     * The rows take the basket and wishlist as they are now, after the product's own screen.
     */
    @Override
    public void refreshOffers(List<SellersResponse.ProductOffer> offers) {
        for (SellersResponse.ProductOffer offer : offers) {
            offer.setProductInBasket(CartRepository.INSTANCE.containsProduct(offer.getProductIdInt()));
            offer.setFavourit(FavoriteStoreDb.INSTANCE.isFavorite(offer.getProductIdInt()));
            view.updateOffer(offer);
        }
    }
}
