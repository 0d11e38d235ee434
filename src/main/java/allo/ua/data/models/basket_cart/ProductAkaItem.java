/*
 * Holds one basket line as the server sends it, with JSON keys bound through Gson @SerializedName
 * fields, plus client-side state such as the kit, services, gift choice, validation error,
 * availability and previous quantity, which have no explicit key. Most members are plain getters
 * and setters that share no hidden state. The members that compute a result are the stock test on
 * the integer flag, the old-price visibility check, the gift test over child products and the
 * first-error lookup. The class implements Serializable, so instances can go through Java object
 * serialization.
 */
package allo.ua.data.models.basket_cart;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.productCard.LoyaltyAccrueBonus;
import allo.ua.data.models.productCard.PromoTimeLeft;
import allo.ua.data.models.productCard.SellerModel;
import allo.ua.data.models.productCard.Sticker;
import allo.ua.data.models.review_and_questions.FeedbackBlockModel;
import allo.ua.ui.checkout.models.ValidationError;

import basket.ItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductAkaItem implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("item_id")
    private Integer itemId;
    @SerializedName("suite")
    private Integer suite;

    @SerializedName("price_difference")
    private int priceDifference;

    @SerializedName("qty")
    private Integer qty;

    @SerializedName("price")
    private double price;

    @SerializedName("seller")
    private SellerModel seller;

    /**
     * The server sends stock as an integer. isInStock() treats only 1 as in stock, and
     * setInStock(boolean) writes 1 or 0 into this same field.
     */
    @SerializedName("is_in_stock")
    private int isInStock;

    @SerializedName("name")
    private String name;

    @SerializedName("url_path")
    private String urlPath;

    @SerializedName("img")
    private String img;

    @SerializedName("old_price")
    private double oldPrice;

    @SerializedName("simpleProductId")
    private long simpleProductId;

    @SerializedName("notifications")
    private ArrayList<NotificationBasket> notifications;

    /**
     * Has no explicit JSON key and is kept apart from the server notifications list above. It is
     * read and written only through its own getter and setter.
     */
    private NotificationBasket giftNotification;

    @SerializedName("loyalty_accrue_bonus")
    private LoyaltyAccrueBonus loyaltyAccrueBonus;

    @SerializedName("labels")
    private Sticker labels;

    @SerializedName("time-left")
    private PromoTimeLeft timeLeft;

    @SerializedName("label")
    private String label;

    @SerializedName("feedback_block")
    private FeedbackBlockModel feedbackBlock;

    /**
     * These three fields have no explicit JSON key. productKit nests another line of the same
     * type, and servicesActive is kept by reference as passed to its setter.
     */
    private ProductAkaItem productKit;
    private ServicesProduct service;
    private List<ServicesProduct> servicesActive;

    private boolean isProductOfTheDay = false;

    /**
     * Starts as PRODUCT and stays so until setItemType changes it.
     */
    private ItemType itemType = ItemType.PRODUCT;

    @SerializedName("main_item_id")
    private int mainItemId;
    @SerializedName("sku")
    private String sku;
    @SerializedName("category")
    private String category;
    @SerializedName("brand")
    private String brand;
    @SerializedName("has_accessories")
    private boolean hasAccessories;
    @SerializedName("has_services")
    private boolean hasServices;
    @SerializedName("has_packages")
    private boolean hasPackages;

    @SerializedName("child_products")
    private ChildProduct childProduct;

    /**
     * These start as null, which means not set. Callers of their getters must handle null, and
     * that includes auto-unboxing of the Integer and Long values.
     */
    private Integer parentProductId = null;
    /**
     * Read and written only through getTimestampEnd and setTimestampEnd, despite the different
     * name.
     */
    private Long timestampLeft = null;
    private ValidationError productError = null;
    /**
     * Starts true, so an item counts as available until setAvailable(false) is called.
     */
    private boolean isAvailable = true;
    /**
     * Starts as null, because no default is given.
     */
    private Integer prevQty;
    private Integer giftSelectedId = null;
    @SerializedName("errors")
    private ArrayList<BasketErrorItem> errors;

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public ChildProduct getChildProduct() {
        return childProduct;
    }

    public List<BasketErrorItem> getErrors() {
        return errors;
    }

    public FeedbackBlockModel getFeedbackBlock() {
        return feedbackBlock;
    }

    public NotificationBasket getGiftNotification() {
        return giftNotification;
    }

    public Integer getGiftSelectedId() {
        return giftSelectedId;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public boolean getIsGift() {
        // Gift status is not stored. It is true only when childProduct exists and its gift list is
        // non-null and non-empty; a null at any step gives false.
        return childProduct != null && childProduct.getGifts() != null && !childProduct.getGifts().isEmpty();
    }

    public int getIsInStock() {
        return isInStock;
    }

    public Integer getItemId() {
        return itemId;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getLabel() {
        return label;
    }

    public Sticker getLabels() {
        return labels;
    }

    public LoyaltyAccrueBonus getLoyaltyAccrueBonus() {
        return loyaltyAccrueBonus;
    }

    public int getMainItemId() {
        return mainItemId;
    }

    /**
     * Returns the message of the first error in server order, with no sorting. A null or empty
     * errors list gives an empty string rather than null.
     */
    public String getMostPriorityError() {
        StringBuilder strBuilder = new StringBuilder();
        if (errors != null && !errors.isEmpty()) {
            strBuilder.append(errors.get(0).getMessage());
        }
        return strBuilder.toString();
    }

    public String getName() {
        return name;
    }

    public List<NotificationBasket> getNotifications() {
        return notifications;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public Integer getParentProductId() {
        return parentProductId;
    }

    public Integer getPrevQty() {
        return prevQty;
    }

    public double getPrice() {
        return price;
    }

    public int getPriceDifference() {
        return priceDifference;
    }

    public ValidationError getProductError() {
        return productError;
    }

    public ProductAkaItem getProductKit() {
        return productKit;
    }

    public Integer getQty() {
        return qty;
    }

    public SellerModel getSeller() {
        return seller;
    }

    public ServicesProduct getService() {
        return service;
    }

    public List<ServicesProduct> getServicesActive() {
        return servicesActive;
    }

    public long getSimpleProductId() {
        return simpleProductId;
    }

    public String getSku() {
        return sku;
    }

    public Integer getSuite() {
        return suite;
    }

    public PromoTimeLeft getTimeLeft() {
        return timeLeft;
    }

    /**
     * Returns the timestampLeft field. The getter and setter use the name End for the same value.
     */
    public Long getTimestampEnd() {
        return timestampLeft;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isHasAccessories() {
        return hasAccessories;
    }

    public boolean isHasPackages() {
        return hasPackages;
    }

    public boolean isHasServices() {
        return hasServices;
    }

    public boolean isInStock() {
        // Any value other than 1, such as 0 or 2, reads as not in stock.
        if (isInStock == 1){
            return true;
        }
        return false;
    }

    public boolean isNeedToShowOldPrice() {
        // The old price is shown only when it is positive and above the current price. For
        // example, price 80 and oldPrice 100 give true. oldPrice 0, or price 100 with oldPrice
        // 100, give false.
        return oldPrice > 0 && price < oldPrice;
    }

    public boolean isProductOfTheDay() {
        return isProductOfTheDay;
    }

    public void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChildProduct(ChildProduct childProduct) {
        this.childProduct = childProduct;
    }

    public void setErrors(List<BasketErrorItem> errors) {
        // Copies the elements into a new ArrayList, so later changes to the caller's list do not
        // reach this item. A null argument throws from the ArrayList constructor.
        this.errors = new ArrayList<>(errors);
    }

    public void setFeedbackBlock(FeedbackBlockModel feedbackBlock) {
        this.feedbackBlock = feedbackBlock;
    }

    public void setGiftNotification(NotificationBasket giftNotification) {
        this.giftNotification = giftNotification;
    }

    public void setGiftSelectedId(Integer giftSelectedId) {
        this.giftSelectedId = giftSelectedId;
    }

    public void setHasAccessories(boolean hasAccessories) {
        this.hasAccessories = hasAccessories;
    }

    public void setHasPackages(boolean hasPackages) {
        this.hasPackages = hasPackages;
    }

    public void setHasServices(boolean hasServices) {
        this.hasServices = hasServices;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * This setter writes the same int flag as setIsInStock, turning true or false into 1 or 0.
     */
    public void setInStock(boolean inStock) {
        this.isInStock = inStock ? 1 : 0;
    }

    public void setIsInStock(int isInStock) {
        this.isInStock = isInStock;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabels(Sticker labels) {
        this.labels = labels;
    }

    public void setLoyaltyAccrueBonus(LoyaltyAccrueBonus loyaltyAccrueBonus) {
        this.loyaltyAccrueBonus = loyaltyAccrueBonus;
    }

    public void setMainItemId(int mainItemId) {
        this.mainItemId = mainItemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifications(List<NotificationBasket> notifications) {
        // Copies the elements into a new list, so later changes to the caller's list do not affect
        // this item. A null argument throws from the ArrayList constructor.
        this.notifications = new ArrayList<>(notifications);
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setParentProductId(Integer parentProductId) {
        this.parentProductId = parentProductId;
    }

    public void setPrevQty(Integer prevQty) {
        this.prevQty = prevQty;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceDifference(int priceDifference) {
        this.priceDifference = priceDifference;
    }

    public void setProductError(ValidationError productError) {
        this.productError = productError;
    }

    public void setProductKit(ProductAkaItem productKit) {
        this.productKit = productKit;
    }

    public void setProductOfTheDay(boolean productOfTheDay) {
        isProductOfTheDay = productOfTheDay;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public void setSeller(SellerModel seller) {
        this.seller = seller;
    }

    public void setService(ServicesProduct service) {
        this.service = service;
    }

    public void setServicesActive(List<ServicesProduct> servicesActive) {
        this.servicesActive = servicesActive;
    }

    public void setSimpleProductId(long simpleProductId) {
        this.simpleProductId = simpleProductId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSuite(Integer suite) {
        this.suite = suite;
    }

    public void setTimeLeft(PromoTimeLeft timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTimestampEnd(Long timestampLeft) {
        this.timestampLeft = timestampLeft;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
}
