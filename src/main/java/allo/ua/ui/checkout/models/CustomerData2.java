package allo.ua.ui.checkout.models;

import java.io.Serializable;

/**
 * Balances and points stay as the strings received, and nothing here parses them. earnPoints has
 * no getter in this class.
 */
public class CustomerData2 implements Serializable {

    @Pb.c_2("total_balance")
    private String totalBalance;

    @Pb.c_2("available_for_pay_balance")
    private String availableForPayBalance;

    @Pb.c_2("phone")
    private String phone;

    @Pb.c_2("earn_points")
    private String earnPoints;

    @Pb.c_2("card")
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
