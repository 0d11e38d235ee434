/*
 * Pickup-point model for the shops map. It adds Gson-bound fields to the shared shop model: store
 * name, access label, delivery text, store number and weight limit. getDisplayName falls back to
 * the inherited getBu() value when no store name arrived.
 */
package allo.ua.ui.shopsInMap.models;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.Shop;

public class MapShop extends Shop {

    /**
     * Gson fills each field from the JSON key in its annotation, so changing a key string stops
     * that field from parsing, while renaming the Java field does not.
     */
    @SerializedName("store_name")
    private String storeName;

    @SerializedName("access_level_label_long")
    private String accessLevelLabelLong;
    @SerializedName("delivery_date_text")
    private String deliveryDateText;
    @SerializedName("store_number")
    private String storeNumber;
    /**
     * This class has no setter for weightLimit, so only deserialization sets it here.
     */
    @SerializedName("weight_limit")
    private String weightLimit;

    /**
     * The parcel weight limit of the pickup point as the server words it; null when not sent.
     */
    public String getWeightLimit() {
        return weightLimit;
    }

    public String getAccessLevelLabelLong() {
        return accessLevelLabelLong;
    }

    public String getDeliveryDateText() {
        return deliveryDateText;
    }

    /**
     * Returns storeName unless it is null or empty; for example, a store whose storeName is ""
     * displays getBu() instead.
     */
    public String getDisplayName(){
        if(storeName == null || storeName.isEmpty()){
            return getBu();
        } else {
            return storeName;
        }
    }

    public String getStoreNumber() {
        return storeNumber;
    }


    public void setAccessLevelLabelLong(String accessLevelLabelLong) {
        this.accessLevelLabelLong = accessLevelLabelLong;
    }

    public void setDeliveryDateText(String deliveryDateText) {
        this.deliveryDateText = deliveryDateText;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }
}
