/*
 * Envelope with a success flag, an error text, a numeric error code and a ContentBlock result.
 * result and error stay null when their keys are absent, and errorCode has no getter in this
 * class.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultWrapper implements Serializable {

    @SerializedName("error")
    private String error;

    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("result")
    private ContentResponse.ContentBlock result;

    @SerializedName("success")
    private boolean success;

    public ContentResponse.ContentBlock getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }
}
