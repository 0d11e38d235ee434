/*
 * Gson-serialized payment request carrying the quote id, status, card, a use-points value and an
 * SMS code. The shorter constructors delegate to the five-argument one and pass null for the
 * values they omit.
 */
package allo.ua.ui.checkout.models;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class PaymentRequest implements Serializable {

    @SerializedName("quote_id")
    private String quoteId;

    @SerializedName("use_points")
    private String usePoints;

    @SerializedName("card")
    private String card;

    @SerializedName("status")
    private String status;


    @SerializedName("sms_code")
    private String smsCode;

    /**
     * Leaves usePoints and smsCode null.
     */
    public PaymentRequest(String status, String quoteId, String card) {
        this(status, quoteId, card, null, null);
    }

    /**
     * Delegates with a null SMS code, then assigns the same four values again, so the outcome
     * matches the delegated call alone.
     */
    public PaymentRequest(String status, String quoteId, String card, String usePoints) {
        this(status, quoteId, card, usePoints, null);
        this.status = status;
        this.quoteId = quoteId;
        this.card = card;
        this.usePoints = usePoints;
    }

    public PaymentRequest(String status, String quoteId, String card, String usePoints, String smsCode) {
        this.status = status;
        this.quoteId = quoteId;
        this.card = card;
        this.usePoints = usePoints;
        this.smsCode = smsCode;
    }

}
