/*
 * Mutable model of one store's delivery offer: the delivery date text, store id and store name.
 * Gson fills it from JSON, and the setters let code build or change one by hand.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TtShop implements Serializable {

    @SerializedName("delivery_date_text")
    private String deliveryDateText;

    @SerializedName("store_id")
    private int storeId;

    @SerializedName("store_name")
    private String storeName;

    public String getDeliveryDateText() {
        return deliveryDateText;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setDeliveryDateText(String deliveryDateText) {
        this.deliveryDateText = deliveryDateText;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
