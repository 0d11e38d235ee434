/*
 * Holds credit payment input for PaymentData's credit part: period, initial fee, card number and a
 * nested PersonalFields, each set through its setter.
 */
package checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditRequest implements Serializable {
    /**
     * A primitive int, so a period that was never set is still serialized, as 0.
     */
    @SerializedName("period")
    private int period;
    @SerializedName("initial_fee")
    private String initialFee;
    @SerializedName("fields")
    private PersonalFields fields;
    @SerializedName("card_number")
    private String cardNumber;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setFields(PersonalFields fields) {
        this.fields = fields;
    }

    public void setInitialFee(String initialFee) {
        this.initialFee = initialFee;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
