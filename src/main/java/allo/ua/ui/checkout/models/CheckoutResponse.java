/*
 * Models the server's answer for a checkout step: the response wraps a CheckoutResult holding the
 * quote id, status, errors, notifications, SMS-code field, points block, customer data and an
 * ordered list of display conditions. The condition helpers on CheckoutResult read only the first
 * display condition. When the list is null or empty they fall back to fixed defaults (false, an
 * empty string, null or 1), so callers need not check the list first. A result's identity is its
 * quote id alone, which drives equals and hashCode. clone makes a shallow copy that the setters
 * can then adjust.
 */
package allo.ua.ui.checkout.models;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckoutResponse extends BaseResponse{

    @SerializedName("result")
    private CheckoutResult result;

    public CheckoutResult getResult() {
        return result;
    }

    /**
     * Points-usage block; getFirstError never returns null, because it substitutes a fresh
     * ValidationError when there are no errors.
     */
    public static class PointsInfo implements Serializable {

        @SerializedName("disabled")
        private boolean disabled;

        @SerializedName("errors")
        private List<ValidationError> errors;

        @SerializedName("val")
        private int value;

        public ValidationError getFirstError() {
            return this.hasErrors() ? this.errors.get(0) : new ValidationError();
        }

        public boolean hasErrors() {
            return null != errors && !errors.isEmpty();
        }

        public int getValue() {
            return value;
        }

        /**
         * Stores the list reference as given; a null or empty list makes hasErrors false.
         */
        public void setErrors(List<ValidationError> errors){
            this.errors = errors;
        }
    }

    /**
     * Customer figures shown at checkout; the available balance is an int and stays 0 when its key
     * is absent.
     */
    public static class CustomerData implements Serializable{

        @SerializedName("available_for_pay_balance")
        private int availableForPayBalance;

        @SerializedName("phone")
        private String phone;

        public int getAvailableForPayBalance() {
            return availableForPayBalance;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * Adds an active flag, an applied flag, message text and an optional notification to the
     * discount display condition; the sort order read by getFirstConditionValue comes from the
     * parent type.
     */
    public static class DisplayCondition extends Discount.DisplayCondition implements Serializable {

        @SerializedName("active")
        private boolean active;

        @SerializedName("is_applied")
        private boolean applied;

        @SerializedName("message")
        private String message;

        @SerializedName("notification")
        private ValidationError notification;

        public ValidationError getNotification() {
            return notification;
        }

        public String getMessage(){
            return message;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isApplied() {
            return applied;
        }
    }

    public static class CheckoutResult implements Serializable, Cloneable {

        @SerializedName("errors")
        private List<ValidationError> errors;

        @SerializedName("notifications")
        private List<ValidationError> notifications;

        /**
         * Primitive long; an absent quote_id leaves 0, and equals and hashCode depend on this
         * field alone.
         */
        @SerializedName("quote_id")
        private long quoteId;

        @SerializedName("sms_code")
        private FormField smsCode;

        @SerializedName("status")
        private CheckoutEnums.StatusType status;

        @SerializedName("display_conditions")
        private List<DisplayCondition> displayConditions;

        @SerializedName("use_points")
        private PointsInfo usePoints;

        @SerializedName("customer_data")
        private CustomerData customerData;
        /**
         * Has no SerializedName, so Gson matches it to the JSON key pointsBalance by field name;
         * setPointsBalance can also set it.
         */
        private long pointsBalance;

        @SerializedName("loyalty_with_fishka")
        private boolean loyaltyWithFishka;

        @SerializedName("new_generation_sms_count_down")
        private int newGenerationSmsCountDown;

        @SerializedName("update_tree")
        private boolean updateTree;

        public boolean isUpdateTree() {
            return updateTree;
        }

        public void setNewGenerationSmsCountDown(int newGenerationSmsCountDown) {
            this.newGenerationSmsCountDown = newGenerationSmsCountDown;
        }

        public void setDisplayConditions(List<DisplayCondition> displayConditions) {
            this.displayConditions = displayConditions;
        }

        public void setQuoteId(long quoteId) {
            this.quoteId = quoteId;
        }

        public void setSmsCode(FormField smsCode) {
            this.smsCode = smsCode;
        }

        public void setStatus(CheckoutEnums.StatusType status) {
            this.status = status;
        }

        public void setPointsBalance(long pointsBalance) {
            this.pointsBalance = pointsBalance;
        }

        /**
         * Object.clone copies fields shallowly, so the lists, smsCode, usePoints and customerData
         * are shared with the original; mutating a list through one copy is visible in the other.
         */
        @Override
        public CheckoutResponse.CheckoutResult clone() {
            try {
                return (CheckoutResult) super.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot be reached while the class implements Cloneable; it turns the checked
                // exception into an unchecked error so that clone needs no throws clause.
                throw new InternalError();
            }
        }

        public boolean isFirstConditionActive() {
            // Only the first display condition counts; with no conditions the answer is false.
            return this.hasDisplayConditions() && displayConditions.get(0).isActive();
        }

        public String getFirstConditionMessage() {
            // Empty string when there are no display conditions; otherwise it returns the first
            // condition's message, which is null if that condition had no message key.
            return this.hasDisplayConditions() ? displayConditions.get(0).getMessage() : "";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CheckoutResponse.CheckoutResult result = (CheckoutResponse.CheckoutResult) o;

            // Two results are equal when their quote ids match, whatever their status, errors or
            // conditions differ.
            return quoteId == result.quoteId;
        }

        public boolean isFirstConditionApplied() {
            return this.hasDisplayConditions() && displayConditions.get(0).isApplied();
        }

        public String getCustomerBalance(){
            // Returns the balance as text, so 120 becomes "120"; returns an empty string when
            // customer data is missing.
            return customerData != null ? String.valueOf(customerData.getAvailableForPayBalance()) : "";
        }

        public int getNewGenerationSmsCountDown() {
            return newGenerationSmsCountDown;
        }

        @Override
        public int hashCode() {
            // Multiplies by 31 and truncates the long to an int, so quoteId 5 gives 155. Equal
            // quote ids always give equal hashes, but large ids can collide after truncation.
            return (int) (quoteId * 31);
        }

        public CheckoutResponse.CustomerData getCustomerData() {
            return customerData;
        }

        public ValidationError getFirstConditionNotification() {
            // Returns null rather than an empty object when there are no conditions, unlike the
            // string helpers, which return an empty string.
            return this.hasDisplayConditions() ? displayConditions.get(0).getNotification() : null;
        }

        public List<DisplayCondition> getDisplayConditions() {
            return displayConditions;
        }

        public List<ValidationError> getErrors() {
            return errors;
        }

        public String getSmsMessage(){
            // hasSmsCode has already confirmed that the SMS field's error list is non-null and
            // non-empty, so get(0) has an element, and its message is returned.
            return hasSmsCode() ? smsCode.getErrors().get(0).getMessage() : "";
        }

        public List<ValidationError> getNotifications() {
            return notifications;
        }

        public Integer getFirstConditionValue() {
            // Falls back to 1 when there are no display conditions; otherwise it returns the first
            // condition's sort order.
            return this.hasDisplayConditions() ? displayConditions.get(0).getSortOrder() : 1;
        }

        public long getQuoteId() {
            return quoteId;
        }

        public String getQuoteIdString() {
            return String.valueOf(quoteId);
        }

        public FormField getSmsCode() {
            return smsCode;
        }

        public CheckoutEnums.StatusType getStatus() {
            // A missing status becomes DEFAULT_EMPTY_STATE, so callers receive a value without a
            // null check.
            return null == status ? CheckoutEnums.StatusType.DEFAULT_EMPTY_STATE : status;
        }

        public long getPointsBalance() {
            return pointsBalance;
        }

        public PointsInfo getUsePoints() {
            return usePoints;
        }

        public boolean hasDisplayConditions() {
            return null != displayConditions && !displayConditions.isEmpty();
        }

        public boolean hasSmsCode(){
            return smsCode != null && smsCode.getErrors() != null && !smsCode.getErrors().isEmpty();
        }

        public boolean hasNotifications(){
            return null != errors && !errors.isEmpty();
        }

        public boolean isLoyaltyWithFishka() {
            return loyaltyWithFishka;
        }
    }
}
