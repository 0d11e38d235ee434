/*
 * Response that Gson fills with a message and two flags, one saying whether the tokens are valid
 * and one saying whether they belong to the same customer. Both flags stay false when their keys
 * are missing, so a missing key reads the same as an explicit false.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompareTokenResponse extends BaseResponse implements Serializable {
    @SerializedName("belong_to_the_same_customer")
    private boolean belongToSameUser;
    @SerializedName("valid_tokens")
    private boolean isTokensValid;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isBelongToSameUser() {
        return belongToSameUser;
    }

    public boolean isTokensValid() {
        return isTokensValid;
    }

    public void setBelongToSameUser(boolean belongToSameUser) {
        this.belongToSameUser = belongToSameUser;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTokensValid(boolean tokensValid) {
        isTokensValid = tokensValid;
    }
}
