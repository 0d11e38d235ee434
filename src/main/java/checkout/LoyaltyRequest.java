/*
 * Loyalty payload. Status and quote id are fixed at construction, while points to use and an SMS
 * code are optional and set later, as LoyaltyRequestBuilder does.
 */
package checkout;

import com.google.gson.annotations.SerializedName;

public class LoyaltyRequest {
    /**
     * An Integer, so a missing points choice can stay null instead of becoming 0.
     */
    @SerializedName("use_points")
    private Integer usePoints;
    @SerializedName("sms_code")
    private String smsCode;
    @SerializedName("status")
    private String status;
    @SerializedName("quote_id")
    private String quoteId;

    public LoyaltyRequest(String status, String quoteId) {
        this.status = status;
        this.quoteId = quoteId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUsePoints(Integer usePoints) {
        this.usePoints = usePoints;
    }
}
