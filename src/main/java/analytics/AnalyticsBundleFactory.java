/*
 * Builds the Android Bundles attached to analytics events, each from a fresh BundleBuilder and
 * with no state kept between calls, since the class has no fields. Per-item bundles for products
 * and banners are made by the private static helpers, run over a list through mapToBundles. The
 * resulting ArrayLists are then passed back in as the items of list-level builders such as
 * buildItemsParams or buildSearchResultsParams. The filter, sort and view-change builders share
 * one rule for the categories value: the category id, unless it is -1, followed by the values of
 * active options under the "cat" filter, all joined by commas.
 */
package analytics;

import allo.ua.data.models.Banner;
import allo.ua.data.models.analytic.AnalyticContent;
import allo.ua.data.models.analytic.AnalyticObjectArray;
import allo.ua.data.models.filter.FilterAnalyticsParams;
import allo.ua.data.models.filter.FilterCategories;
import allo.ua.data.models.filter.FilterModel;
import allo.ua.data.models.filter.FilterOptionModel;
import allo.ua.data.models.filter.FilterRequest;
import allo.ua.data.models.productCard.Product;
import allo.ua.utils.CollectionUtils;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import analytics2.SearchResultState;
import app.remoteconfig2.MainPopup;
import app.sort.SortOption;
import checkout2.Mapper;

/**
 * Builds the {@link Bundle}s sent with analytics events.
 */
public class AnalyticsBundleFactory implements AnalyticsBundleProvider {
  /** Bundle for a product impression; the index is the page plus the offset, counted from 1. */
  private static Bundle productImpressionBundle(final int page, final Product product, final int promoOffset) {
    // The currency is fixed to "UAH". For example, page 2 with offset 0 gives index 3.
    // buildListItemBundles passes its promoOffset as the first argument and the mapper's integer
    // as the last.
    return new BundleBuilder()
              .itemId(product.getSku())
              .name(product.getName())
              .categoryId(product.getCategoryId())
              .itemBrand(product.getBrand())
              .price(product.getPrice())
              .currency("UAH")
              .index(page + promoOffset + 1)
            .build();
  }

  /**
   * Bundle for a product with its quantity and promotion.
   */
  private static Bundle productCartBundle(final Product product, final int position) {
    // Quantity and promotion id and name are copied from the product as they are, and the currency
    // is fixed to "UAH".
    return new BundleBuilder()
            .itemId(product.getSku())
            .name(product.getName())
            .categoryId(product.getCategoryId())
            .itemBrand(product.getBrand())
            .price(product.getPrice())
            .currency("UAH")
            .quantity(product.getQuantity())
            .promotionId(product.getPromotionId())
            .promotionName(product.getPromotionName())
            .build();
  }

  /**
   * Bundle for a product with its discount, quantity and seller.
   */
  private static Bundle productDiscountBundle(final Product product, final int position) {
    // The seller id is sent as an empty string when the product has no seller or its id is 0;
    // otherwise it is the id as decimal text, so 42 becomes "42".
    return new BundleBuilder()
            .itemId(product.getSku())
            .name(product.getName())
            .discount(product.getDiscount())
            .itemBrand(product.getBrand())
            .categoryId(product.getCategoryId())
            .price(product.getPrice())
            .quantity(product.getQuantity())
            .sellerId((product.getSeller() != null && product.getSeller().getSellerId() != 0)
                    ? product.getSeller().getSellerId() + "" : "")
            .build();
  }

  /**
   * The banner position counts from 1 after the offset, so offset 10 with promoIndex 2 gives 13.
   * The banner id and name fill both the banner keys and the promotion keys, and the image alt
   * text becomes the creative name.
   */
  private static Bundle bannerImpressionBundle(final int promoOffset, final Banner banner, final int promoIndex) {
    return new BundleBuilder()
            .bannerId(banner.getBannerId())
            .name(banner.getName())
            .creativeName(banner.getImageAlt())
            .bannerPosition(promoOffset + promoIndex + 1)
            .promotionId(banner.getBannerId())
            .promotionName(banner.getName())
            .build();
  }

  @Override public Bundle buildCheckoutOptionParams(long id, String name) {
    return new BundleBuilder().id(id).title(name).build();
  }

