/*
 * Models an order reply parsed by Gson: seller, shipping, payment, totals, product list, contact
 * and acceleration forms, plus order identifiers and success-page text. The has* methods walk the
 * payment and contact trees, and each answers one question about missing or invalid input. Every
 * walk stops at the first null link and returns false, so an absent block never counts as an
 * issue. hasAnyIssue ORs six of these checks. Seller2, Discount and OrderAcceleration are nested
 * holders for smaller JSON objects.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderResponse implements Serializable {

    @SerializedName("seller")
    private Seller2 seller;
    @SerializedName("shipping")
    private ShippingInfo shipping;
    @SerializedName("payment")
    private PaymentData payment;
    @SerializedName("order_sum")
    private OrderSum orderSum;
    @SerializedName("product_list")
    private CheckoutData2 productList;
    @SerializedName("not_call_me")
    private ContactInfo notCallMe;
    @SerializedName("order_processing_acceleration")
    private OrderAcceleration orderProcessingAcceleration;
    /**
     * errors and notifications share the ValidationError type but come from separate JSON keys.
     */
    @SerializedName("errors")
    private List<ValidationError> errors;
    @SerializedName("quote_id")
    private String quoteId;
    @SerializedName("notifications")
    private List<ValidationError> notifications;
    @SerializedName("products")
    private List<CartProduct> products;
    /**
     * Stays 0 when "number_id" is absent, since a primitive long cannot be null.
     */
    @SerializedName("number_id")
    private long numberId;
    @SerializedName("accrue_bonus_success_page_text_html")
    private String accrueBonusText;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("delivery")
    private DeliveryDetails delivery;
    @SerializedName("infoText")
    private String[] infoText;
    @SerializedName("discount")
    private Discount discount;
    @SerializedName("price")
    private String price;
    @SerializedName("totalQty")
    private String totalQty;
    @SerializedName("incrementId")
    private String incrementId;

    public String getAccrueBonusText() {
        return accrueBonusText;
    }

    public DeliveryDetails getDelivery() {
        return delivery;
    }

    public ContactInfo getNotCallMe() {
        return notCallMe;
    }

    /**
     * Null when there is no discount block; otherwise the "fishka" string, which may itself be
     * null.
     */
    public String getDiscountText() {
        return discount != null ? Discount.readFishkaText(discount) : null;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public String[] getInfoText() {
        return infoText;
    }

    public long getNumberId() {
        return numberId;
    }

    public OrderAcceleration getOrderProcessingAcceleration() {
        return orderProcessingAcceleration;
    }

    public OrderSum getOrderSum() {
        return orderSum;
    }

    public PaymentData getPayment() {
        return payment;
    }

    public String getPrice() {
        return price;
    }

    public CheckoutData2 getProductList() {
        return productList;
    }

    public List<CartProduct> getProducts() {
        return products;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public Seller2 getSeller() {
        return seller;
    }

    public ShippingInfo getShipping() {
        return shipping;
    }

    public String getTotalQty() {
        return totalQty;
    }

    /**
     * Walks payment, additional and credit_fields with a null check at each link, then returns
     * whatever isNameIncomplete reports on the credit fields.
     */
    public boolean hasPaymentFieldErrors() {
        return getPayment() != null &&
                getPayment().getAdditional() != null &&
                getPayment().getAdditional().getCreditFields() != null &&
                getPayment().getAdditional().getCreditFields().isNameIncomplete();
    }

    /**
     * Every link of the chain is null-checked, so a missing payment block or bill yields false.
     * The result is true only when the bill's cp_name field carries errors.
     */
    public boolean hasShippingFieldErrors() {
        return getPayment() != null &&
                getPayment().getAdditional() != null &&
                getPayment().getAdditional().getBill() != null &&
                getPayment().getAdditional().getBill().getCpName() != null &&
                getPayment().getAdditional().getBill().getCpName().getErrors() != null &&
                !getPayment().getAdditional().getBill().getCpName().getErrors().isEmpty();
    }

    /**
     * True only when the contact block exists and its isAllEmpty() is true; a missing block gives
     * false.
     */
    public boolean hasNotCallMeErrors() {
        return getNotCallMe() != null && getNotCallMe().isAllEmpty();
    }

    /**
     * Follows the same chain as hasPaymentFieldErrors one level deeper, to the inn field of
     * credit_fields. A missing inn gives false; otherwise the result is its isIncomplete().
     */
    public boolean hasCreditIncomplete() {
        return getPayment() != null &&
                getPayment().getAdditional() != null &&
                getPayment().getAdditional().getCreditFields() != null &&
                getPayment().getAdditional().getCreditFields().getInn() != null &&
                getPayment().getAdditional().getCreditFields().getInn().isIncomplete();
    }

    /**
     * Reads the payment methods' errors list, not their notifications, through
     * PaymentMethods.hasErrors.
     */
    public boolean hasPaymentNotifications() {
        return getPayment() != null &&
                getPayment().getPaymentMethods() != null &&
                getPayment().getPaymentMethods().hasErrors();
    }

    /**
     * False when any link down to the bill type is missing. The result is true only when no bill
     * kind is chosen yet.
     */
    public boolean hasShippingWarning() {
        return getPayment() != null &&
                getPayment().getAdditional() != null &&
                getPayment().getAdditional().getBill() != null &&
                getPayment().getAdditional().getBill().getType() != null &&
                getPayment().getAdditional().getBill().getType().getValue() == null;
    }

    /**
     * True when visa data exists and its hasEmptyFields() is true, meaning Utils.anyHasErrors
     * reports a value in one of its fields.
     */
    public boolean hasVisaIncomplete() {
        return getPayment() != null &&
                getPayment().getAdditional() != null &&
                getPayment().getAdditional().getVisa() != null &&
                getPayment().getAdditional().getVisa().hasEmptyFields();
    }

    /**
     * Evaluated left to right with short-circuiting, so later checks are skipped once one is true.
     * hasShippingFieldErrors is not part of this combination, so a cp_name error on its own leaves
     * this false.
     */
    public boolean hasAnyIssue() {
        return hasPaymentNotifications() ||
                hasCreditIncomplete() ||
                hasPaymentFieldErrors() ||
                hasVisaIncomplete() ||
                hasNotCallMeErrors() ||
                hasShippingWarning();
    }

    /**
     * Static nested, so it can be created without an OrderResponse. logo and logoUrl come from
     * separate JSON keys, and each is returned as sent.
     */
    public static class Seller2 implements Serializable {

        @SerializedName("logo_url")
        private String logoUrl;
        @SerializedName("is_partner")
        private boolean isPartner;
        @SerializedName("logo")
        private String logo;
        @SerializedName("name")
        private String name;

        public String getLogo() {
            return logo;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds the discount text under the "fishka" key, read only through readFishkaText.
     */
    public class Discount implements Serializable {

        @SerializedName("fishka")
        private String fishkaText;

        /**
         * Dereferences discount with no check; getDiscountText guards against null before calling
         * it.
         */
        static String readFishkaText(Discount discount) {
            return discount.fishkaText;
        }
    }

    /**
     * Pair of form fields for first and last name taken from the acceleration block.
     */
    public class OrderAcceleration implements Serializable {

        @SerializedName("acceleration_lastname")
        private FormField lastName;
        @SerializedName("acceleration_firstname")
        private FormField firstName;

        public FormField getFirstName() {
            return firstName;
        }

        public FormField getLastName() {
            return lastName;
        }
    }
}
