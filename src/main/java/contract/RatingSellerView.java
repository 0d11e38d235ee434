package contract;

import allo.ua.data.models.BreadcrumbsModel;

import app.error.ErrorCallback;

import java.util.List;

import model.SellerResponse;

/**
 * The seller's page (RatingSellerFragment) as ResultHandler fills it.
 */
public interface RatingSellerView {
    void showSeller(SellerResponse sellerResponse);

    void onBreadcrumbsLoaded(List<BreadcrumbsModel> list);

    ErrorCallback getResponseCallback();
}
