/*
 * Holds the extra data attached to a phone-verification error: a customer key, read through
 * getCustomerId, and a resend timeout taken from the "resend_timeout" key.
 */
package allo.ua.data.models.authentification.verifi_phone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Additional implements Serializable {
    @SerializedName("customer_key")
    private String customerId;

    /**
     * This is a primitive int, so it reads 0 when the key is missing.
     */
    @SerializedName("resend_timeout")
    private int resendTimeout;

    public String getCustomerId() {
        return customerId;
    }

    public int getResendTimeout() {
        return resendTimeout;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setResendTimeout(int resendTimeout) {
        this.resendTimeout = resendTimeout;
    }
}
