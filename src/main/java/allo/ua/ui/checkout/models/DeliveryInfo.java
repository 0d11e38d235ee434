/*
 * Describes a delivery destination: a street form, a delivery period label and code, pickup
 * outlets and floor details. getAddressType classifies the block by which of street and outlets
 * are present.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryInfo implements Serializable
{

    @SerializedName("street")
    private AddressForm street;

    @SerializedName("delivery_period_label")
    private String deliveryPeriodLabel;

    @SerializedName("delivery_period_code")
    private String deliveryPeriodCode;

    @SerializedName("outlets")
    private FieldState outlets;

    @SerializedName("floor")
    private DeliveryFloorInfo floor;

    public AddressForm getStreet()
    {
        return street;
    }

    public String getDeliveryPeriodLabel()
    {
        return deliveryPeriodLabel;
    }

    /**
     * Outlets take priority over street. Outlets present gives DEPARTMENT even when a street is
     * also set, a street alone gives ADDRESS, and neither gives NOT_ADDRESS.
     */
    public CheckoutEnums.AddressType getAddressType()
    {
        if ((null == outlets) && (null == street))
        {
            return CheckoutEnums.AddressType.NOT_ADDRESS;
        }
        else
        {
            return (null == outlets) ? CheckoutEnums.AddressType.ADDRESS : CheckoutEnums.AddressType.DEPARTMENT;
        }
    }

    public FieldState getOutlets()
    {
        return outlets;
    }

    public DeliveryFloorInfo getFloor()
    {
        return floor;
    }
}
