/*
 * Models a phone-verification reply in which only the customer sits at the top level. Everything
 * else, including another customer copy, the error list, the resend timeout and the verification
 * code texts, is wrapped in "result". The outer class and both inner classes implement
 * Serializable.
 */
package allo.ua.data.models.authentification.verifi_phone;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class VerifyPhoneSocialResponse extends BaseResponse implements Serializable {

    @SerializedName("customer")
    private CustomerVerification customer;

    @SerializedName("result")
    private Result result;

    public CustomerVerification getCustomer() {
        return this.customer;
    }

    public Result getResult() {
        return this.result;
    }

    public void setCustomer(CustomerVerification customer) {
        this.customer = customer;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * This is a non-static inner class, so serializing it also writes the enclosing response,
     * which must itself be Serializable.
     */
    public class Result implements Serializable {

        @SerializedName("customer")
        private CustomerVerification customer;

        /**
         * Inside Result the name ErrorPhoneVerify resolves to the nested class declared below, not
         * the package-level one. These entries therefore carry only code, message and type, with
         * no additional data.
         */
        @SerializedName("errors")
        private List<ErrorPhoneVerify> errors;

        /**
         * This is an Integer rather than an int, so a missing key stays null instead of 0.
         */
        @SerializedName("resend_timeout")
        private Integer resendTimeout;

        @SerializedName("verification_code")
        private VerificationCode verificationCode;

        public CustomerVerification getCustomer() {
            return this.customer;
        }

        public List<ErrorPhoneVerify> getErrors() {
            return this.errors;
        }

        public Integer getResendTimeout() {
            return this.resendTimeout;
        }

        public VerificationCode getVerificationCode() {
            return this.verificationCode;
        }

        public void setCustomer(CustomerVerification customer) {
            this.customer = customer;
        }

        public void setErrors(List<ErrorPhoneVerify> errors) {
            this.errors = errors;
        }

        public void setResendTimeout(Integer resendTimeout) {
            this.resendTimeout = resendTimeout;
        }

        public void setVerificationCode(VerificationCode verificationCode) {
            this.verificationCode = verificationCode;
        }

        /**
         * Only the message has a setter, so code and type are set only by deserialization.
         * getErrorType parses the stored text through ErrorPhoneVerificationType.fromString on
         * every call.
         */
        public class ErrorPhoneVerify implements Serializable {

            @SerializedName("code")
            private int errorCode;

            @SerializedName("message")
            private String errorMessage;

            @SerializedName("type")
            private String errorType;

            public int getErrorCode() {
                return this.errorCode;
            }

            public String getErrorMessage() {
                return this.errorMessage;
            }

            public ErrorPhoneVerificationType getErrorType() {
                return ErrorPhoneVerificationType.fromString(this.errorType);
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

        }
    }
}
