/*
 * Models a product record read from JSON with Gson. Each annotated field is bound to a JSON key,
 * some with an alternate key, and unannotated fields such as inBasket, quantity, viewedDate and
 * isLoader hold extra per-instance state set through setters. Most methods are plain accessors,
 * but several derive values: the stock checks test the integer isInStock code against the class
 * constants, getImage and getYoutubeData fall back from one source to another, getCategoryId,
 * getReviewCount and getRating turn missing boxed values into -1 or 0, and getPriceDifference
 * flips the stored sign. equals and hashCode cover the same large field set, local state included,
 * so mutating an instance changes its equality and hash. The class is Serializable, so Java
 * serialization of an instance also needs every non-null nested value it holds to be serializable.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.ConnectLinkInfo;
import allo.ua.data.models.Preorder;
import allo.ua.data.models.UserManual;
import allo.ua.data.models.configurable.Configurable;
import allo.ua.data.models.gift.GiftsProductModel;
import allo.ua.data.models.review_and_questions.DetailEstimateBloc;
import allo.ua.data.models.review_and_questions.FeedbackBlockModel;
import allo.ua.data.models.social_proofs.SocialProofsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Product implements Serializable {
    @SerializedName("sku")
    private String sku;

    /**
     * Gson fills this from either "entity_id" or "product_id"; if a payload carries both keys, the
     * one read later overwrites the earlier. Serialization writes it back under "entity_id".
     */
    @SerializedName(value = "entity_id", alternate = "product_id")
    private int productId;

    /**
     * Kept separate from productId; getProductIdDependOnType never returns it, but equals compares
     * both.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("attribute_set_id")
    private int attributeSetId;

    /**
     * isProductTypeDifferentSellers matches this string exactly against
     * PRODUCT_TYPE_DIFFERENT_SELLERS, and that result decides which id getProductIdDependOnType
     * returns.
     */
    @SerializedName("type_id")
    private String typeId;

    @SerializedName("name")
    private String name;

    /**
     * Old price
     */
    @SerializedName("old_price")
    private double oldPrice;
    /**
     * Current price
     */
    @SerializedName("price")
    private double price;

    /**
     * Boxed, so a missing key leaves it null instead of 0, and getPriceMax passes that null
     * through to callers.
     */
    @SerializedName("price_max")
    private Double priceMax;

    /**
     * Read from "thumbnail" or the alternate "image". getImage prefers this value and looks at
     * gallery only when it is null.
     */
    @SerializedName(value = "thumbnail", alternate = {"image"})
    private String thumbnailUrl;

    /**
     * Held as a Double although the accessors speak Integer: getReviewCount truncates it, so 12.9
     * reads as 12, and a missing value reads as 0.
     */
    @SerializedName("review_count")
    private Double reviewCount;

    /**
     * Null when absent; getRating substitutes 0.0f so callers get a number.
     */
    @SerializedName("rating")
    private Float rating;

    @SerializedName("youtube_link")
    private String youtubeLink;

    /**
     * List form of the video links; getYoutubeData prefers it over youtubeLink whenever it has at
     * least one entry. It takes no part in equals, hashCode or toString.
     */
    @SerializedName("youtube_links")
    private List<String> youtubeLinks;

    @SerializedName("gallery")
    private ArrayList<String> gallery;

    /**
     * Availability code compared with IN_STOCK, UNAVAILABLE, TRADE_STORE, PREORDER and ARCHIVED
     * below; a code outside those values makes isInStock, isPreorder and isOnTT all return false.
     */
    @SerializedName("is_in_stock")
    private int isInStock;

    @SerializedName("suite")
    private Integer suite;

    /**
     * Boxed Double, so a missing key stays null; getCategoryId maps null to -1 and truncates other
     * values, and the int constructors and setCategoryId(int) widen into it.
     */
    @SerializedName("category_id")
    private Double categoryId;

    @SerializedName("is_favourite")
    private boolean isFavourite;

    @SerializedName("url_path")
    private String urlToProduct;

    /**
     * Starts at 0, the same value as NO_PACKAGE_ID, so a payload without "package_id" reads as
     * having no package.
     */
    @SerializedName("package_id")
    private int packageId = 0;

    /**
     * Read from the "accessory" key; boxed, so it is null when that key is absent.
     */
    @SerializedName("accessory")
    private Integer subProductId;

    @SerializedName("label")
    private String label;

    /**
     * Integer flag from the payload; isPriceForMobileAppOnly treats any positive value as true,
     * while getIsPriceForMobileAppOnly returns the raw number.
     */
    @SerializedName("for_mobile_app")
    private int isPriceForMobileAppOnly = 0;

    @SerializedName("old_price_main")
    private double oldPriceMain;

    @SerializedName("price_main")
    private double priceMain;

    /**
     * Raw value; getAvailableFrom hands back "" instead of null or whitespace-only text.
     */
    @SerializedName("available_from")
    private String availableFrom;

    /**
     * Counts toward availability only through isOnTT, together with isInStock == TRADE_STORE; on
     * its own it does not mark the product as available.
     */
    @SerializedName("city_tt_availability")
    private boolean cityTtAvailability;

    @SerializedName("category_deep_link")
    private String categoryDeepLink;

    @SerializedName("brand")
    private int brand;

    /**
     * Returned by getProductIdDependOnType instead of productId when typeId equals
     * PRODUCT_TYPE_DIFFERENT_SELLERS.
     */
    @SerializedName("different_seller_id")
    private int differentSellerId;

    @SerializedName("loyalty_accrue_bonus")
    private LoyaltyAccrueBonus loyaltyAccrueBonus;

    @SerializedName("preorder")
    private Preorder preorder;

    @SerializedName("user_manual")
    private UserManual userManual;

    /**
     * hasPackages() is true when this count is positive or the has_packages flag below is set, so
     * the two keys need not agree.
     */
    @SerializedName("packages_count")
    private int packagesCount;

    @SerializedName("has_packages")
    private boolean hasPackages;

    @SerializedName("markdown")
    private Markdown markdown;

    @SerializedName("markdown_description")
    private String markdownDescription;

    /**
     * Kept with the sign it arrives in; getPriceDifference negates it on the way out, while
     * equals, hashCode and toString use the stored sign.
     */
    @SerializedName("price_difference")
    private int priceDifference;

    @SerializedName("credit_rating")
    private int creditRating;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("loyalty_amount")
    private int loyaltyAmount;

    /**
     * Boxed; null when the key is absent, and getOffersCount passes that null on unchanged.
     */
    @SerializedName("offers_count")
    private Integer offersCount;

    @SerializedName("is_gift")
    private int isGift;

    /**
     * Bound to "labels" or the alternate "sticker_objects"; it is a separate value from the String
     * label field, which reads "label".
     */
    @SerializedName(value = "labels", alternate = "sticker_objects")
    private Sticker labels;

    /**
     * Exact, case-sensitive typeId value that isProductTypeDifferentSellers looks for.
     */
    public static final String PRODUCT_TYPE_DIFFERENT_SELLERS = "differentsellers";

    /**
     * Codes for the isInStock field. isInStock() accepts IN_STOCK and PREORDER, isPreorder() only
     * PREORDER, and TRADE_STORE counts only through isOnTT when cityTtAvailability is also true.
     */
    public static final int IN_STOCK = 1;
    public static final int UNAVAILABLE = 0;
    public static final int TRADE_STORE = 2;
    public static final int PREORDER = 3;
    public static final int ARCHIVED = 4;
    /**
     * Both are zero, matching the default that the int fields packageId and partnerId hold when
     * their keys are missing.
     */
    public static final int NO_PACKAGE_ID = 0;
    public static final int NO_PARTNER_ID = 0;

    @SerializedName("seller")
    private SellerModel seller;

    @SerializedName("feedback_block")
    private FeedbackBlockModel feedbackBlock;

    @SerializedName("configurable")
    private Configurable configurable;

    @SerializedName("gift_block")
    private GiftsProductModel giftBlock;

    @SerializedName("shipping")
    private ArrayList<ShippingItem> shipping;

    /**
     * hasAccessories() is true when this count is positive or the has_accessories flag is set.
     */
    @SerializedName("accessories_count")
    private int accessoriesCount;

    @SerializedName("has_accessories")
    private boolean hasAccessories;

    /**
     * Plain flags with no derived accessor; they are left out of equals, hashCode and toString.
     */
    @SerializedName("has_gifts")
    private boolean hasGifts;

    @SerializedName("has_services")
    private boolean hasServices;

    private boolean inBasket = false;
    private boolean isAwait = false;
    private boolean isLoader;
    private boolean isPreorderWithoutPrice;
    private String promotionName;

    /**
     * Protected, like the other fields in this group, so subclasses and classes in this package
     * can reach them directly.
     */
    @SerializedName("special_price_type")
    protected MomentDiscount momentDiscount;
    @SerializedName("delivery_period")
    protected String deliveryPeriod;
    @SerializedName("media_gallery")
    protected ArrayList<MediaGallery> mediaGallery;
    @SerializedName("attributes")
    protected ArrayList<CardAttributes> mAttributes;
    @SerializedName("promo")
    protected Promo promo;
    @SerializedName("description_page_url")
    protected String descriptionPageUrl;
    /**
     * Starts as "" rather than null; when the key is missing this initial value stays, because
     * Gson builds the object through the no-arg constructor, which runs field initializers.
     */
    @SerializedName("review_three_link")
    protected String reviewThreeLink = "";
    /**
     * Left out of equals, hashCode and toString.
     */
    @SerializedName("flexible_gift_card")
    protected FlexibleGiftCard flexibleGiftCard;

    /**
     * Unannotated local values. quantity starts at 1, so an instance from the no-arg constructor
     * counts as one unit, while viewedDate, promotionId and discount start at 0; all of these are
     * part of equals.
     */
    private long viewedDate;
    private long quantity = 1L;
    private long promotionId;
    private long discount;
    private boolean needHideReviews;
    /**
     * giftSelectedId and calraTor start null and, unlike the fields just above, take no part in
     * equals or hashCode.
     */
    private Integer giftSelectedId = null;
    private SocialProofsModel calraTor = null;

    @SerializedName("credit_button")
    protected CreditInfo creditInfo;
    /**
     * Source for getCriteriaList, which returns null while this field is null.
     */
    @SerializedName("detail_estimate_block")
    protected DetailEstimateBloc detailEstimateBloc;
    @SerializedName("different_sellers")
    protected DifferenceSellers differenceSellers;

    protected boolean availableInCity;
    /**
     * The JSON key is spelled exactly like the field, in camel case, unlike the snake-case keys
     * elsewhere.
     */
    @SerializedName("canBuyFromOtherCity")
    private boolean canBuyFromOtherCity;
    @SerializedName("email_for_buy")
    private boolean emailForBuy;
    @SerializedName("extended_description")
    private boolean extendedDescription;
    /**
     * Zero when absent, matching NO_PARTNER_ID; it is excluded from equals and hashCode but
     * printed by toString.
     */
    @SerializedName("partner_id")
    protected int partnerId;
    @SerializedName("connect_link")
    protected ConnectLinkInfo connectLink;


    public static final String FLEXIBLE_TYPE_ID = "flexible_gift_card";

    /**
     * No-arg constructor; Gson can build instances through it, so initializers such as quantity =
     * 1 and reviewThreeLink = "" apply before JSON values are written.
     */
    public Product() {

    }

    /**
     * Builds a product from basic sales fields and leaves productId at 0; the int category id is
     * widened into the Double field, so getCategoryId returns the same number.
     */
    public Product(String sku, String name, int categoryId, double price, int brand, long quantity) {
        this.sku = sku;
        this.name = name;
        this.categoryId = (double) categoryId;
        this.price = price;
        this.brand = brand;
        this.quantity = quantity;
    }

    /**
     * Same as the six-argument form but also sets productId. Since typeId stays null here,
     * getProductIdDependOnType returns this productId until setTypeId changes the type.
     */
    public Product(String sku, String name, int categoryId, double price, int brand, long quantity, int productId) {
        this.sku = sku;
        this.name = name;
        this.categoryId = (double) categoryId;
        this.price = price;
        this.brand = brand;
        this.quantity = quantity;
        this.productId = productId;
    }


    /**
     * A sale needs a positive old price above the current one: oldPrice 1200 with price 999 gives
     * true, while oldPrice 0 (missing) or oldPrice equal to price gives false.
     */
    public boolean isPromo() {
        return oldPrice > 0 && oldPrice > price;
    }

    /**
     * Turns null and whitespace-only text into ""; any other value comes back untouched, spaces
     * included, so " abc " stays " abc ".
     */
    private String checkValue(String value) {
        return value == null || value.trim().isEmpty() ? "" : value;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Dependent on product type id.
     * @return seller id if product is product type "differentsellers", otherwise entity id.
     */
    public int getProductIdDependOnType() {
        // A null or differently spelled typeId selects productId; differentSellerId is used only
        // on an exact match.
        return isProductTypeDifferentSellers() ? differentSellerId : productId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getIsInStock() {
        return isInStock;
    }

    public void setIsInStock(int isInStock) {
        this.isInStock = isInStock;
    }

    /**
     * Counts IN_STOCK and PREORDER as in stock; TRADE_STORE (2) gives false here, which is what
     * isInStockAndStockInCity adds on top.
     */
    public boolean isInStock() {
        return isInStock == IN_STOCK || isInStock == PREORDER;
    }

    public boolean isInStockAndStockInCity() {
        // Code 2 counts only when cityTtAvailability is true, so code 2 with the flag false gives
        // false, and codes 0 and 4 give false whatever the flag.
        return isInStock == IN_STOCK || isInStock == PREORDER || isOnTT();
    }

    public boolean isPreorder() {
        return isInStock == PREORDER;
    }

    public boolean isPriceForMobileAppOnly() {
        // Any positive flag counts: 1 and 2 both give true, while 0 and negative values give
        // false.
        return isPriceForMobileAppOnly > 0;
    }

    public boolean isInBasket() {
        return inBasket;
    }

    public long getQuantity() {
        return quantity;
    }


    public long getViewedDate() {
        return viewedDate;
    }

    public void setViewedDate(long viewedDate) {
        this.viewedDate = viewedDate;
    }

    public void setInBasket(boolean inBasket) {
        this.inBasket = inBasket;
    }

    public void setAwait(boolean await) {
        isAwait = await;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getUrlToProduct() {
        return urlToProduct;
    }

    public void setUrlToProduct(String urlToProduct) {
        this.urlToProduct = urlToProduct;
    }

    // Falls back to the first gallery image when there is no thumbnail
    public String getImage() {
        // A non-null thumbnail is returned even when it is empty; with no thumbnail, a null or
        // empty gallery gives null, otherwise its first entry.
        return thumbnailUrl == null ? gallery == null || gallery.isEmpty() ? null : gallery.get(0) : thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isAwait() {
        return isAwait;
    }

    public ArrayList<String> getGallery() {
        // Returns the stored list itself, not a copy, so changes made through it show in this
        // product and in its equals and hashCode.
        return gallery;
    }

    public void setGallery(ArrayList<String> gallery) {
        this.gallery = gallery;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Exposes the field mAttributes, which Gson fills from the "attributes" key.
     */
    public ArrayList<CardAttributes> getAttributes() {
        return mAttributes;
    }

    public int getAttributeSetId() {
        return attributeSetId;
    }

    public void setAttributeSetId(int attributeSetId) {
        this.attributeSetId = attributeSetId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public Integer getSubProductId() {
        return subProductId;
    }

    public void setSubProductId(Integer subProductId) {
        this.subProductId = subProductId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReviewCount(Integer reviewCount) {
        // Unboxes the argument, so passing a null Integer throws NullPointerException; the Double
        // overload accepts null to clear the count.
        this.reviewCount = reviewCount.doubleValue();
    }

    public Integer getReviewCount() {
        // Truncates toward zero: a stored 7.0 gives 7 and 7.8 also gives 7; a null count gives 0.
        return reviewCount != null ? reviewCount.intValue() : 0;
    }

    public void setReviewCount(Double reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public Float getRating() {
        // A missing rating reads as 0.0f, so callers never get null from this getter.
        return rating != null ? rating.floatValue() : 0.0f;
    }

    public Integer getSuite() {
        return suite;
    }

    public void setSuite(Integer suite) {
        this.suite = suite;
    }

    public double getPriceMain() {
        return priceMain;
    }

    public void setPriceMain(double priceMain) {
        this.priceMain = priceMain;
    }

    public double getOldPriceMain() {
        return oldPriceMain;
    }

    public void setOldPriceMain(double oldPriceMain) {
        this.oldPriceMain = oldPriceMain;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public String getAvailableFrom() {
        // Goes through checkValue, so a null or blank value comes back as "".
        return checkValue(availableFrom);
    }

    public void setAvailableFrom(String availableFrom) {
        this.availableFrom = availableFrom;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isCanBuyFromOtherCity() {
        return canBuyFromOtherCity;
    }

    public void setCanBuyFromOtherCity(boolean canBuyFromOtherCity) {
        this.canBuyFromOtherCity = canBuyFromOtherCity;
    }


    public int getCategoryId() {
        // -1 marks a missing category; a present value is truncated to an int, so 15.0 gives 15.
        return categoryId == null ? -1 : categoryId.intValue();
    }

    /**
     * Double fields go through Double.compare, so 0.0 and -0.0 count as different and NaN equals
     * NaN, which matches how hashCode treats the boxed doubles.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means an instance of any subclass never equals a plain Product,
        // even when every compared field matches.
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        // Two products are equal only when every listed field matches. That includes local state
        // such as inBasket, isAwait, isLoader, viewedDate and quantity, so changing the basket
        // state or quantity makes a copy unequal to the original. Fields left out of this list,
        // such as momentDiscount, promo, creditInfo, partnerId, hasGifts, hasServices,
        // youtubeLinks and calraTor, never affect equality.
        return productId == product.productId &&
                id == product.id &&
                Double.compare(product.oldPrice, oldPrice) == 0 &&
                Double.compare(product.price, price) == 0 &&
                attributeSetId == product.attributeSetId &&
                isInStock == product.isInStock &&
                isFavourite == product.isFavourite &&
                packageId == product.packageId &&
                isPriceForMobileAppOnly == product.isPriceForMobileAppOnly &&
                Double.compare(product.oldPriceMain, oldPriceMain) == 0 &&
                Double.compare(product.priceMain, priceMain) == 0 &&
                cityTtAvailability == product.cityTtAvailability &&
                brand == product.brand &&
                differentSellerId == product.differentSellerId &&
                packagesCount == product.packagesCount &&
                hasPackages == product.hasPackages &&
                priceDifference == product.priceDifference &&
                creditRating == product.creditRating &&
                loyaltyAmount == product.loyaltyAmount &&
                isGift == product.isGift &&
                accessoriesCount == product.accessoriesCount &&
                hasAccessories == product.hasAccessories &&
                inBasket == product.inBasket &&
                isAwait == product.isAwait &&
                viewedDate == product.viewedDate &&
                isLoader == product.isLoader &&
                isPreorderWithoutPrice == product.isPreorderWithoutPrice &&
                quantity == product.quantity &&
                promotionId == product.promotionId &&
                discount == product.discount &&
                needHideReviews == product.needHideReviews &&
                Objects.equals(sku, product.sku) &&
                Objects.equals(typeId, product.typeId) &&
                Objects.equals(name, product.name) &&
                Objects.equals(priceMax, product.priceMax) &&
                Objects.equals(thumbnailUrl, product.thumbnailUrl) &&
                Objects.equals(rating, product.rating) &&
                Objects.equals(reviewCount, product.reviewCount) &&
                Objects.equals(youtubeLink, product.youtubeLink) &&
                Objects.equals(suite, product.suite) &&
                Objects.equals(categoryId, product.categoryId) &&
                Objects.equals(urlToProduct, product.urlToProduct) &&
                Objects.equals(subProductId, product.subProductId) &&
                Objects.equals(label, product.label) &&
                Objects.equals(availableFrom, product.availableFrom) &&
                Objects.equals(categoryDeepLink, product.categoryDeepLink) &&
                Objects.equals(loyaltyAccrueBonus, product.loyaltyAccrueBonus) &&
                Objects.equals(preorder, product.preorder) &&
                Objects.equals(userManual, product.userManual) &&
                Objects.equals(markdown, product.markdown) &&
                Objects.equals(markdownDescription, product.markdownDescription) &&
                Objects.equals(shortDescription, product.shortDescription) &&
                Objects.equals(offersCount, product.offersCount) &&
                Objects.equals(labels, product.labels) &&
                Objects.equals(gallery, product.gallery) &&
                Objects.equals(seller, product.seller) &&
                Objects.equals(feedbackBlock, product.feedbackBlock) &&
                Objects.equals(configurable, product.configurable) &&
                Objects.equals(giftBlock, product.giftBlock) &&
                Objects.equals(shipping, product.shipping) &&
                Objects.equals(promotionName, product.promotionName);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal products share a hash. Local state
        // such as quantity, inBasket and viewedDate is included, so mutating an instance while it
        // is a HashMap key or HashSet element makes lookups miss it.
        return Objects.hash(sku, productId, id, typeId, name, oldPrice, price, priceMax, thumbnailUrl, attributeSetId, rating, reviewCount, youtubeLink, isInStock, suite, categoryId, isFavourite, urlToProduct, packageId, subProductId, label, isPriceForMobileAppOnly, oldPriceMain, priceMain, availableFrom, cityTtAvailability, categoryDeepLink, brand, differentSellerId, loyaltyAccrueBonus, preorder, userManual, packagesCount, hasPackages, markdown, markdownDescription, priceDifference, creditRating, shortDescription, loyaltyAmount, offersCount, isGift, labels, gallery, seller, feedbackBlock, configurable, giftBlock, shipping, accessoriesCount, hasAccessories, inBasket, isAwait, viewedDate, isLoader, isPreorderWithoutPrice, quantity, promotionId, promotionName, discount, needHideReviews);
    }

    public boolean getLoader() {
        // Reads the isLoader flag, which has no JSON key but still takes part in equals.
        return isLoader;
    }

    public void setLoader(boolean loader) {
        isLoader = loader;
    }

    public boolean hasPackages() {
        // True when either source says so, for example packagesCount 3 with the flag false, or a
        // count of 0 with the flag true; isHasPackages returns the raw flag alone.
        return packagesCount > 0 || hasPackages;
    }

    public boolean isHasPackages() {
        return hasPackages;
    }

    public void setHasPackages(boolean hasPackages) {
        this.hasPackages = hasPackages;
    }

    public SellerModel getSeller() {
        return seller;
    }

    public void setSeller(SellerModel seller) {
        this.seller = seller;
    }

    public Configurable getConfigurable() {
        return configurable;
    }

    public GiftsProductModel getGiftBlock() {
        return giftBlock;
    }

    public void setGiftBlock(GiftsProductModel giftBlock) {
        this.giftBlock = giftBlock;
    }

    public void setConfigurable(Configurable configurable) {
        this.configurable = configurable;
    }

    public FeedbackBlockModel getFeedbackBlock() {
        return feedbackBlock;
    }

    public void setFeedbackBlock(FeedbackBlockModel feedbackBlock) {
        this.feedbackBlock = feedbackBlock;
    }

    public ArrayList<ShippingItem> getShipping() {
        return shipping;
    }

    public void setShipping(ArrayList<ShippingItem> shipping) {
        this.shipping = shipping;
    }


    public int getAccessoriesCount() {
        return accessoriesCount;
    }

    public boolean hasAccessories() {
        // Same rule as hasPackages(): accessoriesCount 2 with the flag false gives true, and so
        // does a count of 0 with the flag set.
        return accessoriesCount > 0 || hasAccessories;
    }

    public boolean isHasAccessories() {
        return hasAccessories;
    }

    public void setHasAccessories(boolean hasAccessories) {
        this.hasAccessories = hasAccessories;
    }

    public boolean isHasGifts() {
        return hasGifts;
    }

    public void setHasGifts(boolean hasGifts) {
        this.hasGifts = hasGifts;
    }

    public boolean isHasServices() {
        return hasServices;
    }

    public void setHasServices(boolean hasServices) {
        this.hasServices = hasServices;
    }


    public String getTypeId() {
        return typeId;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public Sticker getLabels() {
        return labels;
    }

    public void setLabels(Sticker labels) {
        this.labels = labels;
    }

    public SocialProofsModel getCalraTor() {
        return calraTor;
    }

    public void setCalraTor(SocialProofsModel calraTor) {
        this.calraTor = calraTor;
    }

    public boolean getCityTTAvailability() {
        return cityTtAvailability;
    }

    public void setCityTtAvailability(boolean cityTtAvailability) {
        this.cityTtAvailability = cityTtAvailability;
    }


    public int getIsPriceForMobileAppOnly() {
        return isPriceForMobileAppOnly;
    }

    public void setIsPriceForMobileAppOnly(int isPriceForMobileAppOnly) {
        this.isPriceForMobileAppOnly = isPriceForMobileAppOnly;
    }

    public boolean isOnTT() {
        // Needs both the city flag and the TRADE_STORE code; code 2 without the flag, or the flag
        // with code 1, gives false.
        return getCityTTAvailability() && isInStock == TRADE_STORE;
    }
    public void setCategoryId(int categoryId) {
        // Boxes the int into the Double field; the Double overload below can store null, after
        // which getCategoryId returns -1.
        this.categoryId = (double) categoryId;
    }

    public void setCategoryId(Double categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryDeepLink() {
        return categoryDeepLink;
    }

    public int getBrand() {
        return brand;
    }

    public boolean isProductTypeDifferentSellers() {
        // Null-safe exact match; a differently cased or padded type string does not count as the
        // different-sellers type.
        return typeId!=null && typeId.equals(PRODUCT_TYPE_DIFFERENT_SELLERS);
    }

    public void setCategoryDeepLink(String categoryDeepLink) {
        this.categoryDeepLink = categoryDeepLink;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public LoyaltyAccrueBonus getLoyaltyAccrueBonus() {
        return loyaltyAccrueBonus;
    }

    public void setLoyaltyAccrueBonus(LoyaltyAccrueBonus loyaltyAccrueBonus) {
        this.loyaltyAccrueBonus = loyaltyAccrueBonus;
    }

    public int getDifferentSellerId() {
        return differentSellerId;
    }

    public void setDifferentSellerId(int differentSellerId) {
        this.differentSellerId = differentSellerId;
    }



    // The stored difference has the opposite sign
    public int getPriceDifference() {
        return -priceDifference;
    }

    /**
     * Stores the argument as given, so setting x and reading back through getPriceDifference gives
     * -x; a stored -250 reads as 250, and Integer.MIN_VALUE negates back to itself.
     */
    public void setPriceDifference(int priceDifference) {
        this.priceDifference = priceDifference;
    }

    public int getCreditRating() {
        return creditRating;
    }

    public void setCreditRating(int creditRating) {
        this.creditRating = creditRating;
    }

    public int getLoyaltyAmount() {
        return loyaltyAmount;
    }

    public void setLoyaltyAmount(int loyaltyAmount) {
        this.loyaltyAmount = loyaltyAmount;
    }


    public boolean isPreorderWithoutPrice() {
        return isPreorderWithoutPrice;
    }

    /**
     * Local flag with no JSON key; like the other local flags it is compared in equals.
     */
    public void setPreorderWithoutPrice(boolean preorderWithoutPrice) {
        isPreorderWithoutPrice = preorderWithoutPrice;
    }

    public Double getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(Double priceMax) {
        this.priceMax = priceMax;
    }

    public Preorder getPreorder() {
        return preorder;
    }

    public void setPreorder(Preorder preorder) {
        this.preorder = preorder;
    }

    public void setDescriptionPageUrl(String descriptionPageUrl) { this.descriptionPageUrl = descriptionPageUrl; }

    public String getDescriptionPageUrl() {return descriptionPageUrl;}

    public long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public Integer getGiftSelectedId() {
        return giftSelectedId;
    }

    public void setGiftSelectedId(Integer giftSelectedId) {
        this.giftSelectedId = giftSelectedId;
    }

    public long getDiscount() {
        return discount;
    }

    public void setDiscount(long discount) {
        this.discount = discount;
    }

    public UserManual getUserManual() {
        return userManual;
    }

    public void setUserManual(UserManual userManual) {
        this.userManual = userManual;
    }

    public Integer getOffersCount() {
        return offersCount;
    }

    public void setOffersCount(Integer offersCount) {
        this.offersCount = offersCount;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getPackagesCount() {
        return packagesCount;
    }

    public void setPackagesCount(int packagesCount) {
        this.packagesCount = packagesCount;
    }

    public MomentDiscount getMomentDiscount() {
        return momentDiscount;
    }

    public void setMomentDiscount(MomentDiscount momentDiscount) {
        this.momentDiscount = momentDiscount;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public List<String> getYoutubeLinks() {
        return youtubeLinks;
    }

    public void setYoutubeLinks(List<String> youtubeLinks) {
        this.youtubeLinks = youtubeLinks;
    }

    // Prefers the links list; falls back to the single link when the list is empty
    public List<String> getYoutubeData() {
        ArrayList<String> list = new ArrayList<>();
        // List entries are copied as they are, including any null or blank strings the list holds.
        if (youtubeLinks != null && !youtubeLinks.isEmpty()) {
            list.addAll(youtubeLinks);
        } else if (youtubeLink != null && !youtubeLink.isBlank()) {
            // Reached only when the list form is null or empty and this single link has
            // non-whitespace text; otherwise the result stays empty.
            list.add(youtubeLink);
        }
        // A new list is built on every call, so the result is never null and editing it does not
        // touch youtubeLinks.
        return list;
    }

    public Markdown getMarkdown() {
        return markdown;
    }

    public void setMarkdown(Markdown markdown) {
        this.markdown = markdown;
    }

    public String getMarkdownDescription() {
        return markdownDescription;
    }

    public void setMarkdownDescription(String markdownDescription) {
        this.markdownDescription = markdownDescription;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getDeliveryPeriod() {
        return deliveryPeriod;
    }

    public void setDeliveryPeriod(String deliveryPeriod) {
        this.deliveryPeriod = deliveryPeriod;
    }

    public ArrayList<MediaGallery> getMediaGallery() {
        return mediaGallery;
    }

    public void setMediaGallery(ArrayList<MediaGallery> mediaGallery) {
        this.mediaGallery = mediaGallery;
    }

    public Promo getPromo() {
        return promo;
    }

    public void setPromo(Promo promo) {
        this.promo = promo;
    }

    public void setAttributes(ArrayList<CardAttributes> mAttributes) {
        // Stores the given list reference as mAttributes, which is left out of equals and hashCode
        // but printed by toString.
        this.mAttributes = mAttributes;
    }

    public DifferenceSellers getDifferenceSellers() {
        // Read from the "different_sellers" key; it is a separate value from the int
        // differentSellerId used by getProductIdDependOnType.
        return differenceSellers;
    }

    public CreditInfo getCreditInfo() {
        // Read from the "credit_button" key; it takes no part in equals or hashCode.
        return creditInfo;
    }

    public void setCreditInfo(CreditInfo creditInfo) {
        this.creditInfo = creditInfo;
    }

    public DetailEstimateBloc getDetailEstimateBloc() {
        return detailEstimateBloc;
    }

    public List<DetailEstimateBloc.CriteriaItem> getCriteriaList() {
        // Returns null, not an empty list, when there is no estimate block; otherwise whatever
        // that block's getRatingDetailList returns.
        if (detailEstimateBloc != null) return detailEstimateBloc.getRatingDetailList();
        return null;
    }

    public void setDetailEstimateBloc(DetailEstimateBloc detailEstimateBloc) {
        this.detailEstimateBloc = detailEstimateBloc;
    }

    public boolean getNeedHideReviews() {
        // Backed by a field with no @SerializedName that is still compared in equals and hashed.
        return needHideReviews;
    }

    public void setNeedHideReviews(boolean needHideReviews) {
        this.needHideReviews = needHideReviews;
    }

    public FlexibleGiftCard getFlexibleGiftCard() {
        return flexibleGiftCard;
    }

    public void setFlexibleGiftCard(FlexibleGiftCard flexibleGiftCard) {
        this.flexibleGiftCard = flexibleGiftCard;
    }

    public void setAccessoriesCount(int accessoriesCount) {
        this.accessoriesCount = accessoriesCount;
    }

    public String getReviewThreeLink() {
        // Returns "" while the initial value is in place, unless JSON or setReviewThreeLink has
        // replaced it.
        return reviewThreeLink;
    }

    public void setReviewThreeLink(String reviewThreeLink) {
        this.reviewThreeLink = reviewThreeLink;
    }

    public void setDifferenceSellers(DifferenceSellers differenceSellers) {
        this.differenceSellers = differenceSellers;
    }

    public boolean isAvailableInCity() {
        return availableInCity;
    }

    public void setAvailableInCity(boolean availableInCity) {
        this.availableInCity = availableInCity;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public ConnectLinkInfo getConnectLink() {
        // Read from the "connect_link" key; left out of equals and hashCode.
        return connectLink;
    }

    public void setConnectLink(ConnectLinkInfo connectLink) {
        this.connectLink = connectLink;
    }

    public boolean isEmailForBuy() {
        // Read from "email_for_buy"; not part of equals, hashCode or toString.
        return emailForBuy;
    }

    public void setEmailForBuy(boolean emailForBuy) {
        this.emailForBuy = emailForBuy;
    }

    public boolean isExtendedDescription() {
        // Read from "extended_description"; not part of equals, hashCode or toString.
        return extendedDescription;
    }

    public void setExtendedDescription(boolean extendedDescription) {
        this.extendedDescription = extendedDescription;
    }

    @Override
    public String toString() {
        // Prints most fields, wrapping String values in quotes so a null shows as 'null' and
        // nested objects use their own toString. priceDifference appears with its stored sign
        // rather than the negated getter value, and youtubeLinks, hasGifts, hasServices,
        // giftSelectedId, calraTor, flexibleGiftCard, detailEstimateBloc, canBuyFromOtherCity,
        // emailForBuy and extendedDescription are not printed.
        return "Product{" +
                "sku='" + sku + '\'' +
                ", productId=" + productId +
                ", id=" + id +
                ", typeId='" + typeId + '\'' +
                ", name='" + name + '\'' +
                ", oldPrice=" + oldPrice +
                ", price=" + price +
                ", priceMax=" + priceMax +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", attributeSetId=" + attributeSetId +
                ", rating=" + rating +
                ", reviewCount=" + reviewCount +
                ", youtubeLink='" + youtubeLink + '\'' +
                ", isInStock=" + isInStock +
                ", suite=" + suite +
                ", categoryId=" + categoryId +
                ", isFavourite=" + isFavourite +
                ", urlToProduct='" + urlToProduct + '\'' +
                ", packageId=" + packageId +
                ", subProductId=" + subProductId +
                ", label='" + label + '\'' +
                ", isPriceForMobileAppOnly=" + isPriceForMobileAppOnly +
                ", oldPriceMain=" + oldPriceMain +
                ", priceMain=" + priceMain +
                ", availableFrom='" + availableFrom + '\'' +
                ", cityTtAvailability=" + cityTtAvailability +
                ", categoryDeepLink='" + categoryDeepLink + '\'' +
                ", brand=" + brand +
                ", differentSellerId=" + differentSellerId +
                ", loyaltyAccrueBonus=" + loyaltyAccrueBonus +
                ", preorder=" + preorder +
                ", userManual=" + userManual +
                ", packagesCount=" + packagesCount +
                ", hasPackages=" + hasPackages +
                ", markdown=" + markdown +
                ", markdownDescription='" + markdownDescription + '\'' +
                ", priceDifference=" + priceDifference +
                ", creditRating=" + creditRating +
                ", shortDescription='" + shortDescription + '\'' +
                ", loyaltyAmount=" + loyaltyAmount +
                ", offersCount=" + offersCount +
                ", isGift=" + isGift +
                ", labels=" + labels +
                ", gallery=" + gallery +
                ", seller=" + seller +
                ", feedbackBlock=" + feedbackBlock +
                ", configurable=" + configurable +
                ", giftBlock=" + giftBlock +
                ", shipping=" + shipping +
                ", accessoriesCount=" + accessoriesCount +
                ", hasAccessories=" + hasAccessories +
                ", inBasket=" + inBasket +
                ", isAwait=" + isAwait +
                ", viewedDate=" + viewedDate +
                ", isLoader=" + isLoader +
                ", isPreorderWithoutPrice=" + isPreorderWithoutPrice +
                ", quantity=" + quantity +
                ", promotionId=" + promotionId +
                ", promotionName='" + promotionName + '\'' +
                ", discount=" + discount +
                ", needHideReviews=" + needHideReviews +
                "momentDiscount=" + momentDiscount +
                ", deliveryPeriod='" + deliveryPeriod + '\'' +
                ", mediaGallery=" + mediaGallery +
                ", mAttributes=" + mAttributes +
                ", promo=" + promo +
                ", descriptionPageUrl='" + descriptionPageUrl + '\'' +
                ", reviewThreeLink='" + reviewThreeLink + '\'' +
                ", creditInfo=" + creditInfo +
                ", differenceSellers=" + differenceSellers +
                ", availableInCity=" + availableInCity +
                ", partnerId=" + partnerId +
                ", connectLink=" + connectLink +
                '}';
    }
}
