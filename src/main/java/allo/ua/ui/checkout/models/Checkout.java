/*
 * Gson-mapped payload for one checkout step covering the SMS code, payment card, bonus points and
 * related messages. Each field is filled from the JSON key named in its SerializedName. Most
 * getters return a field as it is. Three getters derive a value instead: card error texts joined
 * into one string, a card number taken from customer data or else from the card field, and a
 * count-down that defaults to zero.
 */
package allo.ua.ui.checkout.models;

import delivery.FishkaStatus;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class Checkout implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("quote_id")
    private String quoteId;

    @SerializedName("sms_code")
    private FormField smsCode;

    @SerializedName("card")
    private FieldWithErrors card;

    @SerializedName("new_generation_sms_count_down")
    private Integer newGenerationSmsCountDown;

    @SerializedName("customer_data")
    private CustomerData2 customerData;

    @SerializedName("use_points")
    private DisabledFormField usePoints;

    @SerializedName("validation_points_rules")
    private PointsBalance validationPointsRules;

    @SerializedName("display_conditions")
    private List<Discount.DisplayCondition> displayConditions;

    @SerializedName("is_applied")
    private boolean applied;

    @SerializedName("active")
    private boolean active;

    @SerializedName("status")
    private FishkaStatus status;

    @SerializedName("notifications")
    private List<MobileTooltipError> notifications;

    @SerializedName("update_tree")
    private boolean updateTree;

    @SerializedName("errors")
    private List<MobileTooltipError> errors;

    public FieldWithErrors getCard() {
        return card;
    }

    /**
     * Returns null when there is no card, no error list or an empty one. Otherwise it joins each
     * error's message with "\n", so errors "A" and "B" give "A\nB".
     */
    public String getCardMessages() {
        String cardMessage = null;
        if (card != null && card.getErrors() != null && !card.getErrors().isEmpty()) {
            final StringBuilder builder = new StringBuilder();
            Iterator<MobileTooltipError> iterator = card.getErrors().iterator();
            while (iterator.hasNext()) {
                builder.append(iterator.next().getMessage());
                // A separator is added only when another error follows, so the result never ends
                // with a newline.
                builder.append(iterator.hasNext() ? "\n" : "");
            }
            cardMessage = builder.toString();
        }
        return cardMessage;
    }

    /**
     * Prefers the card stored in customer data. It falls back to the card field's value when
     * customer data is absent or its card equals "". It returns null when neither is present.
     */
    public String getCardNumber() {
        if (customerData != null && !customerData.getCard().equals("")) {
            return customerData.getCard();
        } else {
            return card != null ? card.getValue() : null;
        }
    }

    public int getNewGenerationSmsCountDown() {
        // When the key is missing from the JSON, the field stays null and the getter reports 0.
        return newGenerationSmsCountDown != null ? newGenerationSmsCountDown : 0;
    }

    public List<Discount.DisplayCondition> getDisplayConditions() {
        return displayConditions;
    }

    public CustomerData2 getCustomerData() {
        return customerData;
    }

    public FishkaStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MobileTooltipError> getNotifications() {
        return notifications;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public FormField getSmsCode() {
        return smsCode;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getUpdateTree() {
        return updateTree;
    }

    public DisabledFormField getUsePoints() {
        return usePoints;
    }

    public PointsBalance getValidationPointsRules() {
        return validationPointsRules;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isApplied() {
        return applied;
    }
}
