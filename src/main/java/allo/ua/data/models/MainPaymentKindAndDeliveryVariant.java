/*
 * Holds the checkout response that Gson fills from JSON: the list of payment and delivery options
 * under "methods", the gift-sending and additional-payment-service blocks, and a map of
 * notification texts. getNotifications reads that map for one fixed key, and the other accessors
 * store or return the references as they are.
 */
package allo.ua.data.models;

import allo.ua.data.models.checkout.UserForPresent;
import allo.ua.data.models.checkout.UserForVisa;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class MainPaymentKindAndDeliveryVariant extends BaseResponse {
    @SerializedName(value = "methods")
    private ArrayList<PaymentKindAndDeliveryVariant> paymentKindAndDeliveryVariants = new ArrayList<>();
    @SerializedName("allow_send_as_present")
    private UserForPresent userForPresent;
    @SerializedName("payment_additional_service")
    private UserForVisa userForVisa;

    @SerializedName("notifications")
    private HashMap<String,String> notifications;


    public MainPaymentKindAndDeliveryVariant() {
    }

    /**
     * Scans the map for the key "gift_deleted" and returns its value. It returns an empty string
     * when the map is null, empty or lacks that key, and null if that key maps to null. Example:
     * {"gift_deleted":"Gift removed"} yields "Gift removed", while {"other":"x"} yields "".
     */
    public String getNotifications() {

        if (notifications != null && !notifications.isEmpty()) {

            for (String key : notifications.keySet()) {

                if (key.equals("gift_deleted")) {

                    return notifications.get(key);

                }

            }

        }
        return "";

    }

    public ArrayList<PaymentKindAndDeliveryVariant> getPaymentKindAndDeliveryVariants() {
        return paymentKindAndDeliveryVariants;
    }

    public UserForPresent getUserForPresent() {
        return userForPresent;
    }

    public UserForVisa getUserForVisa() {
        return userForVisa;
    }

    public void setNotifications(HashMap<String, String> notifications) {
        this.notifications = notifications;
    }

    public void setPaymentKindAndDeliveryVariants(ArrayList<PaymentKindAndDeliveryVariant> paymentKindAndDeliveryVariants) {
        this.paymentKindAndDeliveryVariants = paymentKindAndDeliveryVariants;
    }

    public void setUserForPresent(UserForPresent userForPresent) {
        this.userForPresent = userForPresent;
    }

    public void setUserForVisa(UserForVisa userForVisa) {
        this.userForVisa = userForVisa;
    }


}
