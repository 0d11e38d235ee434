/*
 * Holds the checkout summary that Gson fills from JSON. It carries sums and shipping lines as
 * label/value text pairs, cart items, active discounts, notifications, and three checkbox fields
 * for credit agreement, adult confirmation and involvement agreement. Nested classes mirror the
 * nested JSON objects and are reached only through getters of the outer object. getTotalSumAmount
 * is the one getter that derives a value, turning the totals block into a plain long. Every type
 * implements Serializable, so a whole instance can pass through Java serialization.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckoutData implements Serializable {

    @SerializedName("checkbox_credit_agreement")
    private CheckboxField checkboxCreditAgreement;
    @SerializedName("products_sum")
    private LabelValue productsSum;
    @SerializedName("adult_confirmation")
    private CheckboxField adultConfirmation;
    @SerializedName("notifications")
    private List<Notification2> notifications;
    @SerializedName("shipping_info")
    private LabelValue shippingInfo;
    @SerializedName("rise_on_floor")
    private LabelValue riseOnFloor;
    @SerializedName("items")
    private List<CartItem> items;
    @SerializedName("active_discounts")
    private List<LabelValue> activeDiscounts;
    @SerializedName("total_sum")
    private OrderTotals totalSum;
    @SerializedName("involved_agree")
    private CheckboxField involvedAgree;

    /**
     * Gson leaves a list null, not empty, when its key is missing from the JSON, so callers of the
     * list getters here must handle null.
     */
    public List<LabelValue> getActiveDiscounts() {
        return activeDiscounts;
    }

    public CheckboxField getAdultConfirmation() {
        return adultConfirmation;
    }

    public CheckboxField getCheckboxCreditAgreement() {
        return checkboxCreditAgreement;
    }

    public CheckboxField getInvolvedAgree() {
        return involvedAgree;
    }

    public List<CartItem> getItems() {
        return items;
    }

    public List<Notification2> getNotifications() {
        return notifications;
    }

    public LabelValue getProductsSum() {
        return productsSum;
    }

    public LabelValue getRiseOnFloor() {
        return riseOnFloor;
    }

    public LabelValue getShippingInfo() {
        return shippingInfo;
    }

    /**
     * A missing totals block or a missing sum gives 0. Otherwise the result is whatever
     * longValue() yields; for a Double such as 1299.9 that is 1299, because the fraction is
     * dropped rather than rounded.
     */
    public long getTotalSumAmount() {
        return totalSum != null && totalSum.getSum() != null ?
                totalSum.getSum().longValue() : 0L;
    }

    public OrderTotals getTotalSum() {
        return totalSum;
    }

    /**
     * One cart line. The JSON key "id" fills productId and "item_id" fills itemId, so these are
     * two distinct ids. stockFlag keeps the raw integer from "is_in_stock". Only brand, category,
     * price, quantity and sku have getters.
     */
    public class CartItem implements Serializable {

        @SerializedName("id")
        private long productId;
        @SerializedName("price")
        private OrderSum2 price;
        @SerializedName("isDifferentsellers")
        private boolean differentSellers;
        @SerializedName("name")
        private String name;
        @SerializedName("sku")
        private String sku;
        @SerializedName("is_in_stock")
        private int stockFlag;
        @SerializedName("qty")
        private long quantity;
        @SerializedName("brand")
        private String brand;
        @SerializedName("item_id")
        private long itemId;
        @SerializedName("img")
        private String image;
        @SerializedName("simplePrice")
        private double simplePrice;
        @SerializedName("category")
        private String category;

        public String getBrand() {
            return brand;
        }

        public String getCategory() {
            return category;
        }

        public OrderSum2 getPrice() {
            return price;
        }

        public long getQuantity() {
            return quantity;
        }

        public String getSku() {
            return sku;
        }
    }

    /**
     * A server-driven checkbox with its current value, validation rules, errors and optional
     * tooltip text.
     */
    public class CheckboxField implements Serializable {

        @SerializedName("validation")
        private List<String> validation;
        @SerializedName("val")
        private Boolean checked;
        @SerializedName("errors")
        private List<ValidationError> errors;
        @SerializedName("additional")
        private Tooltip additional;

        public Tooltip getAdditional() {
            return additional;
        }

        public List<ValidationError> getErrors() {
            return errors;
        }

        /**
         * The Boolean field stays null when "val" is absent, and Boolean.TRUE.equals maps that
         * null to false. For example, val null gives false, and val true gives true.
         */
        public boolean isChecked() {
            return Boolean.TRUE.equals(checked);
        }
    }

    /**
     * Static nested, unlike its sibling classes, so it can be created without an enclosing
     * CheckoutData instance.
     */
    public static class Tooltip implements Serializable {
        @SerializedName("tooltip")
        private String tooltip;
        @SerializedName("short_description")
        private String shortDescription;

        public String getShortDescription() {
            return shortDescription;
        }

        public String getTooltip() {
            return tooltip;
        }
    }

    /**
     * Both parts are kept as text exactly as sent, so a sum in value is not parsed into a number
     * here.
     */
    public class LabelValue implements Serializable {

        @SerializedName("label")
        private String label;
        @SerializedName("value")
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Only the message is exposed. additional is typed Object, so Gson fills it with generic maps,
     * lists, strings or numbers depending on the JSON shape.
     */
    public class Notification2 implements Serializable {

        @SerializedName("additional")
        Object additional;
        @SerializedName("code")
        private String code;
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
