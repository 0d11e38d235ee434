/*
 * Declares the builders of analytics event parameters. Each takes plain values or domain models
 * (Product, Banner, FilterRequest, SortOption, MainPopup, SearchResultState) and returns an
 * Android Bundle for one event. The builders that return ArrayList<Bundle> turn products or
 * banners into one Bundle per item. Those lists are the shape the itemsList, items and list
 * parameters of the event builders take, so a caller builds the item list first and then wraps it
 * in an event Bundle.
 */
package analytics;

import allo.ua.data.models.Banner;
import allo.ua.data.models.analytic.AnalyticObjectArray;
import allo.ua.data.models.filter.FilterRequest;
import allo.ua.data.models.productCard.Product;
import android.os.Bundle;
import java.util.ArrayList;
import analytics2.SearchResultState;
import app.remoteconfig2.MainPopup;
import app.sort.SortOption;

/**
 * Builds the parameter Bundles of the analytics events.
 */
public interface AnalyticsBundleProvider {
    Bundle buildCheckoutOptionParams(long id, String name);

    Bundle buildVideoCallParams(String sku);

    Bundle buildProductListParams(ArrayList<Bundle> itemsList, int page);

    Bundle buildPositionedSelectContentParams(String path, String name, String id, String brand, String sort, String filter, int page);

    Bundle buildContactUsParams(String screenName);

    Bundle buildBannerListParams(ArrayList<Bundle> itemsList);

    Bundle buildBarCodeParams(String couponCode);

    Bundle buildAddToCartParams(ArrayList<Bundle> list, String id, long offset, String brand, String filter, String sort, String screen, String firebaseScreenName);

    Bundle buildViewChangingParams(String screenName, int categoryId, boolean collapsed, FilterRequest request);

    /**
     * Of the three product-to-Bundle converters, only buildListItemBundles takes an offset
     * (promoOffset), the same int the banner builders take; toItemBundles and
     * buildCheckoutItemBundles take the products alone.
     */
    ArrayList<Bundle> toItemBundles(ArrayList<Product> products);

    Bundle buildShareParams(Product product);

    Bundle buildItemsParams(ArrayList<Bundle> items, String action, long offset);

    Bundle buildSelectContentParams(String screenName, String categoryId, String collection, String sort, String filter, String region, String orderId, String customerId);

    Bundle buildBannerPromotionParams(Banner banner, int promoOffset);

    Bundle buildPermissionClickParams(String path);

    Bundle buildSearchResultsParams(ArrayList<Bundle> itemsList, String stepName, int page, String actionName);

    /**
     * Returns one Bundle per banner, with the same promoOffset that the single-banner
     * buildBannerPromotionParams takes.
     */
    ArrayList<Bundle> buildBannerBundles(ArrayList<Banner> banners, int promoOffset);

    Bundle buildSearchParams(String category, String action, String label, String value);

    Bundle buildMethodParams(String pageTitle);

    Bundle buildShowSearchResultsParams(SearchResultState resultState, String screenName);

    Bundle buildSelectItemParams(ArrayList<Bundle> itemsList, String listName, String dimension1);

    Bundle buildBreadCrumbsParams(String itemsList, String path);

    Bundle buildPermissionParams(String totalPayment);

    Bundle buildDefaultParams(String order);

    /**
     * The one builder that returns a String rather than a Bundle: a value picked from an
     * AnalyticObjectArray by step, which the caller places into a Bundle itself.
     */
    String getShippingTier(AnalyticObjectArray aoa, long step);

    Bundle buildFilterChangingParams(FilterRequest request);

    Bundle buildCatalogViewParams(long order, int quantity, String product);

    Bundle buildAccountDeletionParams(String pageTitle);

    Bundle buildItemListParams(ArrayList<Bundle> itemsList, long step, String actionName, long stepOption, String paymentMethod);

    /**
     * buildPaymentInfoParams and buildShippingInfoParams share one parameter list (items, action,
     * offer id, total as double, fee and payment method as text), so a caller can fill either from
     * the same values.
     */
    Bundle buildPaymentInfoParams(ArrayList<Bundle> itemsList, String actionName, String offerId, double totalValue, String additionalFee, String paymentMethod);

    Bundle buildCheckoutProgressParams(ArrayList<Bundle> itemsList, String orderNumber, double totalPayment, long quantity);

    Bundle buildShippingInfoParams(ArrayList<Bundle> itemsList, String actionName, String offerId, double totalValue, String additionalFee, String paymentMethod);

    Bundle buildSortChangingParams(String screenName, int categoryId, SortOption sortOptions, FilterRequest request);

    Bundle buildPopupPromotionParams(MainPopup mainPopup);

    Bundle buildGeoPushParams(String orderNumber);

    Bundle buildJoinGroupParams(boolean isRegionKyiv);

    ArrayList<Bundle> buildListItemBundles(ArrayList<Product> products, int promoOffset);

    ArrayList<Bundle> buildCheckoutItemBundles(ArrayList<Product> products);

    Bundle buildSingleParam(String category);
}
