/*
 * One payment or delivery option read from JSON by Gson. Two options are equal when their code and
 * title match, and hashCode uses the same two fields, so the two methods agree in sets and maps.
 * type, shipping cost and the default flag play no part in equality.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentKindAndDeliveryVariant implements Serializable {

    private String title;

    @SerializedName("type")
    private String type;

    private String code;

    @SerializedName("shipping_cost")
    private int shippingСost;

    @SerializedName("default")
    private boolean isDefault;

    public PaymentKindAndDeliveryVariant() {
    }

    /**
     * Compares only code and title, treating two nulls as equal. It requires an exact class match,
     * so a subclass instance never equals a base instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        PaymentKindAndDeliveryVariant that = (PaymentKindAndDeliveryVariant) obj;

        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;

        return true;
    }

    /**
     * Returns an empty string for a missing code, but equals and hashCode still see the raw null.
     * A null code and an empty-string code therefore read the same here but compare as different.
     */
    public String getCode() {
        return code!=null?code:"";
    }

    public int getShippingСost() {
        return shippingСost;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Computes 31 * hash(code) + hash(title), counting null as 0. For example, a null code and a
     * null title give 0. Because the fields match those in equals, equal options always hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setShippingСost(int shippingСost) {
        this.shippingСost = shippingСost;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
