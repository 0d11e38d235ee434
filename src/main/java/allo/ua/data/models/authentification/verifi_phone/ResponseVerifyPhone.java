/*
 * Models the reply to a phone-verification request. A customer and an error list can appear both
 * at the top level and inside the "result" object, and the class exposes each copy separately
 * without merging them. The top level also carries the phone-confirmation flag and the resend
 * timeout, while only the result object carries the verification code texts.
 */
package allo.ua.data.models.authentification.verifi_phone;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

import java.util.List;

public class ResponseVerifyPhone extends BaseResponse {

    /**
     * This is a Boolean object, so a missing key leaves it null, which is distinct from an
     * explicit false.
     */
    @SerializedName("confirm_customer_phone")
    private Boolean isConfirmCustomerPhone;

    @SerializedName("customer")
    private CustomerVerification customer;

    @SerializedName("errors")
    private List<ErrorPhoneVerify> errorList;

    /**
     * This is a primitive int, so a missing key reads as 0.
     */
    @SerializedName("resend_timeout")
    private int resendTimeout;

    @SerializedName("result")
    private Result result;

    /**
     * This is a non-static inner class, so creating one outside a ResponseVerifyPhone needs an
     * enclosing instance, as in response.new Result().
     */
    public class Result {

        @SerializedName("customer")
        private CustomerVerification customer;

        @SerializedName("errors")
        private List<ErrorPhoneVerify> errors;

        @SerializedName("verification_code")
        private VerificationCode verificationCode;

        public CustomerVerification getCustomer() {
            return this.customer;
        }

        /**
         * The getter and setter are named for an error list, but both the JSON key and the field
         * are "errors".
         */
        public List<ErrorPhoneVerify> getErrorList() {
            return this.errors;
        }

        public VerificationCode getVerificationCode() {
            return this.verificationCode;
        }

        public void setCustomer(CustomerVerification customer) {
            this.customer = customer;
        }

        public void setErrorList(List<ErrorPhoneVerify> errors) {
            this.errors = errors;
        }

        public void setVerificationCode(VerificationCode verificationCode) {
            this.verificationCode = verificationCode;
        }
    }

    public Boolean getConfirmCustomerPhone() {
        return this.isConfirmCustomerPhone;
    }

    public CustomerVerification getCustomer() {
        return this.customer;
    }

    public List<ErrorPhoneVerify> getErrorList() {
        return this.errorList;
    }

    public int getResendTimeout() {
        return this.resendTimeout;
    }

    public Result getResult() {
        return this.result;
    }

    public void setConfirmCustomerPhone(Boolean isConfirmCustomerPhone) {
        this.isConfirmCustomerPhone = isConfirmCustomerPhone;
    }

    public void setCustomer(CustomerVerification customer) {
        this.customer = customer;
    }

    public void setErrorList(List<ErrorPhoneVerify> errorList) {
        this.errorList = errorList;
    }

    public void setResendTimeout(int resendTimeout) {
        this.resendTimeout = resendTimeout;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
