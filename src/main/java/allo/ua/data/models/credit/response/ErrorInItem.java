/*
 * Represents one error entry with a code, a message and a priority. BasketErrors uses it in both
 * its global list and its per-key map.
 */
package allo.ua.data.models.credit.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorInItem implements Serializable {

    @SerializedName("code")
    private String errorCode;

    @SerializedName("message")
    private String errorMessage;

    @SerializedName("priority")
    private int priority;

    public ErrorInItem() {
    }

    /**
     * Sets the code to "" rather than leaving it null, while priority stays 0.
     */
    public ErrorInItem(String errorMessage) {
        this.errorMessage = errorMessage;
        this.errorCode = "";
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getPriority() {
        return priority;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
