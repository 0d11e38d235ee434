/*
 * Carries three nullable agreement flags under the annotated JSON keys. UpdateCheckoutRequest's
 * builder creates it and stores it as mini_cart.
 */
package checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class AgreementsRequest implements Serializable {
    @SerializedName("checkbox_credit_agreement")
    private Boolean creditAgreement;
    @SerializedName("adult_confirmation")
    private Boolean adultConfirmation;

    @SerializedName("involved_agree")
    private Boolean involvedAgree;

    /**
     * Boolean rather than boolean lets a caller pass null for a flag it has no value for.
     */
    public AgreementsRequest(Boolean creditAgreement, Boolean adultConfirmation, Boolean involvedAgree) {
        this.creditAgreement = creditAgreement;
        this.adultConfirmation = adultConfirmation;
        this.involvedAgree = involvedAgree;
    }
}
