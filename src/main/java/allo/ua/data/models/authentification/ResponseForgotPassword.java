/*
 * Holds the parsed reply to a forgotten-password request. Gson fills the fields from their JSON
 * keys, and callers read the email and phone success flags, the customer record and any error
 * entries through the getters.
 */
package allo.ua.data.models.authentification;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;

import java.util.List;

public class ResponseForgotPassword extends BaseResponse {

    @SerializedName("errors")
    private List<ErrorPhoneVerify> errors;

    @SerializedName("customer")
    private CustomerVerification customer;

    /**
     * Both success flags are primitive booleans, so a reply that omits "email_success" or
     * "phone_success" leaves them false rather than null, and that looks the same as an explicit
     * failure.
     */
    @SerializedName("email_success")
    private boolean emailSuccess;

    @SerializedName("phone_success")
    private boolean phone_success;

    public CustomerVerification getCustomer() {
        return this.customer;
    }

    public List<ErrorPhoneVerify> getErrors() {
        return this.errors;
    }

    public boolean isEmailSuccess() {
        return this.emailSuccess;
    }

    public boolean isPhone_success() {
        return this.phone_success;
    }

    public void setCustomer(CustomerVerification customer) {
        this.customer = customer;
    }

    public void setEmailSuccess(boolean emailSuccess) {
        this.emailSuccess = emailSuccess;
    }

    public void setErrors(List<ErrorPhoneVerify> errors) {
        this.errors = errors;
    }

    public void setPhone_success(boolean phone_success) {
        this.phone_success = phone_success;
    }
}
