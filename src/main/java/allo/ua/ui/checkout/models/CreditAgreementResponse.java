/*
 * Reads the credit user agreement text from the result object of a response that otherwise carries
 * the shared BaseResponse fields. Both result and the text stay null when their keys are absent.
 */
package allo.ua.ui.checkout.models;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditAgreementResponse extends BaseResponse {
    @SerializedName("result")
    private CreditAgreementResult result;

    public CreditAgreementResult getResult() {
        return result;
    }

    public class CreditAgreementResult implements Serializable {
        @SerializedName("credit_user_agreement")
        private String creditUserAgreement;

        public String getCreditUserAgreement() {
            return creditUserAgreement;
        }
    }
}
