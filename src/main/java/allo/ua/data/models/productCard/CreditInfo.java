/*
 * Holds one credit offer as Gson reads it: an active flag, a label, currency text, a monthly
 * payment, a period and a code. clone gives a field-by-field copy that callers can change without
 * touching the original.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditInfo implements Serializable {

    @SerializedName("is_active")
    private boolean isActive;
    @SerializedName("label")
    private String label;
    /**
     * Returned by getCurrency unchanged, exactly as it came from the payload.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("monthly_payment")
    private int monthlyPayment;
    @SerializedName("code")
    private String code;
    @SerializedName("period")
    private int period;


    private String getTempCurrency(){
        String tempCurrency;
        try {
            String[] split = this.currency.split("/");
            tempCurrency = "₴/"+split[1];
        } catch (Exception ignored){
            tempCurrency = this.currency;
        }
        return tempCurrency;
    }

    public String getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLabel() {
        return label;
    }

    public int getMonthlyPayment() {
        return monthlyPayment;
    }

    public int getPeriod() {
        return period;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMonthlyPayment(int monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * Builds the copy from a new instance and the setters instead of calling super.clone, so the
     * class does not need Cloneable. All six fields are copied. The copy shares the String
     * references, which cannot change because strings are immutable. Any field added later must
     * also be copied here, or the clone gets that field's default value.
     */
    @Override
    public CreditInfo clone() {
        CreditInfo creditInfo = new CreditInfo();
        creditInfo.setActive(this.isActive);
        creditInfo.setMonthlyPayment(this.monthlyPayment);
        creditInfo.setLabel(this.label);
        creditInfo.setCurrency(this.currency);
        creditInfo.setCode(this.code);
        creditInfo.setPeriod(this.period);
        return creditInfo;
    }
}
