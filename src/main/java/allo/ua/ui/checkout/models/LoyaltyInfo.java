/*
 * Gson holder for the loyalty program name, an orders list parsed into untyped Gson values, and a
 * PillsWidget; the class declares no accessors.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoyaltyInfo implements Serializable {

    @SerializedName("loyality_program")
    private String loyaltyProgram;

    @SerializedName("orders")
    private List<Object> orders;

    @SerializedName("pills_widget")
    private PillsWidget pillsWidget;
}
