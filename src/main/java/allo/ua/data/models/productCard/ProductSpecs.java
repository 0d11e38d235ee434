/*
 * Extends Product with a credit offer read from the credit_button key and an availableInCity flag.
 * It overrides the matching accessors to use these fields.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSpecs extends Product implements Serializable {
    @SerializedName("credit_button")
    private CreditInfo creditInfo;
    /**
     * Has no SerializedName, so Gson would look for a JSON key spelled like the field itself;
     * setAvailableInCity sets it directly.
     */
    private boolean availableInCity;


    public ProductSpecs(){

    }

    @Override
    public CreditInfo getCreditInfo() {
        return creditInfo;
    }


    @Override
    public boolean isAvailableInCity() {
        return availableInCity;
    }

    @Override
    public void setAvailableInCity(boolean availableInCity) {
        this.availableInCity = availableInCity;
    }

    @Override
    public void setCreditInfo(CreditInfo creditInfo) {
        this.creditInfo = creditInfo;
    }

    @Override
    public String toString() {
        return "ProductSpecs{" +
                ", creditInfo=" + creditInfo +
                ", availableInCity=" + availableInCity +
                '}';
    }
}