  @Override public Bundle buildVideoCallParams(String sku) {
   return new BundleBuilder().sku(sku).build();
  }

  /**
   * Every list built here is labelled "Viewed", whatever items it holds.
   */
  @Override public Bundle buildProductListParams(ArrayList<Bundle> itemsList, int page) {
    return new BundleBuilder()
            .listName("Viewed")
            .items(itemsList)
            .build();
  }

  /**
   * The brand argument goes under the filter key and the filter argument under the filter URL key.
   */
  @Override public Bundle buildPositionedSelectContentParams(String path, String name, String id, String brand, String sort, String filter, int page) {
    BundleBuilder bundleBuilder = new BundleBuilder()
            .screenName(path)
            .listingName(name)
            .listingId(id)
            .filter(brand)
            .sort(sort)
            .filterUrl(filter);
    // -1 means no page, so the value key is left out; any other page is stored as text, so 3
    // becomes "3".
    if (page != -1) bundleBuilder.value(String.valueOf(page));
    return bundleBuilder.build();
  }

  @Override public Bundle buildContactUsParams(String screenName) {
    return new BundleBuilder().label(screenName).build();
  }

  @Override public Bundle buildBannerListParams(ArrayList<Bundle> itemsList) {
    return new BundleBuilder().bundleList(itemsList).build();
  }

  @Override public Bundle buildBarCodeParams(String couponCode) {
    return new BundleBuilder().coupon(couponCode).build();
  }

  @Override public Bundle buildAddToCartParams(
      final ArrayList<Bundle> list,
      final String id,
      final long offset,
      final String brand,
      final String filter,
      final String sort,
      final String screen,
      final String firebaseScreenName
  ) {
    final BundleBuilder builder = new BundleBuilder();
    // Each optional argument is written only when non-null, so absent arguments leave no key in
    // the bundle rather than a null entry.
    if (brand != null) builder.brand(brand);
    if (filter != null) builder.filter(filter);
    if (screen != null) builder.label(screen);
    if (sort != null) builder.sort(sort);
    if (firebaseScreenName != null) builder.screenName(firebaseScreenName);
    return builder
      .currency(id)
      .offset(offset)
      .items(list)
    .build();
  }

  /**
   * A collapsed view is reported with the label "table" and an expanded one with "list".
   */
  @Override public Bundle buildViewChangingParams(final String screenName, final int categoryId, final boolean collapsed, final FilterRequest request) {
    BundleBuilder bundleBuilder = new BundleBuilder().label(collapsed ? "table" : "list").screenName(screenName);

    StringBuilder filterStateBuilder = new StringBuilder();
    // -1 means no category id, so the string starts empty and the first active option is written
    // without a leading comma.
    if (categoryId != -1) filterStateBuilder.append(categoryId);
    boolean isEmpty = filterStateBuilder.length() == 0;

    // request and its selected-filters map are dereferenced without checks, and each filter's code
    // must be non-null for the equals call.
    for (final FilterModel category : request.getSelectedFilters().values()) {
      if (category.getCode().equals("cat")) {
        for (final FilterOptionModel value : category.getOptions()) {
          if (value.getActive()) {
            // isEmpty puts a comma only between values. For example, id 5 with active options "a"
            // and "b" gives "5,a,b", and id -1 with the same options gives "a,b".
            if (!isEmpty) filterStateBuilder.append(",");
            isEmpty = false;
            filterStateBuilder.append(value.getValue());
          }
        }
      }
    }
    // The categories key is set only when there is an id or at least one active option.
    if (filterStateBuilder.length() > 0) bundleBuilder.categories(filterStateBuilder.toString());

    return bundleBuilder.build();
  }

  @Override public ArrayList<Bundle> toItemBundles(final ArrayList<Product> products) {
    // Item bundles made here carry discount, quantity and seller, not the impression index or
    // promotion fields.
    return mapToBundles(products, (Mapper<Product, Bundle>) AnalyticsBundleFactory::productDiscountBundle);
  }

  @Override public Bundle buildShareParams(Product product) {
    return new BundleBuilder().itemId(product.getSku()).screenName("product").build();
  }

  @Override public Bundle buildItemsParams(ArrayList<Bundle> items, String action, long offset) {
    return new BundleBuilder()
            .currency(action)
            .offset(offset)
            .items(items)
            .build();
  }

