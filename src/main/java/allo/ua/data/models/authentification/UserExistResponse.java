/*
 * Adds only the "errors" list of a user-existence check on top of the base response type.
 */
package allo.ua.data.models.authentification;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;

import java.util.List;

public class UserExistResponse extends BaseResponse {

    @SerializedName("errors")
    private List<ErrorPhoneVerify> errorList;

    public UserExistResponse() {
    }

    public List<ErrorPhoneVerify> getErrorList() {
        return this.errorList;
    }

    public void setErrorList(List<ErrorPhoneVerify> errorList) {
        this.errorList = errorList;
    }

    @Override
    public String toString() {
        // The output starts with "{, " because only the error list is printed. The list is
        // rendered through its own toString, and a null list prints as "null".
        return "UserExistResponse{, errorList=" + this.errorList + "}";
    }

    // The boolean argument is not stored.
    public UserExistResponse(boolean success, List<ErrorPhoneVerify> errorList) {
        this.errorList = errorList;
    }
}
