/*
 * Response carrying a list of phone-verification errors from the JSON key "errors" and a
 * ResponseForgotPassword payload from "response". Either one is null when its key is missing.
 */
package allo.ua.data.models;

import allo.ua.data.models.authentification.ResponseForgotPassword;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForgotPasswordResponce extends BaseResponse {
    @SerializedName("errors")
    private List<ErrorPhoneVerify> errorList;
    @SerializedName("response")
    private ResponseForgotPassword responce;

    public ForgotPasswordResponce() {
        super();
    }

    public List<ErrorPhoneVerify> getErrorList() {
        return errorList;
    }

    public ResponseForgotPassword getResponce() {
        return responce;
    }

    public void setErrorList(List<ErrorPhoneVerify> errorList) {
        this.errorList = errorList;
    }

    public void setResponce(ResponseForgotPassword responce) {
        this.responce = responce;
    }

    @Override
    public String toString() {
        // Only the error list is printed; the response payload does not appear in the text.
        return "UserExistResponse{, errorList=" + errorList + "}";
    }

    /**
     * The boolean argument is not used; only errorList is stored, and the response payload stays
     * null.
     */
    public ForgotPasswordResponce(boolean sendOTPFlowParam, List<ErrorPhoneVerify> errorList) {
        super();
        this.errorList = errorList;
    }
}