  @Override public Bundle buildSelectContentParams(String screenName, String categoryId, String collection, String sort, String filter, String region, String orderId, String customerId) {
    BundleBuilder bundleBuilder = new BundleBuilder()
            .screenName(screenName)
            .listingId(categoryId)
            .filter(collection)
            .sort(sort)
            .value(filter)
            .dimension("dimension1", region)
            .dimension("dimension2", orderId)
            .dimension("dimension3", customerId);

              return bundleBuilder.build();
  }

  /**
   * Raw types let each caller cast its lambda to the Mapper type it needs. The work is done by
   * CollectionMapper.map, which also receives this factory.
   */
  public ArrayList mapToBundles(final List collection, final Mapper mapper) {
    return CollectionMapper.map(this, collection, mapper);
  }

  @Override public Bundle buildBannerPromotionParams(final Banner banner, final int promoOffset) {
    // The link is split on four consecutive slashes, and the part after the first such run becomes
    // the link value. For example, "a////b" gives "b". A null link or one without that run leaves
    // the value empty.
    String creativeSlot = "";
    final String link = banner.getLink();
    if (link != null) {
      final String[] parts = link.split("////");
      if (parts.length > 1) {
        creativeSlot = parts[1];
      }
    }
    // The creative name counts from 1, so offset 0 and creative "Sale" give "1 - Sale". The slot
    // is always "Main-Slider".
    return new BundleBuilder()
            .creativeName((promoOffset + 1) + " - " + banner.getCreativeName())
            .creativeSlot("Main-Slider")
            .link(creativeSlot)
            .build();
  }

  @Override public Bundle buildPermissionClickParams(String path) {
    return new BundleBuilder().path(path).build();
  }

  @Override public Bundle buildSearchResultsParams(ArrayList<Bundle> itemsList, String stepName, int page, String actionName) {
    return new BundleBuilder()
            .listName(actionName)
            .eventCategory(stepName)
            .items(itemsList)
            .build();
  }

  @Override public ArrayList<Bundle> buildBannerBundles(final ArrayList<Banner> banners, final int promoOffset) {
    return mapToBundles(banners, (Mapper<Banner, Bundle>) (iBanner, promoIndex) ->
            bannerImpressionBundle(promoOffset, iBanner, promoIndex)
    );
  }

  @Override public Bundle buildSearchParams(String category, String action, String label, String value) {
    return new BundleBuilder()
            .eventCategory(category)
            .eventAction(action)
            .label(label)
            .value(value)
            .build();
  }

  @Override public Bundle buildMethodParams(String pageTitle) {
    return new BundleBuilder().name(pageTitle).build();
  }

  /**
   * The search result state's value goes into dimension1, and the screen name is fixed to
   * "Search".
   */
  @Override public Bundle buildShowSearchResultsParams(final SearchResultState resultState, final String screenName) {
    BundleBuilder bundleBuilder = new BundleBuilder()
            .label(screenName)
            .dimension("dimension1", resultState.getValue())
            .screenName("Search");

    return bundleBuilder.build();
  }

  @Override
  public Bundle buildSelectItemParams(
      ArrayList<Bundle> itemsList, String listName, String dimension1) {
    // The dimension1 argument is stored under the item id key, and the screen name is fixed to
    // "product".
    return new BundleBuilder()
            .listName(listName)
            .screenName("product")
            .itemId(dimension1)
            .items(itemsList)
            .build();
  }

  @Override public Bundle buildBreadCrumbsParams(String itemsList, String path) {
    return new BundleBuilder().origin(itemsList).content(path).build();
  }

  @Override public Bundle buildPermissionParams(String totalPayment) {
    return new BundleBuilder().url(totalPayment).build();
  }

  @Override public Bundle buildDefaultParams(String order) {
    return new BundleBuilder().filter(order).build();
  }

  /**
   * Returns the option of the first content matching the checkout step, or "unknown".
   */
  @Override public String getShippingTier(final AnalyticObjectArray aoa, final long step) {
    final String defaultOption = "unknown";
    // A missing array or missing content list gives "unknown" without searching.
    if (aoa == null || aoa.getAnalyticContent() == null) return defaultOption;
    final AnalyticContent acn = CollectionUtils.findFirst(
            aoa.getAnalyticContent(),
            it -> matchesCheckoutStep(step, it)
    );

    // When findFirst returns null, no content matched the step and "unknown" is returned.
    return acn != null ? acn.getOption() : defaultOption;
  }

