/*
 * Holds an adult-content confirmation: a text and an info string, filled either by Gson from a
 * typed object or by copying from a Gson LinkedTreeMap when the data arrived as an untyped map.
 */
package allo.ua.data.models.checkout;

import com.google.gson.annotations.SerializedName;

import com.google.gson.internal.LinkedTreeMap;

public class AdultConfirmation {
    @SerializedName("confirmation_text")
    private String confirmationText;

    @SerializedName("confirmation_info")
    private String confirmationInfo;

    public String getConfirmationInfo() {
        return confirmationInfo;
    }

    public String getConfirmationText() {
        return confirmationText;
    }

    @Override
    public String toString() {
        return "AdultConfirmation{" +
                "confirmationText='" + confirmationText + '\'' +
                ", confirmationInfo='" + confirmationInfo + '\'' +
                '}';
    }

    /**
     * Copies the two values out of a map keyed like the JSON; a missing key leaves that field
     * null, and a null map throws NullPointerException. It mutates this object and returns it, so
     * a call can be chained, e.g. new AdultConfirmation().mapFromLinkedTreeMap(map).
     */
    public AdultConfirmation mapFromLinkedTreeMap(LinkedTreeMap<String, String> map) {
        confirmationText = map.get("confirmation_text");
        confirmationInfo = map.get("confirmation_info");
        return this;
    }

    public void setConfirmationInfo(String confirmationInfo) {
        this.confirmationInfo = confirmationInfo;
    }

    public void setConfirmationText(String confirmationText) {
        this.confirmationText = confirmationText;
    }
}
