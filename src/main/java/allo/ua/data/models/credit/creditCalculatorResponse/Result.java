/*
 * Reads the calculator's answer, the initial fee and the monthly payment, as two Integers from the
 * JSON response.
 */
package allo.ua.data.models.credit.creditCalculatorResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * A fractional number in the JSON makes Gson's Integer read fail rather than round, and an
     * absent key leaves null.
     */
    @SerializedName("initial_fee")
    @Expose
    private Integer initialFee;

    @SerializedName("monthly_payment")
    @Expose
    private Integer monthlyPayment;

    public Integer getInitialFee() {
        return initialFee;
    }

    public Integer getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setInitialFee(Integer initialFee) {
        this.initialFee = initialFee;
    }

    public void setMonthlyPayment(Integer monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

}
