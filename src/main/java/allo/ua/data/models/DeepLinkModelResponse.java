/*
 * Response that Gson fills with a message and a status, both strings; it has no setters, so only
 * deserialization gives them values.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeepLinkModelResponse extends BaseResponse implements Serializable {
    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
