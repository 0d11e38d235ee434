/*
 * Declares the app's analytics events as void calls. They take screen state and domain models
 * (products, banners, cart items, checkout data, filters, sort options) rather than ready Bundles,
 * and an implementation turns these into event parameters and sends them. Besides the event calls,
 * the interface carries user and session values: client, secondary and user ids, default
 * parameters, and the notification and geolocation switches.
 */
package analytics;

import allo.ua.data.models.Banner;
import allo.ua.data.models.basket_cart.ProductAkaItem;
import allo.ua.data.models.basket_cart.ResultBasket;
import allo.ua.data.models.filter.FilterRequest;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.checkout.models.CartProduct;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.Discount;
import android.app.Activity;
import app.remoteconfig2.MainPopup;
import app.sort.SortOption;
import analytics2.SearchResultState;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's analytics events.
 */
public interface AnalyticsTracker {
    /**
     * Like trackCatalogProductsView, trackPromotionDetailView and trackProductSelected, this takes
     * an int offset beside the products, so the caller supplies positions rather than leaving them
     * to the list alone.
     */
    void trackProductListView(ArrayList<Product> products, int productIndexOffset);

    void trackScreenView(Activity activity, String screenTitle, boolean isDetailedInfoEnabled);

    void trackCatalogProductsView(ArrayList<Product> products, int productIndexOffset, int categoryId);

    void trackPromotionDetailView(ArrayList<Product> products, int productIndexOffset, long promotionId, String listName);

    void trackSearchResultsView(ArrayList<Product> products, String term, int maxResults, String listName);

    void trackSearch(String searchTerm, String category, String stores, String listName);

    void trackBannerListView(ArrayList<Banner> banners, int bannerIndexOffset);

    void trackBannerSelected(Banner banner, int bannerIndex);

    void trackProductSelected(Product product, String listName, int productIndexOffset);

    void trackProductViewed(Product product, String currency);

    /**
     * Cart additions take value, total and gift quantity as Strings, while trackRemoveFromCart
     * takes the basket result and its quantities as ints, so callers pass already formatted text
     * here.
     */
    void trackAddToCart(List<ProductAkaItem> items, String clientId, String totalValue, String currency, String total, String giftQuantity);

    void trackRemoveFromCart(List<ProductAkaItem> items, ResultBasket cartResult, int giftQuantity, int totalQuantity);

    void trackCartView(List<ProductAkaItem> items, String currency);

    /**
     * trackBeginCheckout, trackCheckoutProgress and trackCheckoutOptions all read the same
     * CheckoutData3, so one checkout state object feeds these three step events.
     */
    void trackBeginCheckout(CheckoutData3 data);

    void trackCheckoutProgress(CheckoutData3 data);

    /**
     * One call covers both payment and shipping info; the event argument tells them apart, and the
     * value arrives as text.
     */
    void trackPaymentOrShippingInfo(List<CartProduct> cartProducts, String currency, String value, String deliveryType, String payType, String event);

    void trackDiscountUsage(Discount discount);

    void trackAddToWishlist(Product product, String currencyCode);

    void trackSignUp(String method);

    void trackLogin(String method);

    void trackTutorialBegin();

    void trackTutorialComplete();

    void trackTutorialClose();

    void trackVideoCallStart(String location);

    void trackPermissionClick(String permission);

    /**
     * trackNamedEvent carries its parameters as one String rather than a Bundle or map, and
     * trackCustomEvent sends a name with no parameters.
     */
    void trackNamedEvent(String eventName, String eventParams);

    void trackCustomEvent(String eventName);

    void trackPromotionSelected(MainPopup data);

    void trackFilterChanging(FilterRequest filterRequest);

    void trackContentSelected(String contentType, String contentTitle, String contentId, String contentLink, String elementName, String elementValue, String actionText, String elementType);

    void trackPositionedContentSelected(String contentType, String contentTitle, String contentId, String contentLink, String elementName, String elementValue, int position);

    void setCurrentScreen(Activity activity, String screenTitle);

    void trackAccountDeletion(String email);

    void setClientId(String clientId);

    void setSecondaryId(String secondaryId);

    void trackLocale(boolean isUkrainian);

    void setUserId(String userId);

    void trackNotificationsToggle(boolean isEnabled);

    void trackGeolocationToggle(boolean isEnabled);

    void trackGeoPushOpen(String eventName);

    void trackGroupJoin(boolean joinState);

    void trackShare(Product product);

    void trackCheckoutOption(String option);

    void trackBarCodeScan(String result);

    void trackContactUs(String source);

    void trackBreadCrumbs(String category, String source);

    void trackCheckoutOptions(CheckoutData3 data);

    void trackCatalogView(long catalogId, int categoryId, String sortId);

    /**
     * Takes a SearchResultState, the same type
     * AnalyticsBundleProvider.buildShowSearchResultsParams builds from, together with the query
     * that produced it.
     */
    void trackSearchResultsShown(SearchResultState searchResultState, String originQuery);

    void trackViewChanging(String categoryName, int categoryId, FilterRequest filterRequest);

    void trackSortChanging(String categoryName, int categoryId, SortOption sortOption, FilterRequest filterRequest);

    void setDefaultParameters(String geoData);

    /**
     * identifyUser takes the user id as int, whereas setUserId takes it as String, so callers
     * holding one form must convert it for the other.
     */
    void identifyUser(String clientId, int userId);

    void updateGeolocationState(boolean geolocationEnabled);

    void updateNotificationsState(boolean notificationsEnabled);
}