  /**
   * Each link of the ecommerce, checkout option and action field chain is null-checked before the
   * next is read, so any missing link counts as no match instead of throwing.
   */
  private static boolean matchesCheckoutStep(final long step, final AnalyticContent it) {
    return it.getEcommerce() != null
            && it.getEcommerce().getCheckoutOption() != null
            && it.getEcommerce().getCheckoutOption().getActionFieldPurchase() != null
            && it.getEcommerce().getCheckoutOption().getActionFieldPurchase().getStep() == step;
  }

  @Override public Bundle buildFilterChangingParams(final FilterRequest request) {
    final BundleBuilder bundleBuilder = new BundleBuilder();
    // The analytic params and their screen are dereferenced without checks, so both must be
    // present.
    final FilterAnalyticsParams analytic = request.getAnalytic();
    final String details = analytic.getDetails();
    final String filterUrl = analytic.getFilterUrl();
    final String analyticName = analytic.getScreen().getAnalyticName();
    final String action = analytic.getAction();
    final String dimension1 = analytic.getDimension1();
    final String dimension2 = analytic.getDimension2();
    final String dimension3 = analytic.getDimension3();
    final Integer dimension4 = analytic.getDimension4();
    // Label, filter URL and screen name are always written even when null; the fields after them
    // are written only when non-null.
    bundleBuilder.label(details).filterUrl(filterUrl).screenName(analyticName);
    if (action != null) bundleBuilder.action(action);
    if (dimension1 != null) bundleBuilder.dimension("dimension1", dimension1);
    if (dimension2 != null) bundleBuilder.dimension("dimension2", dimension2);
    if (dimension3 != null) bundleBuilder.dimension("dimension3", dimension3);
    // dimension4 is held as an Integer and stored as a long value.
    if (dimension4 != null) bundleBuilder.longDimension("dimension4", dimension4.longValue());

    StringBuilder filterStateBuilder = new StringBuilder();
    // A null category id becomes -1, the same "no id" value the other category builders take as an
    // argument.
    final int categoryId = request.getFilterRequestParams().getCategoryId() == null
            ? -1 : request.getFilterRequestParams().getCategoryId();
    if (categoryId != -1) filterStateBuilder.append(categoryId);
    boolean isEmpty = filterStateBuilder.length() == 0;

    for (final FilterModel category : request.getSelectedFilters().values()) {
      if (category.getCode().equals("cat")) {
        // Unlike the view and sort builders, options here are read from each nested category group
        // of the "cat" filter rather than from the filter itself. Join and comma rules are the
        // same.
        for (final FilterCategories categories : category.getCategories()) {
          for (final FilterOptionModel value : categories.getOptions()) {
            if (value.getActive()) {
              if (!isEmpty) filterStateBuilder.append(",");
              isEmpty = false;
              filterStateBuilder.append(value.getValue());
            }
          }
        }
      }
    }
    if (filterStateBuilder.length() > 0) bundleBuilder.categories(filterStateBuilder.toString());

    return bundleBuilder.build();
  }

  @Override public Bundle buildCatalogViewParams(long order, int quantity, String product) {
    return new BundleBuilder().offset(order).count(quantity).content(product).build();
  }

  @Override public Bundle buildAccountDeletionParams(String pageTitle) {
    return new BundleBuilder().name(pageTitle).build();
  }

  @Override public Bundle buildItemListParams(ArrayList<Bundle> itemsList, long step, String actionName, long stepOption, String paymentMethod) {
    return new BundleBuilder()
            .categoryId(step)
            .items(itemsList)
            .listName(actionName)
            .promotionId(stepOption)
            .promotionName(paymentMethod)
            .build();
  }

