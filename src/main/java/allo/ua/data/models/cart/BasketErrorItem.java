/*
 * A ValidationError that also carries the optional "additional" JSON object. Callers reach the
 * object's active_msg text through getAdditionalMessage, which returns null when the response has
 * no such object.
 */
package allo.ua.data.models.cart;

import allo.ua.ui.checkout.models.ValidationError;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BasketErrorItem extends ValidationError {
    @SerializedName("additional")
    private AdditionalMessage additional;

    public AdditionalMessage getAdditionalMessage() {
        return additional;
    }

    public void setAdditionalMessage(AdditionalMessage additionalMessage) {
        this.additional = additionalMessage;
    }

    /**
     * It implements Serializable so that it can travel inside Serializable models such as
     * ProductAkaItem.
     */
    public static class AdditionalMessage implements Serializable {
        @SerializedName("active_msg")
        private String activeMsg;

        public String getActiveMsg() {
            return activeMsg;
        }

        public void setActiveMsg(String activeMsg) {
            this.activeMsg = activeMsg;
        }
    }
}
