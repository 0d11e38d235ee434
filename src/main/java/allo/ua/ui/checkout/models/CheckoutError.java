/*
 * Extends ValidationError with an optional additional block whose only data is a redirect URL, so
 * a checkout error can send the client to a page. toString renders that block as ErrorAdditional
 * with the URL.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckoutError extends ValidationError implements Serializable {

    @SerializedName("additional")
    private CheckoutErrorDetails additional;

    public CheckoutErrorDetails getAdditional() {
        return additional;
    }

    public class CheckoutErrorDetails implements Serializable {

        @SerializedName("redirect_url")
        private String redirectUrl;

        public String getRedirectUrl() {
            return redirectUrl;
        }

        @Override
        public String toString() {
            return "ErrorAdditional{redirectUrl=" + redirectUrl + '}';
        }
    }
}
