/*
 * Models the result body of a checkout call. It carries the orders, discounts, mini-cart summary
 * and preview, customer data, current step, payment-processing data, errors and analytics. Callers
 * reach it through CheckoutResponse2.getResult. The helper getters turn absent collections into
 * empty results so callers can iterate without null checks. The plain getters return fields
 * exactly as parsed, so they may return null.
 */
package allo.ua.ui.checkout.models;

import allo.ua.data.models.analytic.AnalyticContent;
import allo.ua.data.models.analytic.AnalyticObjectArray;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckoutData3 implements Serializable {
    @SerializedName("orders")
    private List<OrderResponse> orders;

    @SerializedName("loyality_program")
    private String loyaltyProgram;

    @SerializedName("success_page")
    @Deprecated
    private LoyaltyInfo successPage;

    @SerializedName("pills_widget")
    private PillsWidget pillsWidget;

    @SerializedName("discount")
    private Discount discount;

    @SerializedName("mini_cart_summary")
    private CheckoutData miniCartSummary;

    @SerializedName("mini_cart_preview")
    private CheckoutData miniCartPreview;

    @SerializedName("customer_data")
    private CustomerData customerData;

    @SerializedName("redirect_after_order_placed")
    private String redirectAfterOrderPlaced;

    @SerializedName("analytics")
    @Deprecated
    private AnalyticObjectArray analytics;

    @SerializedName("currency_symbol")
    private String currencySymbol;

    @SerializedName("time_stamp")
    private Long timeStamp;

    @SerializedName("errors")
    private List<CheckoutError> errors;

    @SerializedName("thank_you_block")
    private String thankYouBlock;

    @SerializedName("processing_payment")
    private Map<String, Map<String, Object>> processingPayment;

    @SerializedName("current_step")
    private int currentStep;

    @SerializedName("order_placed")
    private boolean orderPlaced;

    @SerializedName("order_id")
    private Long orderId;

    /**
     * Builds a new list from the products of every order, in order, and skips orders whose product
     * list or its products are absent. If orders is null or empty, it returns an empty list. For
     * example, two orders holding 2 and 3 products give a list of 5.
     */
    public ArrayList<CartProduct> getCartItems() {
        ArrayList<CartProduct> list = new ArrayList<>();
        if (orders == null || orders.isEmpty()) {
            return list;
        }
        for (OrderResponse order : orders) {
            if (order.getProductList() != null && order.getProductList().getProducts() != null) {
                list.addAll(order.getProductList().getProducts());
            }
        }
        return list;
    }

    public AnalyticObjectArray getAnalytics() {
        return analytics;
    }

    /**
     * Falls back to a new empty list when analytics or its content is null, so this getter never
     * returns null.
     */
    public List<AnalyticContent> getAnalyticContents() {
        return analytics != null && analytics.getAnalyticContent() != null ? analytics.getAnalyticContent() : new ArrayList<>();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public CustomerData getCustomerData() {
        return customerData;
    }

    public Discount getDiscount() {
        return discount;
    }

    public List<CheckoutError> getErrors() {
        return errors;
    }

    public String getLoyaltyProgram() {
        return loyaltyProgram;
    }

    public CheckoutData getMiniCartPreview() {
        return miniCartPreview;
    }

    public CheckoutData getMiniCartSummary() {
        return miniCartSummary;
    }

    public List<OrderResponse> getOrders() {
        return orders;
    }

    /**
     * Treats an absent orders list as zero orders.
     */
    public int getOrderCount() {
        return orders != null ? orders.size() : 0;
    }

    public PillsWidget getPillsWidget() {
        return pillsWidget;
    }

    public Map<String, Map<String, Object>> getProcessingPayment() {
        return processingPayment;
    }

    public boolean isOrderPlaced() {
        return orderPlaced;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns true only for step values 0 and 3, so steps such as 1 or 2 give false. Because
     * currentStep is a primitive int, a response without current_step leaves it at 0, and that
     * also counts as a payment step.
     */
    public boolean isPaymentStep() {
        return currentStep == 0 || currentStep == 3;
    }
}
