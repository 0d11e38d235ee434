/*
 * Holds the reply to an address request: the updated customer data under "customer" and any
 * validation errors under "errors". Both are plain Gson-mapped fields with getters and setters.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;

import java.util.List;

public class UniversalAddressResponse extends BaseResponse {

    @SerializedName("customer")
    private UserPersonalInfoResponse customerInfo;

    @SerializedName("errors")
    private List<ErrorPhoneVerify> errorList;

    public UserPersonalInfoResponse getCustomerInfo() {
        return customerInfo;
    }

    public List<ErrorPhoneVerify> getErrorList() {
        return errorList;
    }

    public void setCustomerInfo(UserPersonalInfoResponse customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setErrorList(List<ErrorPhoneVerify> errorList) {
        this.errorList = errorList;
    }
}
