/*
 * Turns shopping, search, checkout, account and permission activity into Firebase Analytics events
 * and user properties. Each public method chooses an event name and hands the raw data to the
 * injected AnalyticsBundleProvider, which builds the parameter Bundle; the tracker then passes
 * that Bundle to FirebaseAnalytics. Cart, checkout and wishlist paths first copy their source
 * models into fresh Product objects with price, discount and a running total, then ask the
 * provider for item bundles. Discount usage is logged on an RxJava computation thread. Apart from
 * the two injected collaborators, the tracker keeps no state of its own.
 */
package analytics;

import allo.ua.data.models.Banner;
import allo.ua.data.models.analytic.AnalyticContent;
import allo.ua.data.models.basket_cart.ProductAkaItem;
import allo.ua.data.models.basket_cart.ResultBasket;
import allo.ua.data.models.filter.FilterRequest;
import allo.ua.data.models.gift.GiftModel;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.checkout.models.CartProduct;
import allo.ua.ui.checkout.models.OrderSum2;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.CheckoutResponse;
import allo.ua.ui.checkout.models.Checkout;
import allo.ua.ui.checkout.models.Discount;
import allo.ua.utils.CollectionUtils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import app.logging.Logger;
import app.prefs.AppPrefs;
import app.remoteconfig2.MainPopup;
import app.sort.SortOption;
import analytics2.SearchResultState;
import checkout2.ProductMapper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * Implements AnalyticsTracker by forwarding to Firebase; the tracker does no batching or
 * buffering, so every track call reaches logEvent or setUserProperty right away.
 */
public class FirebaseEventTracker implements AnalyticsTracker {

    /**
     * Receiver of every event, user property, user id and default parameter set by this class.
     */
    private FirebaseAnalytics firebase;
    /**
     * Builds every parameter Bundle; this class only picks event names and prepares the Product
     * lists it receives.
     */
    private AnalyticsBundleProvider eventBuilder;

    public FirebaseEventTracker(FirebaseAnalytics firebase, AnalyticsBundleProvider eventBuilder) {
        this.firebase = firebase;
        this.eventBuilder = eventBuilder;
    }

    /**
     * Each call builds item bundles from the whole list, numbered from productIndexOffset, logs
     * one view_item_list event, then calls itself with the offset moved past the bundles just
     * built.
     */
    @Override
    public void trackProductListView(ArrayList<Product> products, int productIndexOffset) {
        // A null or empty list logs nothing, so no event with an empty item array is sent.
        if (products == null || products.isEmpty()) return;
        // The offset is passed to both builders so item positions and list parameters match.
        ArrayList<Bundle> productBundles = eventBuilder.buildListItemBundles(products, productIndexOffset);
        firebase.logEvent("view_item_list", eventBuilder.buildProductListParams(productBundles, productIndexOffset));
        if (products.size() > 0) {
            trackProductListView(products, productIndexOffset + productBundles.size());
        }
    }

