/*
 * Gson-mapped customer data from a checkout response: loyalty balances, phone, earned points and
 * card. Every value is kept as the string the JSON carries.
 */
package allo.ua.ui.checkout.models;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class CustomerData2 implements Serializable {

    @SerializedName("total_balance")
    private String totalBalance;

    @SerializedName("available_for_pay_balance")
    private String availableForPayBalance;

    @SerializedName("phone")
    private String phone;

    @SerializedName("earn_points")
    private String earnPoints;

    /**
     * Checkout.getCardNumber reads this value first and treats "" as meaning no card.
     */
    @SerializedName("card")
    private String card;

    public String getAvailableForPayBalance() {
        return availableForPayBalance;
    }

    public String getCard() {
        return card;
    }


    public String getPhone() {
        return phone;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

}
