/*
 * Carries preorder details parsed by Gson: a shipping start text, a button label, popup text and a
 * flag for processing the order by callback. The class is Serializable and defines its own value
 * equality.
 */
package allo.ua.data.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Preorder implements Serializable {

    @SerializedName("shipping_start")
    private String shippingStart;

    @SerializedName("button_name")
    private String buttonName;

    @SerializedName("popup_description")
    private String popupDescription;

    @SerializedName("process_order_by_callback")
    private boolean processOrderByCallback;

    /**
     * Equality covers only processOrderByCallback, buttonName and popupDescription, so two objects
     * that differ only in shippingStart are equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Preorder preorder = (Preorder) o;
        return processOrderByCallback == preorder.processOrderByCallback
                && Objects.equals(buttonName, preorder.buttonName)
                && Objects.equals(popupDescription, preorder.popupDescription);
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getPopupDescription() {
        return popupDescription;
    }

    public String getShippingStart() {
        return shippingStart;
    }

    /**
     * Hashes the same three fields that equals compares, which keeps the equals/hashCode contract;
     * shippingStart is left out of both.
     */
    @Override
    public int hashCode() {
        return Objects.hash(processOrderByCallback, buttonName, popupDescription);
    }

    public boolean isProcessOrderByCallback() {
        return processOrderByCallback;
    }
}
