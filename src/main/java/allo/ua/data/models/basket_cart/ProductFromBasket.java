/*
 * Models a basket product that Gson maps and ORMLite stores, with the JSON key and column name
 * given field by field. Beyond accessors, it defines identity through equals and hashCode over the
 * product id, an optional item id, packageWith and the package id. It totals line prices with
 * gifts counted as zero, caps quantity by an attached sub-product and picks the error message with
 * the highest priority. Gifts, the sub-product, the errors and the equality flag have no database
 * column and live only on the object.
 */
package allo.ua.data.models.basket_cart;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.credit.response.ErrorInItem;
import allo.ua.data.models.productCard.Product;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductFromBasket implements Serializable {

    @SerializedName("max_qty")
    @DatabaseField(columnName = "max_qty")
    protected int maxQty;

    @DatabaseField(columnName = "sku")
    protected String sku;

    /**
     * Stored as 0 or 1. getIsGift counts only 1 as a gift, and setIsGift writes 1 or 0.
     */
    @SerializedName("is_gift")
    @DatabaseField(columnName = "is_gift")
    protected int isGift = 0;

    @DatabaseField(columnName = "is_temporary")
    protected boolean isTemporery;

    @SerializedName("category_id")
    @DatabaseField(columnName = "category_id")
    protected int categoryId;

    /**
     * ORMLite generates this local row key. It has no JSON key and takes no part in equals or
     * hashCode.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    @SerializedName("item_id")
    @DatabaseField(columnName = "item_id")
    protected int itemId;

    @SerializedName("package_id")
    @DatabaseField(columnName = "package_id")
    protected int packageId = 0;

    /**
     * The JSON qty is stored in column count_items and serves as the multiplier in every summary
     * price method.
     */
    @SerializedName("qty")
    @DatabaseField(columnName = "count_items")
    protected int productCount;

    @SerializedName("product_id")
    @DatabaseField(columnName = "entity_id")
    protected int productId;

    @SerializedName("name")
    @DatabaseField(columnName = "name")
    protected String name;

    @SerializedName("image")
    @DatabaseField(columnName = "thumbnail")
    protected String thumbnail;

    @SerializedName("price")
    @DatabaseField(columnName = "price")
    protected double price;

    @SerializedName("old_price")
    @DatabaseField(columnName = "old_price")
    protected double oldPrice;

    @SerializedName("parent_item_id")
    @DatabaseField(columnName = "parent_item_id")
    protected int parentItemId;

    /**
     * Starts true. When it is false, getSummaryOldPriceCheckout returns 0 and
     * getSummaryPriceForItem uses oldPrice when it is positive.
     */
    @SerializedName("need_show_price_for_checkout")
    @DatabaseField(columnName = "show_old_price")
    protected boolean needToShowOldPrice = true;

    @SerializedName("package_with")
    @DatabaseField(columnName = "package_with")
    protected int packageWith;

    @SerializedName("discount")
    @DatabaseField(columnName = "discount")
    protected double discount;

    @SerializedName("gift_notification")
    @DatabaseField(columnName = "gift_notification")
    protected String giftNotification;

    @DatabaseField(columnName = "is_product_set")
    protected boolean isProductSet;

    /**
     * Decides whether itemId takes part in equals and hashCode. Both methods read this flag, so
     * they include or skip the item id together.
     */
    protected boolean isItemIdUsesInEquals = true;

    protected ProductFromBasket subProduct = null;

    /// active gifts for product
    private ArrayList<ProductFromBasket> productGifts = new ArrayList<>();

    private List<ErrorInItem> error = new ArrayList<>();

    /**
     * Copies only the id, name, thumbnail and the two prices. itemId and productCount stay at the
     * Java default of 0, unlike the no-argument constructor, which sets -1 and 1.
     */
    public ProductFromBasket(Product product) {
        this.productId = product.getProductId();
        this.name = product.getName();
        this.thumbnail = product.getThumbnailUrl();
        this.price = product.getPrice();
        this.oldPrice = product.getOldPrice();
    }

    public void addGift(ProductFromBasket gift) {
        productGifts.add(gift);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof ProductFromBasket) {
            ProductFromBasket objProduct = (ProductFromBasket) obj;
            // Against another ProductFromBasket, itemId is compared only when this object's flag
            // is on. Against a Product, only the product id and package id count.
            return (this.getProductId() == objProduct.getProductId()) &&
                    (!this.isItemIdUsesInEquals || this.getItemId() == objProduct.getItemId()) &&
                    (this.getPackageWith() == objProduct.getPackageWith()) &&
                    (this.getPackageId() == objProduct.getPackageId());
        } else if (obj instanceof Product) {
            Product objProduct = (Product) obj;
            return (this.getProductId() == objProduct.getProductId()) &&
                    (this.getPackageId() == objProduct.getPackageId());
        } else {
            return false;
        }
    }

    public int getCategoryId() {
        return categoryId;
    }

    public double getDiscount() {
        return discount;
    }

    public String getGiftNotification() {
        return giftNotification;
    }

    public boolean getIsGift() {
        if (isGift == 1)
            return true;
        return false;
    }

    public int getItemId() {
        return itemId;
    }

    public int getMaxQty() {
        // Returns the smaller of its own limit and the sub-product's limit. For example, an own
        // maxQty of 5 with a sub-product limit of 3 gives 3.
        if (subProduct != null && subProduct.getMaxQty() < maxQty) {
            return subProduct.getMaxQty();
        }
        return maxQty;
    }

    public String getMostPriorityError() {
        StringBuilder strBuilder = new StringBuilder();
        if (error != null && !error.isEmpty()) {
            // Sorts the stored list in place, highest priority first. For example, priorities 1, 3
            // and 2 end up as 3, 2 and 1, so the message of the priority-3 error is returned.
            // Equal priorities keep their relative order, because the list sort is stable.
            Collections.sort(error, (errorInItem, otherErrorInItem) -> {
                if (errorInItem.getPriority() == otherErrorInItem.getPriority()) {
                    return 0;
                } else {
                    if (errorInItem.getPriority() < otherErrorInItem.getPriority()) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
            strBuilder.append(error.get(0).getErrorMessage());
        }
        return strBuilder.toString();
    }

    public String getName() {
        return name;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getPackageWith() {
        return packageWith;
    }

    public int getParentItemId() {
        return parentItemId;
    }

    public double getPrice() {
        return price;
    }

    public int getProductCount() {
        return productCount;
    }

    public ArrayList<ProductFromBasket> getProductGifts() {
        return productGifts;
    }

    public int getProductId() {
        return productId;
    }

    public String getSku() {
        return sku;
    }

    public ProductFromBasket getSubProduct() {
        return subProduct;
    }

    /**
     * Gifts add nothing to the total. For a non-gift with oldPrice 150 and count 2, the result is
     * 300.
     */
    public double getSummaryOldPrice() {
        if (!getIsGift())
            return oldPrice * productCount;
        return 0;
    }

    public double getSummaryOldPriceCheckout() {
        if (!getIsGift() && needToShowOldPrice)
            return oldPrice * productCount;
        return 0;
    }

    public double getSummaryPrice() {
        if (!getIsGift())
            return price * productCount;
        return 0;
    }

    public double getSummaryPriceForItem() {
        // For example, with oldPrice 120, price 100 and count 2, the result is 240 when
        // needToShowOldPrice is false and 200 when it is true or when oldPrice is 0.
        if (!needToShowOldPrice && oldPrice > 0)
            return oldPrice * productCount;
        else
            return price * productCount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, skipping itemId when the flag is off. For
        // example, productId 10, itemId 2, packageWith 0 and packageId 0 give
        // ((10*31+2)*31+0)*31+0 = 299832.
        int result = getProductId();
        if (this.isItemIdUsesInEquals) {
            result = result * 31 + getItemId();
        }
        result = result * 31 + getPackageWith();
        result = result * 31 + getPackageId();
        return result;
    }

    public boolean isItemIdUsesInEquals() {
        return isItemIdUsesInEquals;
    }

    public boolean isNeedToShowOldPrice() {
        return needToShowOldPrice;
    }

    public boolean isProductSet() {

        // A packageId of 0 or 4 never counts as a set, and neither does a line without a
        // subProduct. The stored isProductSet column is not consulted.
        return packageId != 0 && packageId != 4 && getSubProduct() != null;
    }

    public boolean isTemporery() {
        return isTemporery;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setErrors(List<ErrorInItem> error) {
        // Stores the list by reference, and the sort in getMostPriorityError later reorders it in
        // place. Passing null makes getMostPriorityError return an empty string.
        this.error = error;
    }

    public void setGiftNotification(String notification) {
        this.giftNotification = notification;
    }

    public void setIsGift(boolean gift) {
        this.isGift = gift ? 1 : 0;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemIdUsesInEquals(boolean itemIdUsesInEquals) {
        this.isItemIdUsesInEquals = itemIdUsesInEquals;
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageWith(int packageWith) {
        this.packageWith = packageWith;
    }

    public void setParentItemId(int parentItemId) {
        this.parentItemId = parentItemId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductGifts(ArrayList<ProductFromBasket> productGifts) {
        // Replaces the gift list by reference. Calls to addGift afterwards append to the list the
        // caller passed.
        this.productGifts = productGifts;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSubProduct(ProductFromBasket subProduct) {
        this.subProduct = subProduct;
    }

    public void setTemporery(boolean temporery) {
        this.isTemporery = temporery;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public ProductFromBasket() {
        // Starts itemId at -1 and the count at 1. The Product constructor leaves both at 0.
        itemId = -1;
        productCount = 1;

    }
}
