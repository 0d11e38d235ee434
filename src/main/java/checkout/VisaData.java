/*
 * Card holder's last name, first name and phone for a visa payment, set by the constructor and
 * carried in PaymentData under visa.
 */
package checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisaData implements Serializable {
    @SerializedName("visa_lastname")
    private String visaLastname;
    @SerializedName("visa_firstname")
    private String visaFirstname;
    @SerializedName("visa_telephone")
    private String visaTelephone;

    /**
     * Argument order is last name, first name, then telephone. Because all three are Strings,
     * swapping two would still compile.
     */
    public VisaData(String l, String f, String t) {
        this.visaLastname = l;
        this.visaFirstname = f;
        this.visaTelephone = t;
    }
}