    /**
     * SCREEN_CLASS is filled only when detailed info is enabled and then carries the title too, so
     * both parameters hold the same string in that case.
     */
    @Override
    public void trackScreenView(Activity activity, String screenTitle, boolean isDetailedInfoEnabled) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenTitle);
        if (isDetailedInfoEnabled)
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenTitle);
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Reuses the shared list logger with the category id as item list id, the fixed list name
     * "Catalog", a promotion id of 0 and an empty list name.
     */
    @Override
    public void trackCatalogProductsView(ArrayList<Product> products, int productIndexOffset, int categoryId) {
        logProductListRecursive(products, productIndexOffset, categoryId, "Catalog", 0L, "");
    }

    /**
     * The promotion id serves as both the item list id and the promotion id parameter.
     */
    @Override
    public void trackPromotionDetailView(ArrayList<Product> products, int productIndexOffset, long promotionId, String listName) {
        logProductListRecursive(products, productIndexOffset, promotionId, "Promotion detail", promotionId, listName);
    }

    /**
     * maxResults acts as the index offset for the item bundles and is also passed to the search
     * params; the recursive call moves it forward by the number of bundles built.
     */
    @Override
    public void trackSearchResultsView(ArrayList<Product> products, String term, int maxResults, String listName) {
        if (products == null || products.isEmpty()) return;
        ArrayList<Bundle> productBundles = eventBuilder.buildListItemBundles(products, maxResults);
        firebase.logEvent("view_search_results", eventBuilder.buildSearchResultsParams(productBundles, term, maxResults, listName));
        if (products.size() > 0) {
            trackSearchResultsView(products, term, maxResults + productBundles.size(), listName);
        }
    }

    @Override
    public void trackSearch(String searchTerm, String category, String stores, String listName) {
        firebase.logEvent("search", eventBuilder.buildSearchParams(searchTerm, category, stores, listName));
    }

    /**
     * Banners are logged under the same view_item_list event as products, with index numbering
     * carried forward the same way.
     */
    @Override
    public void trackBannerListView(ArrayList<Banner> banners, int bannerIndexOffset) {
        if (banners == null || banners.isEmpty()) return;
        ArrayList<Bundle> bannerBundles = eventBuilder.buildBannerBundles(banners, bannerIndexOffset);
        firebase.logEvent("view_item_list", eventBuilder.buildBannerListParams(bannerBundles));
        if (banners.size() > 0) {
            trackBannerListView(banners, bannerIndexOffset + bannerBundles.size());
        }
    }

    @Override
    public void trackBannerSelected(Banner banner, int bannerIndex) {
        firebase.logEvent("select_promotion", eventBuilder.buildBannerPromotionParams(banner, bannerIndex));
    }

    /**
     * Wraps the single product in a list so the list-item builder can give it the position
     * productIndexOffset; the SKU is passed again so the event names the chosen item.
     */
    @Override
    public void trackProductSelected(Product product, String listName, int productIndexOffset) {
        ArrayList<Bundle> productBundle = eventBuilder.buildListItemBundles(CollectionUtils.wrapInList(product), productIndexOffset);
        firebase.logEvent("select_content", eventBuilder.buildSelectItemParams(productBundle, listName, product.getSku()));
    }

    /**
     * The pair carries the copied product with its discount folded into the price, plus the price
     * actually paid as the event value.
     */
    @Override
    public void trackProductViewed(Product product, String currency) {
        Pair<List<Product>, Long> result = buildSingleProductPair(product);
        // The cast relies on buildSingleProductPair creating an ArrayList; if that helper ever
        // returns another List type, this throws ClassCastException.
        ArrayList<Bundle> productBundles = eventBuilder.toItemBundles((ArrayList<Product>) result.first);
        Bundle bundle = eventBuilder.buildItemsParams(productBundles, currency, result.second);
        firebase.logEvent("view_item", bundle);
    }

    /**
     * Every argument except the items is handed through to the add_to_cart params as given; only
     * the item list and its summed value are computed here.
     */
    @Override
    public void trackAddToCart(List<ProductAkaItem> items, String clientId, String totalValue,
                               String currency, String total, String giftQuantity) {

        Bundle bundle = buildCartBundle(items, clientId, totalValue, currency, total, giftQuantity);
        firebase.logEvent("add_to_cart", bundle);
    }

    /**
     * Quantities are passed straight to the bundle builder; the event value is summed from the
     * current item prices.
     */
    @Override
    public void trackRemoveFromCart(List<ProductAkaItem> items, ResultBasket cartResult, int giftQuantity, int totalQuantity) {
        Bundle bundle = buildRemoveCartBundle(items, cartResult, giftQuantity, totalQuantity);
        firebase.logEvent("remove_from_cart", bundle);
    }

    @Override
    public void trackCartView(List<ProductAkaItem> items, String currency) {
        // An empty cart sends no view_cart event at all.
        if (items == null || items.isEmpty()) return;
        firebase.logEvent("view_cart", buildViewCartBundle(items, currency));
    }

    /**
     * The currency is fixed to "UAH" here rather than taken from the checkout data.
     */
    @Override
    public void trackBeginCheckout(CheckoutData3 data) {
        Pair<List<Product>, Long> result = buildCheckoutProductPair(data.getCartItems());
        ArrayList<Bundle> productBundles = eventBuilder.toItemBundles(((ArrayList<Product>) result.first));
        Bundle bundle = eventBuilder.buildItemsParams(productBundles, "UAH", result.second);
        firebase.logEvent("begin_checkout", bundle);
    }

    /**
     * Logs two checkout_progress events, for steps 2 and 3, from the same cart items and the same
     * total.
     */
    @Override
    public void trackCheckoutProgress(CheckoutData3 data) {
        // A missing mini cart summary gives a total of 0 instead of failing.
        double totalSum = data.getMiniCartSummary() != null ? data.getMiniCartSummary().getTotalSumAmount() : 0;
        ArrayList<Product> step2Products = new ProductMapper().mapAll(data.getCartItems());
        ArrayList<Product> step3Products = new ProductMapper().mapAll(data.getCartItems());
        // With one order the tier comes from the analytics data for that step; with several it is
        // the count followed by "orders", e.g. 2 orders give "2orders".
        String step3ShippingTier = data.getOrderCount() == 1 ? eventBuilder.getShippingTier(data.getAnalytics(), 3) : data.getOrderCount() + "orders";
        String step2ShippingTier = data.getOrderCount() == 1 ? eventBuilder.getShippingTier(data.getAnalytics(), 2) : data.getOrderCount() + "orders";

        // Step 2 is logged before step 3 so events arrive in checkout order.
        logCheckoutProgress("checkout_progress", step2Products, step2ShippingTier, totalSum, 2);
        logCheckoutProgress("checkout_progress", step3Products, step3ShippingTier, totalSum, 3);
    }

    /**
     * event must be non-null, since equals is called on it; any name other than the two handled
     * ones builds the item bundles and then logs nothing.
     */
    @Override
    public void trackPaymentOrShippingInfo(List<CartProduct> cartProducts, String currency, String value,
                                           String deliveryType, String payType, String event) {
        // An empty or null product list returns before any event is built.
        if (cartProducts == null || cartProducts.isEmpty()) return;
        Pair<List<Product>, Long> result = buildCheckoutProductPair(cartProducts);
        ArrayList<Bundle> productBundles = eventBuilder.toItemBundles(((ArrayList<Product>) result.first));

        if (event.equals("add_payment_info")) {
            Bundle bundle = eventBuilder.buildPaymentInfoParams(productBundles, currency, value, result.second, deliveryType, payType);
            firebase.logEvent("add_payment_info", bundle);
        } else if (event.equals("add_shipping_info")) {
            Bundle bundle = eventBuilder.buildShippingInfoParams(productBundles, currency, value, result.second, deliveryType, payType);
            firebase.logEvent("add_shipping_info", bundle);
        }
    }

    /**
     * The work runs on the computation scheduler and the caller returns at once;
     * sendDiscountAnalytics always completes the emitter, so the stream always finishes.
     */
    @Override
    public void trackDiscountUsage(Discount discount) {
        if (discount == null) return;
        Completable.create(emitter -> sendDiscountAnalytics(discount, emitter))
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }

    @Override
    public void trackAddToWishlist(Product product, String currencyCode) {
        Pair<List<Product>, Long> result = buildSingleProductPair(product);
        ArrayList<Bundle> productBundles = eventBuilder.toItemBundles(((ArrayList<Product>) result.first));
        Bundle bundle = eventBuilder.buildItemsParams(productBundles, currencyCode, result.second);
        firebase.logEvent("add_to_wishlist", bundle);
    }

    @Override
    public void trackSignUp(String method) {
        firebase.logEvent("sign_up", eventBuilder.buildMethodParams(method));
    }

    @Override
    public void trackLogin(String method) {
        firebase.logEvent("login", eventBuilder.buildMethodParams(method));
    }

    @Override
    public void trackTutorialBegin() {
        firebase.logEvent("tutorial_begin", null);
    }

    @Override
    public void trackTutorialComplete() {
        firebase.logEvent("tutorial_complete", null);
    }

    @Override
    public void trackTutorialClose() {
        firebase.logEvent("tutorial_close", null);
    }

    @Override
    public void trackVideoCallStart(String location) {
        firebase.logEvent("start_video_call", eventBuilder.buildVideoCallParams(location));
    }

    @Override
    public void trackPermissionClick(String permission) {
        firebase.logEvent("click_permissions", eventBuilder.buildPermissionClickParams(permission));
    }

    /**
     * eventParams is a single value that the provider wraps into the event's parameter Bundle.
     */
    @Override
    public void trackNamedEvent(String eventName, String eventParams) {
        firebase.logEvent(eventName, eventBuilder.buildSingleParam(eventParams));
    }

    @Override
    public void trackCustomEvent(String eventName) {
        firebase.logEvent(eventName, null);
    }

    @Override
    public void trackPromotionSelected(MainPopup data) {
        if (data == null) return;
        firebase.logEvent("select_promotion", eventBuilder.buildPopupPromotionParams(data));
    }

    @Override
    public void trackFilterChanging(FilterRequest filterRequest) {
        Bundle bundle = eventBuilder.buildFilterChangingParams(filterRequest);
        firebase.logEvent("filter_changing", bundle);
    }

    @Override
    public void trackContentSelected(String contentType,
                                     String contentTitle,
                                     String contentId,
                                     String contentLink,
                                     String elementName,
                                     String elementValue,
                                     String actionText,
                                     String elementType) {
        Bundle bundle = eventBuilder.buildSelectContentParams(
                contentType,
                contentTitle,
                contentId,
                contentLink,
                elementName,
                elementValue,
                actionText,
                elementType
        );
        firebase.logEvent("select_content", bundle);
    }

    @Override
    public void trackPositionedContentSelected(String contentType,
                                               String contentTitle,
                                               String contentId,
                                               String contentLink,
                                               String elementName,
                                               String elementValue,
                                               int position) {
        Bundle bundle = eventBuilder.buildPositionedSelectContentParams(
                contentType,
                contentTitle,
                contentId,
                contentLink,
                elementName,
                elementValue,
                position
        );
        firebase.logEvent("select_content", bundle);
    }

    @Override
    public void trackAccountDeletion(String email) {
        firebase.logEvent("account_deletion", eventBuilder.buildAccountDeletionParams(email));
    }

    /**
     * Calls the deprecated Firebase screen API with a null class override, so Firebase uses its
     * own default screen class.
     */
    @Override
    @Deprecated
    public void setCurrentScreen(Activity activity, String screenTitle) {
        firebase.setCurrentScreen(activity, screenTitle, null);
    }

    @Override
    public void setClientId(String clientId) {
        firebase.setUserProperty("clientId", clientId);
    }

    @Override
    public void setSecondaryId(String secondaryId) {
        firebase.setUserProperty("secondaryId", secondaryId);
    }

    /**
     * Only two locale values are ever set: "uk" when true and "ru" otherwise.
     */
    @Override
    public void trackLocale(boolean isUkrainian) {
        firebase.setUserProperty("locale", isUkrainian ? "uk" : "ru");
    }

    @Override
    public void setUserId(String userId) {
        firebase.setUserId(userId);
    }

    /**
     * Shared by both permission toggles, which log the same get_permissions event with a fixed on
     * or off value.
     */
    public void logPermissionRequest(String permission) {
        firebase.logEvent("get_permissions", eventBuilder.buildPermissionParams(permission));
    }

    @Override
    public void trackNotificationsToggle(boolean isEnabled) {
        if (isEnabled)
            logPermissionRequest("notifications_on");
        else
            logPermissionRequest("notifications_off");
    }

    @Override
    public void trackGeolocationToggle(boolean isEnabled) {
        if (isEnabled)
            logPermissionRequest("geolocation_on");
        else
            logPermissionRequest("geolocation_off");
    }

    @Override
    public void trackGeoPushOpen(String eventName) {
        firebase.logEvent("geo_push_open", eventBuilder.buildGeoPushParams(eventName));
    }

    @Override
    public void trackGroupJoin(boolean joinState) {
        firebase.logEvent("join_group", eventBuilder.buildJoinGroupParams(joinState));
    }

    @Override
    public void trackShare(Product product) {
        if (product == null) return;
        firebase.logEvent("share", eventBuilder.buildShareParams(product));
    }

    /**
     * Always reports step 1; trackCheckoutOptions skips step 1, so that step is logged only from
     * here.
     */
    @Override
    public void trackCheckoutOption(String option) {
        firebase.logEvent("set_checkout_option", eventBuilder.buildCheckoutOptionParams(1, option));
    }

    @Override
    public void trackBarCodeScan(String result) {
        firebase.logEvent("bar_code", eventBuilder.buildBarCodeParams(result));
    }

    /**
     * A null or empty source sends contact_us with no parameters instead of an empty source value.
     */
    @Override
    public void trackContactUs(String source) {
        if (source == null || source.isEmpty())
            firebase.logEvent("contact_us", null);
        else
            firebase.logEvent("contact_us", eventBuilder.buildContactUsParams(source));
    }

    @Override
    public void trackBreadCrumbs(String category, String source) {
        firebase.logEvent("bread_crumbs", eventBuilder.buildBreadCrumbsParams(category, source));
    }

    /**
     * Sends one set_checkout_option event for each analytic content that has an option and a step
     * other than 1.
     */
    @Override
    public void trackCheckoutOptions(CheckoutData3 data) {
        // The null check is on getAnalytics, while the loop reads getAnalyticContents.
        if (data.getAnalytics() == null) return;

        for (AnalyticContent content : data.getAnalyticContents()) {
            // Step 1 is left to trackCheckoutOption, so it is not sent twice.
            if (content.isCheckoutOptionExist() && content.getStep() != 1)
                firebase.logEvent("set_checkout_option", eventBuilder.buildCheckoutOptionParams(content.getStep(), content.getOption()));
        }
    }

    @Override
    public void trackCatalogView(long catalogId, int categoryId, String sortId) {
        firebase.logEvent("catalog_view", eventBuilder.buildCatalogViewParams(catalogId, categoryId, sortId));
    }

    @Override
    public void trackSearchResultsShown(SearchResultState searchResultState, String originQuery) {
        Bundle bundle = eventBuilder.buildShowSearchResultsParams(searchResultState, originQuery);
        firebase.logEvent("show_search_results", bundle);
    }

    /**
     * The grid or list mode is read from AppPrefs when the event fires, so the bundle reflects the
     * stored view mode at that moment.
     */
    @Override
    public void trackViewChanging(String categoryName, int categoryId, FilterRequest filterRequest) {
        boolean isGrid = AppPrefs.getInstance().isListViewModeGrid();
        Bundle bundle = eventBuilder.buildViewChangingParams(categoryName, categoryId, isGrid, filterRequest);
        firebase.logEvent("view_changing", bundle);
    }

    @Override
    public void trackSortChanging(String categoryName, int categoryId, SortOption sortOption, FilterRequest filterRequest) {
        Bundle bundle = eventBuilder.buildSortChangingParams(categoryName, categoryId, sortOption, filterRequest);
        firebase.logEvent("sort_changing", bundle);
    }

    /**
     * Firebase attaches these default parameters to each event logged after this call.
     */
    @Override
    public void setDefaultParameters(String geoData) {
        firebase.setDefaultEventParameters(eventBuilder.buildDefaultParams(geoData));
    }

    /**
     * For a real user id, that id becomes both the Firebase user id and the clientId property; the
     * clientId argument always goes into the userId property, even for the default id.
     */
    @Override
    public void identifyUser(String clientId, int userId) {
        // AppPrefs.defaultId marks a user that is not identified, so Firebase's user id and
        // clientId property are left untouched for it.
        if (userId != AppPrefs.defaultId) {
            setUserId(String.valueOf(userId));
            setClientId(String.valueOf(userId));
        }
        setUserIdProperty(clientId);
    }

    @Override
    public void updateGeolocationState(boolean geolocationEnabled) {
        if (geolocationEnabled)
            setGeolocationProperty("on");
        else
            setGeolocationProperty("off");
    }

    @Override
    public void updateNotificationsState(boolean notificationsEnabled) {
        if (notificationsEnabled)
            setNotificationsProperty("on");
        else
            setNotificationsProperty("off");
    }

    /**
     * Builds checkout item bundles from the products and logs the event with the shipping tier
     * name, sum and step; a null list logs nothing.
     */
    public void logCheckoutProgress(String event, ArrayList<Product> products, String name, double sum, long step) {
        if (products == null) return;
        ArrayList<Bundle> productBundles = eventBuilder.buildCheckoutItemBundles(products);
        firebase.logEvent(event, eventBuilder.buildCheckoutProgressParams(productBundles, name, sum, step));
        if (products.size() > 0) {
            logCheckoutProgress(event, products, name, sum, step);
        }
    }

    /**
     * Shared by the catalog and promotion views; each call builds bundles from the whole list
     * numbered from productIndexOffset and logs one view_item_list event.
     */
    private void logProductListRecursive(ArrayList<Product> products, int productIndexOffset, long itemListId, String itemListName, long promotionId, String listName) {
        if (products == null || products.isEmpty()) return;

        // The offset gives each bundle its position in the list.
        ArrayList<Bundle> productBundles = eventBuilder.buildListItemBundles(products, productIndexOffset);
        firebase.logEvent("view_item_list", eventBuilder.buildItemListParams(productBundles, itemListId, itemListName, promotionId, listName));
        // Continues from the index after the items just logged
        if (products.size() > 0) {
            logProductListRecursive(products, productIndexOffset + productBundles.size(), itemListId, itemListName, promotionId, listName);
        }
    }

    public void setGeolocationProperty(String value) {
        firebase.setUserProperty("geolocation", value);
    }

    public void setNotificationsProperty(String value) {
        firebase.setUserProperty("notifications", value);
    }

    public void setUserIdProperty(String value) {
        firebase.setUserProperty("userId", value);
    }

    /**
     * Copies a product with its discount added to the price and returns it with the discounted total.
     */
    private Pair<List<Product>, Long> buildSingleProductPair(Product product) {
        ArrayList<Product> products = new ArrayList<>();
        Product newProduct = new Product();
        newProduct.setSku(product.getSku());
        newProduct.setName(product.getName());
        newProduct.setQuantity(product.getQuantity());
        newProduct.setPrice(product.getPrice());
        newProduct.setBrand(product.getBrand());
        newProduct.setCategoryId(product.getCategoryId());

        // Without an old price the discount stays 0 and the price is unchanged.
        long discount = 0;
        // The discount is the drop from the old price, truncated to whole units, e.g. old 1200.0
        // and price 999.5 give 200.
        if (product.getOldPrice() > 0) {
            discount = (long) (product.getOldPrice() - product.getPrice());
        }
        newProduct.setDiscount(discount);
        // The copy carries the pre-discount price: with price 1000 and discount 200 it is set to
        // 1200.
        newProduct.setPrice(newProduct.getPrice() + newProduct.getDiscount());
        products.add(newProduct);

        // Subtracting the discount again gives the price paid: 1200 - 200 = 1000 is the event
        // value.
        long productsTotal = (long) (newProduct.getPrice() - newProduct.getDiscount());
        return new Pair<>(products, productsTotal);
    }

    /**
     * Converts checkout products and their gifts into products and returns them with the computed total.
     */
    private Pair<List<Product>, Long> buildCheckoutProductPair(List<CartProduct> cartItems) {
        // Built as an ArrayList because callers cast the returned list to ArrayList.
        List<Product> products = new ArrayList<>();
        long productsTotal = 0;

        if (cartItems != null && !cartItems.isEmpty()) {
            for (CartProduct cartProduct : cartItems) {
                Product newProduct = new Product();
                newProduct.setSku(cartProduct.getSku());
                newProduct.setName(cartProduct.getName());
                newProduct.setQuantity(cartProduct.getQuantity());

                // Brand and category arrive as strings; if brand parsing fails, category is
                // skipped too, because both share one try, and the product is still added.
                try {
                    newProduct.setBrand(Integer.parseInt(cartProduct.getBrand()));
                    newProduct.setCategoryId(Integer.parseInt(cartProduct.getCategory()));
                } catch (Exception e) {
                    Logger.logThrowable(e);
                }

                // Items without a price get neither price nor discount and add nothing to the
                // total.
                if (cartProduct.getPrice() != null) {
                    newProduct.setPrice((long) basePrice(cartProduct.getPrice()));
                    // Example: sum 900 and discount sum 100 give price 1000, discount 100 and add
                    // 900; with discount sum 0 the total gains the base price.
                    if (specialPrice(cartProduct.getPrice()) > 0) {
                        newProduct.setDiscount((long) (basePrice(cartProduct.getPrice()) - specialPrice(cartProduct.getPrice())));
                        productsTotal += specialPrice(cartProduct.getPrice());
                    } else {
                        productsTotal += basePrice(cartProduct.getPrice());
                    }
                }
                products.add(newProduct);

                // Gifts follow their parent product in the list, so item order matches cart order.
                if (cartProduct.getChildProducts() != null
                        && cartProduct.getChildProducts().getGifts() != null
                        && !cartProduct.getChildProducts().getGifts().isEmpty()) {

                    for (CartProduct.ChildProducts.ChildProductItem gift : cartProduct.getChildProducts().getGifts()) {
                        Product newGift = new Product();
                        newGift.setName(gift.getProductName());
                        // Every gift carries the same fixed SKU literal and no quantity; its
                        // price, if any, counts toward the total the same way as the parent's.
                        newGift.setSku("Подарок");
                        if (gift.getPrice() != null) {
                            newGift.setPrice((long) basePrice(gift.getPrice()));
                            if (specialPrice(gift.getPrice()) > 0) {
                                newGift.setDiscount((long) (basePrice(gift.getPrice()) - specialPrice(gift.getPrice())));
                                productsTotal += specialPrice(gift.getPrice());
                            } else {
                                productsTotal += basePrice(gift.getPrice());
                            }
                        }
                        products.add(newGift);
                    }
                }
            }
        }

        return new Pair<>(products, productsTotal);
    }

    /**
     * One checkout_bonus_use event is logged per applied coupon item, per applied gift card item
     * and per applied loyalty condition, plus one for an applied fishka.
     */
    private void sendDiscountAnalytics(Discount discountItem, CompletableEmitter emitter) throws Exception {
        try {
            Discount.CouponDiscount coupon = discountItem.getCoupon();
            Discount.GiftCardDiscount giftCard = discountItem.getGiftCard();
            CheckoutResponse.CheckoutResult loyalty = discountItem.getLoyalty();
            Checkout fishka = discountItem.getFishka();

            // The loop variable is unused; only the number of applied items decides how many
            // events are sent.
            if (coupon != null && coupon.getAppliedItems() != null && coupon.getAppliedItems().size() > 0) {
                for (Discount.CouponDiscount.CouponAppliedItem item : coupon.getAppliedItems()) {
                    firebase.logEvent("checkout_bonus_use", eventBuilder.buildSingleParam("coupon"));
                }
            }

            if (giftCard != null && giftCard.getAppliedItems() != null && giftCard.getAppliedItems().size() > 0) {
                for (Discount.GiftCardDiscount.GiftCardAppliedItem item : giftCard.getAppliedItems()) {
                    firebase.logEvent("checkout_bonus_use", eventBuilder.buildSingleParam("giftcard"));
                }
            }

            // Unlike coupons and gift cards, each loyalty condition is checked and only applied
            // ones are counted.
            if (loyalty != null && loyalty.getDisplayConditions() != null && loyalty.getDisplayConditions().size() > 0) {
                for (CheckoutResponse.DisplayCondition item : loyalty.getDisplayConditions()) {
                    if (item.isApplied()) {
                        firebase.logEvent("checkout_bonus_use", eventBuilder.buildSingleParam("loyalty"));
                    }
                }
            }

            if (fishka != null && fishka.isApplied()) {
                firebase.logEvent("checkout_bonus_use", eventBuilder.buildSingleParam("fishka"));
            }
        } catch (Exception e) {
            // Any failure is only logged at debug level, so analytics problems never reach the
            // caller.
            Logger.debug("Analytics error : sendDiscountAnalytics: " + e);
        } finally {
            // Completing in finally ends the Completable whether or not logging threw.
            emitter.onComplete();
        }
    }

    /**
     * Builds the add_to_cart parameters from the cart items.
     */
    private Bundle buildCartBundle(List<ProductAkaItem> cartItems, String clientId, String totalValue,
                                   String currency, String total, String giftQuantity) {
        ArrayList<Product> products = new ArrayList<>();
        long eventTotal = 0;

        // Null or empty input still builds an add_to_cart bundle, with no items and a value of 0.
        if (cartItems != null && !cartItems.isEmpty()) {
            for (ProductAkaItem cartItem : cartItems) {
                Product product = new Product();
                product.setSku(cartItem.getSku());
                product.setName(cartItem.getName());
                // The quantity is read without a null check, so each item must carry one.
                product.setQuantity(cartItem.getQty().intValue());
                product.setSeller(cartItem.getSeller());
                try {
                    product.setBrand(Integer.parseInt(cartItem.getBrand()));
                    product.setCategoryId(Integer.parseInt(cartItem.getCategory()));
                } catch (Exception e) {
                    Logger.logThrowable(e);
                }
                // The reported price is the old price when one exists, e.g. old 1500 and price
                // 1200 report 1500 with a discount taken from the price difference.
                product.setPrice(cartItem.getOldPrice() == 0 ? cartItem.getPrice() : cartItem.getOldPrice());
                if (cartItem.getPriceDifference() != 0)
                    product.setDiscount(cartItem.getPriceDifference());
                // The value counts the current price per item, truncated to whole units before
                // adding: 1200.99 adds 1200.
                eventTotal += (long) cartItem.getPrice();
                products.add(product);
            }
        }

        ArrayList<Bundle> productList = eventBuilder.toItemBundles(products);
        // "UAH" is the currency for the item list; the currency argument is passed on separately.
        return eventBuilder.buildAddToCartParams(productList, "UAH", eventTotal, clientId, totalValue, currency, total, giftQuantity);
    }

    /**
     * Builds the remove_from_cart parameters from the cart items.
     */
    private Bundle buildRemoveCartBundle(List<ProductAkaItem> cartItems, ResultBasket cartResult, int giftQuantity, int totalQuantity) {
        ArrayList<Product> products = new ArrayList<>();
        long eventTotal = 0;

        if (cartItems != null && !cartItems.isEmpty()) {
            for (ProductAkaItem cartItem : cartItems) {
                Product product = new Product();
                product.setSku(cartItem.getSku());
                product.setName(cartItem.getName());
                // A missing quantity counts as 1.
                product.setQuantity(cartItem.getQty() != null ? cartItem.getQty().intValue() : 1L);

                try {
                    product.setBrand(Integer.parseInt(cartItem.getBrand()));
                    product.setCategoryId(Integer.parseInt(cartItem.getCategory()));
                } catch (Exception e) {
                    Logger.logThrowable(e);
                }

                // Unlike add_to_cart, the current price is reported even when an old price exists.
                product.setPrice(cartItem.getPrice());
                double price;
                if (cartItem.getPriceDifference() != 0) {
                    product.setDiscount(cartItem.getPriceDifference());
                    price = cartItem.getPrice();
                } else {
                    price = cartItem.getPrice();
                }
                // Each price is truncated before it is summed, so totals can fall short of the
                // exact sum by under one unit per item.
                eventTotal += (long) price;
                products.add(product);
            }
        }

        ArrayList<Bundle> productBundles = eventBuilder.toItemBundles(products);
        return eventBuilder.buildItemsParams(productBundles, "UAH", eventTotal);
    }

    /**
     * Builds the view_cart parameters from the cart items and their gifts.
     */
    private Bundle buildViewCartBundle(List<ProductAkaItem> cartItems, String currency) {
        ArrayList<Product> products = new ArrayList<>();
        long total = 0;

        if (cartItems != null && !cartItems.isEmpty()) {
            for (ProductAkaItem cartItem : cartItems) {
                Product product = new Product();
                product.setSku(cartItem.getSku());
                product.setName(cartItem.getName());
                // The quantity is read without a null check, so each item must carry one.
                product.setQuantity(cartItem.getQty().intValue());
                product.setPrice(cartItem.getPrice());

                double price;
                if (cartItem.getPriceDifference() != 0) {
                    product.setDiscount(cartItem.getPriceDifference());
                    price = cartItem.getPrice();
                } else {
                    price = cartItem.getPrice();
                }
                total += (long) price;

                try {
                    product.setBrand(Integer.parseInt(cartItem.getBrand()));
                    product.setCategoryId(Integer.parseInt(cartItem.getCategory()));
                } catch (Exception e) {
                    Logger.logThrowable(e);
                }

                // Gift products follow their parent product, so item order matches cart order.
                products.add(product);

                // Add gift products if they exist
                if (cartItem.getChildProduct() != null
                        && cartItem.getChildProduct().getGifts() != null
                        && !cartItem.getChildProduct().getGifts().isEmpty()) {

                    for (GiftModel gift : cartItem.getChildProduct().getGifts()) {
                        Product giftProduct = new Product();
                        giftProduct.setName(gift.getProductName());
                        giftProduct.setSku("Подарок");
                        // Gifts get a quantity, brand and category but no price, so they add
                        // nothing to the view_cart value.
                        giftProduct.setQuantity(gift.getQty());

                        try {
                            giftProduct.setBrand(gift.getBrand());
                            giftProduct.setCategoryId(gift.getCategoryId());
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                        }

                        products.add(giftProduct);
                    }
                }
            }
        }

        // The currency comes from the caller here, not the fixed "UAH" used by the add and remove
        // bundles.
        ArrayList<Bundle> productBundles = eventBuilder.toItemBundles(products);
        return eventBuilder.buildItemsParams(productBundles, currency, total);
    }
    /**
     * The price before discount: the server sends the paid sum and the discount apart.
     */
    private static double basePrice(OrderSum2 price) {
        // A null sum counts as 0: sum 900 and discount sum 100 give 1000; a null sum with discount
        // sum 100 gives 100.
        return (price.getSum() == null ? 0 : price.getSum()) + price.getDiscountSum();
    }

    /**
     * The discounted price, or 0 when there is no discount.
     */
    private static double specialPrice(OrderSum2 price) {
        // Requires both a positive discount sum and a non-null sum, so a null sum gives 0 and the
        // caller falls back to the base price.
        return price.getDiscountSum() > 0 && price.getSum() != null ? price.getSum() : 0;
    }
}
