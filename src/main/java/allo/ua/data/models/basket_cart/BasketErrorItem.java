/*
 * Extends the checkout validation error with an optional "additional" object, whose only content
 * is an "active_msg" string, exposed through getAdditionalMessage.
 */
package allo.ua.data.models.basket_cart;

import com.google.gson.annotations.SerializedName;

import allo.ua.ui.checkout.models.ValidationError;

import java.io.Serializable;

public class BasketErrorItem extends ValidationError {

    @SerializedName("additional")
    private AdditionalMessage additional;

    /**
     * This class is static and Serializable, so it can be created and serialized without an
     * enclosing error item.
     */
    public static class AdditionalMessage implements Serializable {

        @SerializedName("active_msg")
        private String activeMsg;

        public String getActiveMsg() {
            return this.activeMsg;
        }

        public void setActiveMsg(String activeMsg) {
            this.activeMsg = activeMsg;
        }
    }

    public AdditionalMessage getAdditionalMessage() {
        return this.additional;
    }

    public void setAdditionalMessage(AdditionalMessage additional) {
        this.additional = additional;
    }
}
