/*
 * Analytics event as mapped by Gson: a user id, an event action and label, payment and delivery
 * strings, and a nested AnalyticEcommerce. getOption and getStep read through ecommerce to its
 * checkout option's actionField. Both are guarded by isCheckoutOptionExist, so a missing level
 * gives a fallback value instead of a NullPointerException.
 */
package allo.ua.data.models.analytic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnalyticContent implements Serializable {

    @SerializedName("userId")
    private String userId;

    @SerializedName("ecommerce")
    private AnalyticEcommerce ecommerce;

    @SerializedName("eventAction")
    private String eventAction;

    @SerializedName("eventLabel")
    private String eventLabel;

    @SerializedName("orderPayment")
    private String orderPayment;

    @SerializedName("orderDelivery")
    private String orderDelivery;

    public AnalyticEcommerce getEcommerce() {
        return ecommerce;
    }

    public String getEventAction() {
        return eventAction;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    /**
     * If the JSON has no checkout_option, this returns "unknown". If checkout_option is present
     * but has no option key, it returns null.
     */
    public String getOption() {
        return isCheckoutOptionExist() ? ecommerce.getCheckoutOption().getActionFieldPurchase().getOption() : "unknown";
    }

    public String getOrderDelivery() {
        return orderDelivery;
    }

    public String getOrderPayment() {
        return orderPayment;
    }

    /**
     * Returns 0 when any level is missing, which is the same value a present actionField gives
     * when it has no step.
     */
    public long getStep() {
        return isCheckoutOptionExist() ? ecommerce.getCheckoutOption().getActionFieldPurchase().getStep() : 0;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only a "remove" event whose remove list and products are non-null counts. eventAction must
     * not be null, or equals throws a NullPointerException.
     */
    public boolean isAnalyticRemoveObjectExist() {
        if (eventAction.equals("remove")) {
            return (ecommerce != null) && (ecommerce.getProductList() != null)
                    && (ecommerce.getProductList().getProducts() != null);
        } else {
            return false;
        }
    }

    public boolean isCheckoutOptionExist() {
        return (ecommerce != null) && (ecommerce.getCheckoutOption() != null)
                && (ecommerce.getCheckoutOption().getActionFieldPurchase() != null);
    }

}