  /**
   * The same keys as buildShippingInfoParams, except that the fee goes under the purchase fee key
   * rather than the transaction fee key.
   */
  @Override public Bundle buildPaymentInfoParams(ArrayList<Bundle> itemsList, String actionName, String offerId, double totalValue, String additionalFee, String paymentMethod) {
    return new BundleBuilder()
            .currency(offerId)
            .actionName(actionName)
            .totalValue(totalValue)
            .items(itemsList)
            .label(paymentMethod)
            .purchaseFee(additionalFee)
            .build();
  }

  @Override public Bundle buildCheckoutProgressParams(ArrayList<Bundle> itemsList, String orderNumber, double totalPayment, long quantity) {
    // The currency is fixed to "UAH", and the order number is stored as the title.
    return new BundleBuilder().items(itemsList).id(quantity).currency("UAH").title(orderNumber).totalValue(totalPayment).build();
  }

  @Override public Bundle buildShippingInfoParams(
      ArrayList<Bundle> itemsList,
      String actionName,
      String offerId,
      double totalValue,
      String additionalFee,
      String paymentMethod) {
    return new BundleBuilder()
            .currency(offerId)
            .actionName(actionName)
            .totalValue(totalValue)
            .items(itemsList)
            .label(paymentMethod)
            .transactionFee(additionalFee)
            .build();
  }

  @Override public Bundle buildSortChangingParams(final String screenName, final int categoryId, final SortOption sortOptions, final FilterRequest request) {
    // The label joins order and direction with a hyphen, so order "price" and direction "asc" give
    // "price-asc".
    BundleBuilder bundleBuilder = new BundleBuilder()
            .label(sortOptions.getSortOrder() + "-" + sortOptions.getSortDirection())
            .screenName(screenName);
    StringBuilder filterStateBuilder = new StringBuilder();
    if (categoryId != -1) filterStateBuilder.append(categoryId);
    boolean isEmpty = filterStateBuilder.length() == 0;

    // The categories value is built by the same rule as in buildViewChangingParams.
    for (final FilterModel category : request.getSelectedFilters().values()) {
      if (category.getCode().equals("cat")) {
        for (final FilterOptionModel value : category.getOptions()) {
          if (value.getActive()) {
            if (!isEmpty) filterStateBuilder.append(",");
            isEmpty = false;
            filterStateBuilder.append(value.getValue());
          }
        }
      }
    }
    if (filterStateBuilder.length() > 0) bundleBuilder.categories(filterStateBuilder.toString());

    return bundleBuilder.build();
  }

  @Override
  public Bundle buildPopupPromotionParams(MainPopup mainPopup) {
    String CREATIVE_SLOT = "Start-PopUp";
    // The popup is always reported in slot "Start-PopUp" at creative position 1.
    String CREATIVE_NAME = "1-" + mainPopup.getTitle();
    Uri popupLink = Uri.parse(mainPopup.getUrl());
    // Only host and path of the popup URL are sent, so scheme, query and fragment are dropped.
    String link = popupLink.getHost() + popupLink.getPath();
      return new BundleBuilder()
            .creativeName(CREATIVE_NAME)
            .creativeSlot(CREATIVE_SLOT)
            .link(link)
            .build();
  }

  @Override public Bundle buildGeoPushParams(String orderNumber) {
    return new BundleBuilder().orderNumber(orderNumber).build();
  }

  @Override public Bundle buildJoinGroupParams(boolean isRegionKyiv) {
    final String ukrainian = "UA";
    final String russian = "RU";
    // true selects "UA" and false selects "RU".
    return new BundleBuilder().language(isRegionKyiv ? ukrainian : russian).build();
  }

  @Override public ArrayList<Bundle> buildListItemBundles(final ArrayList<Product> products, final int promoOffset) {
    // Each product's index is promoOffset plus the mapper's integer plus 1, so offset 20 and
    // integer 0 give 21.
    return mapToBundles(products, (Mapper<Product, Bundle>) (iProduct, i) ->
            productImpressionBundle(promoOffset, iProduct, i)
    );
  }

  @Override public ArrayList<Bundle> buildCheckoutItemBundles(final ArrayList<Product> products) {
    // Cart bundles carry quantity and promotion fields but no position or index.
    return mapToBundles(products, (Mapper<Product, Bundle>) (iProduct, i) ->
            productCartBundle(iProduct, i)
    );
  }

  @Override public Bundle buildSingleParam(String category) {
    return new BundleBuilder().category(category).build();
  }
}
