/*
 * Credit offer data read through Gson names: a monthly payment and whether the credit button may
 * be shown. monthlyPayment is a boxed Integer, so it stays null when the key is absent, while
 * canShowCreditButton defaults to false.
 */
package allo.ua.data.models.credit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Credit implements Serializable {

    @SerializedName("monthly_payment")
    private Integer monthlyPayment;

    @SerializedName("can_show_credit_button")
    private boolean canShowCreditButton;


    public Credit() {
    }

    public Integer getMonthlyPayment() {
        return monthlyPayment;
    }

    public boolean isCanShowCreditButton() {
        return canShowCreditButton;
    }

    public void setCanShowCreditButton(boolean canShowCreditButton) {
        this.canShowCreditButton = canShowCreditButton;
    }

    public void setMonthlyPayment(Integer monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }
}
