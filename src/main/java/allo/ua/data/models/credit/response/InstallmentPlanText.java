/*
 * Holds two text strings from the default_credit and privat_bank keys, matching CreditTexts field
 * for field. Nothing here converts between the two classes.
 */
package allo.ua.data.models.credit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstallmentPlanText {
    @Expose
    @SerializedName("default_credit")
    private String defaultCredit;
    @Expose
    @SerializedName("privat_bank")
    private String privatBank;

    public String getDefaultCredit() {
        return defaultCredit;
    }

    public String getPrivatBank() {
        return privatBank;
    }

    public void setDefaultCredit(String defaultCredit) {
        this.defaultCredit = defaultCredit;
    }

    public void setPrivatBank(String privatBank) {
        this.privatBank = privatBank;
    }
}
