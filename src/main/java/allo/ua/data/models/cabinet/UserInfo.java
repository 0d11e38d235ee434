/*
 * Gson-mapped response that wraps the customer's personal details under the "info" key and a list
 * of error entries under "errors", on top of whatever BaseResponse carries.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;

import java.util.List;

public class UserInfo extends BaseResponse {

    @SerializedName("info")
    private UserPersonalInfoResponse userInfo;

    /**
     * Null when the JSON has no "errors" key, so callers check for null before iterating.
     */
    @SerializedName("errors")
    private List<ErrorPhoneVerify> errorList;

    public List<ErrorPhoneVerify> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<ErrorPhoneVerify> errorList) {
        this.errorList = errorList;
    }

    public UserPersonalInfoResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserPersonalInfoResponse userInfo) {
        this.userInfo = userInfo;
    }
}
