/*
 * Describes one order line read from JSON, with ids, code, name, quantity, prices, image links and
 * a gift flag. The fields are public, and the getters add two derived readings: which image to
 * show and whether the line is a gift. Gift lines can be attached to a parent line through
 * addProductGifts, which builds a list of nested ItemInfo objects.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemInfo implements Serializable {

    @SerializedName("item_id")
    public long itemID;

    @SerializedName("parent_item_id")
    public int parentItemId;

    @SerializedName("entity_id")
    public int entityId;

    @SerializedName("product_id")
    public int productID;

    @SerializedName("sku")
    public String code;

    @SerializedName("name")
    public String productName;

    @SerializedName("qty")
    public int numberProducts;

    @SerializedName("row_total")
    public double totalPrice;

    @SerializedName("price")
    public double price;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("is_gift")
    public int isGift;

    @SerializedName("image")
    public String imageURL;

    /**
     * Starts empty on construction and grows only through addProductGifts; the getter hands out
     * this same list, so changes made through it affect this item.
     */
    private ArrayList<ItemInfo> productGifts = new ArrayList<>();

    public void addProductGifts(ItemInfo item) {
        productGifts.add(item);
    }

    public String getCode() {
        return code;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getImage() {
        // Prefers imageURL and falls back to thumbnail when imageURL is null or empty; for
        // example, an empty image with thumbnail "t.jpg" returns "t.jpg". If both are missing, the
        // result may be null.
        return imageURL != null && !imageURL.isEmpty() ? imageURL : thumbnail;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean getIsGift() {
        // The server sends an int flag, and only the value 1 counts as a gift; 0 or any other
        // number gives false.
        return isGift == 1;
    }

    public long getItemID() {
        return itemID;
    }

    public int getNumberProducts() {
        return numberProducts;
    }

    public int getParentItemId() {
        return parentItemId;
    }

    public double getPrice() {
        return price;
    }

    public ArrayList<ItemInfo> getProductGifts() {
        return productGifts;
    }

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setItemID(long itemID) {
        this.itemID = itemID;
    }

    public void setNumberProducts(int numberProducts) {
        this.numberProducts = numberProducts;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
