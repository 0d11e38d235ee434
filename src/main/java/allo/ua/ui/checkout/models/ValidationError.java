package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An error or notice the server attaches to a request, a cart item or a form field: a numeric
 * code and the text to show.
 */
public class ValidationError implements Serializable {

    @SerializedName("code")
    private long code;

    @SerializedName("message")
    private String message;

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
