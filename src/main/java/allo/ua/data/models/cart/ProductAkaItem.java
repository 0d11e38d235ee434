/*
 * One basket line item as returned by the server, with stock state, price, quantity, errors,
 * notifications and optional child products that carry gifts. Most members pass JSON values
 * through. The derived methods read those values: in-stock status from an integer flag, gift
 * presence and gift notifications from childProduct, and one error message from the error list.
 * ProductForRequest.convertList turns these items back into request entries using itemId and qty.
 */
package allo.ua.data.models.cart;

import allo.ua.ui.checkout.models.OrderPriceModel;
import allo.ua.ui.checkout.models.ValidationError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductAkaItem implements Serializable {
    @SerializedName("name")
    private String name;

    /**
     * The server sends this as an integer, and isInStock treats only 1 as in stock.
     */
    @SerializedName("is_in_stock")
    private int isInStock;

    @SerializedName("img")
    private String img;

    @SerializedName("brand")
    private String brand;

    @SerializedName("id")
    private int id;

    @SerializedName("category")
    private String category;

    @SerializedName("qty")
    private Integer qty;

    @SerializedName("price")
    private OrderPriceModel price;

    @SerializedName("sku")
    private String sku;

    @SerializedName("notifications")
    private ArrayList<ValidationError> notifications;

    @SerializedName("errors")
    private ArrayList<BasketErrorItem> errors;

    @SerializedName("simpleProductId")
    private long simpleProductId;

    @SerializedName("isDifferentsellers")
    private boolean isDifferentsellers;

    @SerializedName("suite")
    private Integer suite;

    @SerializedName("item_id")
    private Integer itemId;

    /**
     * This can be null when the JSON has no child_products. getIsGift checks for that case, but
     * getGiftNotification does not.
     */
    @SerializedName("child_products")
    private ChildProduct childProduct;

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

    /**
     * Call this only when childProduct is set, for example after getIsGift returns true. Gifts
     * with null or empty lists are skipped and the rest are appended in order, so gifts holding 2
     * and 0 notifications give a list of 2.
     */
    public List<ValidationError> getGiftNotification() {
        List<ValidationError> notifis = new ArrayList<>();

        if (childProduct.getGifts() != null) {

            for (GiftProduct currentGift : childProduct.getGifts()) {
                if (currentGift.getNotifis() != null && !currentGift.getNotifis().isEmpty()) {
                    notifis.addAll(currentGift.getNotifis());
                }
            }
        }

        return notifis;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * This is true only when childProduct exists and its gift list is non-null and non-empty.
     */
    public boolean getIsGift() {
        if (childProduct != null && childProduct.getGifts() != null && !childProduct.getGifts().isEmpty()) {
            return true;
        }
        return false;
    }

    public int getIsInStock() {
        return isInStock;
    }

    public Integer getItemId() {
        return itemId;
    }

    /**
     * Only the first error is used, and an empty string comes back when there are no errors.
     */
    public String getMostPriorityError() {
        StringBuilder priorityErrorMessage = new StringBuilder();
        if (errors != null && !errors.isEmpty()) {
            priorityErrorMessage.append(errors.get(0).getMessage());
        }
        return priorityErrorMessage.toString();
    }

    public String getName() {
        return name;
    }

    public List<ValidationError> getNotifications() {
        return notifications;
    }

    public OrderPriceModel getPrice() {
        return price;
    }

    public Integer getQty() {
        return qty;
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

    public boolean isDifferentsellers() {
        return isDifferentsellers;
    }

    /**
     * Any value other than 1, such as 0 or 2, reads as not in stock.
     */
    public boolean isInStock() {
        return isInStock == 1;
    }

    /**
     * getPrice must be non-null. The old price is compared as a truncated whole number, so a value
     * of 0.5 counts as zero and gives false.
     */
    public boolean isNeedToShowOldPrice() {
        return getPrice().getOldPrice() != null && price.getOldPrice().longValue() != 0L;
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

    public void setDifferentsellers(boolean differentsellers) {
        isDifferentsellers = differentsellers;
    }

    /**
     * The list is copied, so a null argument throws NullPointerException.
     */
    public void setErrors(List<BasketErrorItem> errors) {
        this.errors = new ArrayList<>(errors);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Stores 1 or 0, so isInStock returns the same boolean that was set.
     */
    public void setInStock(boolean inStock) {
        isInStock = inStock ? 1 : 0;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The list is copied, so a null argument throws NullPointerException.
     */
    public void setNotifications(List<ValidationError> notifications) {
        this.notifications = new ArrayList<>(notifications);
    }

    public void setPrice(OrderPriceModel price) {
        this.price = price;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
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


}
