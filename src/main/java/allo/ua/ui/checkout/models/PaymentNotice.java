/*
 * Extends ValidationError with an informer string, a name and a NoticeDetails block, so payment
 * notices carry sub messages and price lines alongside the base error data.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentNotice extends ValidationError implements Serializable {

    @SerializedName("additional")
    private NoticeDetails additional;
    @SerializedName("informer")
    private String informer;
    @SerializedName("name")
    private String name;

    public NoticeDetails getAdditional() {
        return additional;
    }

    public String getInformer() {
        return informer;
    }

    public String getName() {
        return name;
    }
}
