/*
 * Holds eight strings that Gson reads from a JSON object, each from the key in its SerializedName,
 * exposed through plain getters and setters with no derived logic.
 */
package allo.ua.data.models.credit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextsInOrder {

    /**
     * These keys are camelCase and match the Java names, unlike the snake_case keys in
     * ProductInBank. Editing a key string still changes which entry fills the field.
     */
    @Expose
    @SerializedName("initialFee")
    private String initialFee;
    @Expose
    @SerializedName("currencySymbol")
    private String currencySymbol;
    @Expose
    @SerializedName("selectBank")
    private String selectBank;
    @Expose
    @SerializedName("selectPeriod")
    private String selectPeriod;
    @Expose
    @SerializedName("selectCondition")
    private String selectCondition;
    @Expose
    @SerializedName("monthlyPrice")
    private String monthlyPrice;
    @Expose
    @SerializedName("totalOrderPrice")
    private String totalOrderPrice;
    @Expose
    @SerializedName("paymentMustBeMore")
    private String paymentMustBeMore;


    /**
     * No field has an initializer, so any key missing from the response leaves its getter
     * returning null. With no equals or hashCode override, two instances compare by identity.
     */
    public String getCurrencySymbol() { return currencySymbol; }

    public String getInitialFee() { return initialFee; }

    public String getMonthlyPrice() {
        return monthlyPrice;
    }

    public String getPaymentMustBeMore() { return paymentMustBeMore; }

    public String getSelectBank() { return selectBank; }

    public String getSelectCondition() { return selectCondition; }

    public String getSelectPeriod() { return selectPeriod; }

    public String getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public void setCurrencySymbol(String currencySymbol) { this.currencySymbol = currencySymbol; }

    public void setInitialFee(String initialFee) { this.initialFee = initialFee; }

    public void setMonthlyPrice(String monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public void setPaymentMustBeMore(String paymentMustBeMore) { this.paymentMustBeMore = paymentMustBeMore; }

    public void setSelectBank(String selectBank) { this.selectBank = selectBank; }

    public void setSelectCondition(String selectCondition) { this.selectCondition = selectCondition; }

    public void setSelectPeriod(String selectPeriod) { this.selectPeriod = selectPeriod; }

    public void setTotalOrderPrice(String totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
    }
}
