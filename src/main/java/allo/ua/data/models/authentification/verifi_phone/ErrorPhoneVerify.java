/*
 * Describes one error in a phone-verification reply: a numeric code, a message, a type kept as raw
 * text, and optional additional data. The type is converted to and from ErrorPhoneVerificationType
 * only in the accessors, so the JSON text is what is stored and serialized.
 */
package allo.ua.data.models.authentification.verifi_phone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorPhoneVerify implements Serializable {

    @SerializedName("additional_data")
    private Additional aditional;
    @SerializedName("code")
    private int errorCode;
    @SerializedName("message")
    private String errorMessage;
    @SerializedName("type")
    private String errorType;

    public ErrorPhoneVerify() {
    }

    public Additional getAditional() {
        return this.aditional;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Each call parses the stored text again through fromString, so the result is whatever that
     * method returns for unknown or missing text.
     */
    public ErrorPhoneVerificationType getErrorType() {
        return ErrorPhoneVerificationType.fromString(this.errorType);
    }

    public void setAditional(Additional aditional) {
        this.aditional = aditional;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Stores the enum's text form. A null argument throws NullPointerException.
     */
    public void setErrorType(ErrorPhoneVerificationType errorType) {
        this.errorType = errorType.getTypeText();
    }

    public ErrorPhoneVerify(int errorCode, String errorType, String errorMessage) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }
}
