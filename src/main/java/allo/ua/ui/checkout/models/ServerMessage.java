/*
 * Models a server message with a code, a message and free-form additional data typed Object. Only
 * the message has a getter.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerMessage implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("additional")
    Object additional;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
