/*
 * Holds the product parameters that RequestCreditCalculator nests under its "data" key. It uses
 * numeric Java types (Double for the rate and fees, Integer for the term and processing fee),
 * where the allInfoAboutProduct Result uses text for the same keys. The caller builds it with
 * setters and attaches it with setData, and Gson writes it out, skipping null fields under default
 * settings.
 */
package allo.ua.data.models.credit.creditCalculatorRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("annual_percentage_rate")
    @Expose
    private Double annualPercentageRate;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("default_credit_term")
    @Expose
    private Integer defaultCreditTerm;

    @SerializedName("default_initial_fee")
    @Expose
    private Double defaultInitialFee;

    @SerializedName("initial_fee")
    private Integer initial_fee;

    @SerializedName("model")
    @Expose
    private String model;

    @SerializedName("monthly_fee")
    @Expose
    private Double monthlyFee;

    @SerializedName("processing_fee")
    @Expose
    private Integer processingFee;

    public Double getAnnualPercentageRate() {
        return annualPercentageRate;
    }

    public String getCode() {
        return code;
    }

    public Integer getDefaultCreditTerm() {
        return defaultCreditTerm;
    }

    public Double getDefaultInitialFee() {
        return defaultInitialFee;
    }

    public Integer getInitial_fee() {
        return initial_fee;
    }

    public String getModel() {
        return model;
    }

    public Double getMonthlyFee() {
        return monthlyFee;
    }

    public Integer getProcessingFee() {
        return processingFee;
    }

    public void setAnnualPercentageRate(Double annualPercentageRate) {
        this.annualPercentageRate = annualPercentageRate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDefaultCreditTerm(Integer defaultCreditTerm) {
        this.defaultCreditTerm = defaultCreditTerm;
    }

    public void setDefaultInitialFee(Double defaultInitialFee) {
        this.defaultInitialFee = defaultInitialFee;
    }

    /**
     * Stores into initial_fee, the field that getInitial_fee reads.
     */
    public void setInitialFee(Integer initial_fee) {
        this.initial_fee = initial_fee;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMonthlyFee(Double monthlyFee) {
        this.monthlyFee = monthlyFee;
    }

    public void setProcessingFee(Integer processingFee) {
        this.processingFee = processingFee;
    }

}
