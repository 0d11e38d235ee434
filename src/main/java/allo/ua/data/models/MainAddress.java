/*
 * Gson response with a list of shop addresses from the JSON key "shops", errors from "errors" and
 * notifications from "notifications". Any key that is missing leaves its field null.
 */
package allo.ua.data.models;

import allo.ua.data.models.credit.response.BasketErrors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainAddress extends BaseResponse {

    @SerializedName("shops")
    private ArrayList<Address> addressList;
    /**
     * Only this field carries Expose, so a Gson instance built to exclude fields without that
     * annotation reads errors alone and skips the shops and notifications.
     */
    @Expose
    @SerializedName("errors")
    private BasketErrors errors;

    @SerializedName("notifications")
    private Notifications notifications;

    public ArrayList<Address> getAddressList() {
        return addressList;
    }

    public BasketErrors getErrors() {
        return errors;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public void setAddressList(ArrayList<Address> addressList) {
        this.addressList = addressList;
    }

    public void setErrors(BasketErrors errors) {
        this.errors = errors;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }
}
