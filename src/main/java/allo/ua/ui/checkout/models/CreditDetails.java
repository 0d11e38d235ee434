/*
 * Carries the credit choices of a checkout: the selected bank, the term and its label, the
 * initial-fee bounds and field, the card number field, the monthly payment, and several code or
 * label strings. The boxed Integer fields stay null when their keys are missing. selected_bank_id
 * is a primitive, so it becomes 0 instead.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditDetails implements Serializable {

    @SerializedName("selected_bank_id")
    private int selectedBankId;

    @SerializedName("period")
    private Integer period;

    @SerializedName("period_label")
    private String periodLabel;

    @SerializedName("min_initial_fee")
    private Integer minInitialFee;

    @SerializedName("max_initial_fee")
    private Integer maxInitialFee;

    @SerializedName("initial_fee")
    private CheckoutField initialFee;

    /**
     * The card number uses FieldState2, which pairs the entered value with its validation rules
     * and errors rather than holding a bare string.
     */
    @SerializedName("card_number")
    private FieldState2 cardNumber;

    @SerializedName("monthly_pay")
    private Integer monthlyPay;

    /**
     * processing_fee, yearly_percent, selected_credit_model and monthly_fee are parsed but have no
     * getters here.
     */
    @SerializedName("processing_fee")
    private String processingFee;

    @SerializedName("yearly_percent")
    private String yearlyPercent;

    @SerializedName("selected_credit_code")
    private String selectedCreditCode;

    @SerializedName("selected_credit_type")
    private String selectedCreditType;

    @SerializedName("selected_credit_model")
    private String selectedCreditModel;

    @SerializedName("monthly_fee")
    private String monthlyFee;

    public FieldState2 getCardNumber() {
        return cardNumber;
    }

    public CheckoutField getInitialFee() {
        return initialFee;
    }

    public Integer getMaxInitialFee() {
        return maxInitialFee;
    }

    public Integer getMonthlyPay() {
        return monthlyPay;
    }

    public Integer getPeriod() {
        return period;
    }

    public String getPeriodLabel() {
        return periodLabel;
    }

    public int getSelectedBankId() {
        return selectedBankId;
    }

    public String getSelectedCreditCode() {
        return selectedCreditCode;
    }

    public String getSelectedCreditType() {
        return selectedCreditType;
    }
}
