/*
 * Describes one bank that offers credit, read from JSON keys such as bank_id and bank_name, with
 * image paths and a best credit code. It is read-only, and the bank_image value is parsed but has
 * no getter here.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankInfo implements Serializable {
    @SerializedName("bank_id")
    private int bankId;

    @SerializedName("bank_mobile_img")
    private String bankMobileImage;

    @SerializedName("bank_image")
    private String bankImage;

    @SerializedName("bank_name")
    private String bankName;

    @SerializedName("best_credit_code")
    private String bestCreditCode;

    public int getBankId() {
        return bankId;
    }

    public String getBankMobileImage() {
        return bankMobileImage;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBestCreditCode() {
        return bestCreditCode;
    }
}
