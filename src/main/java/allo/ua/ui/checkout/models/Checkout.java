package allo.ua.ui.checkout.models;

import delivery.CourierOption;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * The fields are read only through the getters below, and nothing in this class sets them. Callers
 * must allow for null on every reference field.
 */
public class Checkout implements Serializable {

    @Pb.c_2("message")
    private String message;

    @Pb.c_2("quote_id")
    private String quoteId;

    @Pb.c_2("sms_code")
    private FormField smsCode;

    @Pb.c_2("card")
    private FieldWithErrors card;

    @Pb.c_2("new_generation_sms_count_down")
    private Integer newGenerationSmsCountDown;

    @Pb.c_2("customer_data")
    private CustomerData2 customerData;

    @Pb.c_2("use_points")
    private DisabledFormField usePoints;

    @Pb.c_2("validation_points_rules")
    private PointsBalance validationPointsRules;

    @Pb.c_2("display_conditions")
    private List<Discount.DisplayCondition> displayConditions;

    @Pb.c_2("is_applied")
    private boolean applied;

    @Pb.c_2("active")
    private boolean active;

    @Pb.c_2("status")
    private CourierOption status;

    @Pb.c_2("notifications")
    private List<MobileTooltipError> notifications;

    @Pb.c_2("update_tree")
    private boolean updateTree;

    @Pb.c_2("errors")
    private List<MobileTooltipError> errors;

    public FieldWithErrors getCard() {
        return card;
    }

    /**
     * Joins the card error messages with a newline between them and none after the last, so errors
     * "A" and "B" give "A\nB". Returns null, not an empty string, when there is no card or the
     * error list is null or empty.
     */
    public String getCardMessages() {
        String cardMessage = null;
        if (card != null && card.getErrors() != null && !card.getErrors().isEmpty()) {
            final StringBuilder builder = new StringBuilder();
            Iterator<MobileTooltipError> iterator = card.getErrors().iterator();
            while (iterator.hasNext()) {
                builder.append(iterator.next().getMessage());
                builder.append(iterator.hasNext() ? "\n" : "");
            }
            cardMessage = builder.toString();
        }
        return cardMessage;
    }

    /**
     * A non-empty card from the customer data wins. Otherwise this returns the card field's value,
     * or null when that field is absent.
     */
    public String getCardNumber() {
        if (customerData != null && !customerData.getCard().equals("")) {
            return customerData.getCard();
        } else {
            return card != null ? card.getValue() : null;
        }
    }

    /**
     * A missing count-down reads as 0, so callers never unbox null.
     */
    public int getNewGenerationSmsCountDown() {
        return newGenerationSmsCountDown != null ? newGenerationSmsCountDown : 0;
    }

    public List<Discount.DisplayCondition> getDisplayConditions() {
        return displayConditions;
    }

    public CustomerData2 getCustomerData() {
        return customerData;
    }

    public CourierOption getStatus() {
        return status;
    }

    public String getMessage3() {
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
     * Boxes the primitive flag, so the result is never null.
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
