/*
 * Receives, through Gson, one credit product's settings as a flat set of fields keyed by the
 * snake_case names in each @SerializedName. Most values are declared String, so numbers and
 * booleans in the JSON arrive as their text form, and any arithmetic or flag test has to parse
 * them where they are used. Only active, bank_id, priority, tsg_bank_id and use_default are
 * Integer. Every field is plain mutable state with a matching getter and setter and no validation,
 * so an absent key leaves null in both String and Integer fields.
 */
package allo.ua.data.models.credit.allInfoAboutProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shares its simple name with the calculator response Result in another package, so a class that
 * uses both must qualify one of them.
 */
public class Result {

    /**
     * Integer fields hold null when the key is missing. A JSON value that is not an integer, such
     * as a non-numeric string, makes Gson's read fail rather than store null.
     */
    @SerializedName("active")
    @Expose
    private Integer active;

    /**
     * Kept as text, while the calculator request's Data declares the same key as Double. Copying
     * this value there needs a parse, and the caller must handle a null or non-numeric string.
     */
    @SerializedName("annual_percentage_rate")
    @Expose
    private String annualPercentageRate;

    @SerializedName("bank_id")
    @Expose
    private Integer bankId;

    /**
     * This field and the other show or edit style fields (include_service_charge,
     * processing_fee_show, show_calculator, show_terms) are Strings, unlike active and
     * use_default. A JSON true or 1 therefore arrives as the text "true" or "1", and comparisons
     * must match that text.
     */
    @SerializedName("calculator_editable")
    @Expose
    private String calculatorEditable;

    /**
     * Uses the same JSON key "code" as the code field in RequestAllInfoAboutCreditProduct and in
     * the calculator Data.
     */
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("credit_inspector_email")
    @Expose
    private String creditInspectorEmail;

    @SerializedName("credit_inspector_notes")
    @Expose
    private String creditInspectorNotes;

    @SerializedName("credit_user_actions")
    @Expose
    private String creditUserActions;

    @SerializedName("credit_user_agreement")
    @Expose
    private String creditUserAgreement;

    /**
     * Same key as the Integer default_credit_term in Data, but held here as text.
     */
    @SerializedName("default_credit_term")
    @Expose
    private String defaultCreditTerm;

    /**
     * Same key as the Double default_initial_fee in Data, kept as text here.
     */
    @SerializedName("default_initial_fee")
    @Expose
    private String defaultInitialFee;

    @SerializedName("include_service_charge")
    @Expose
    private String includeServiceCharge;

    @SerializedName("info_for_client")
    @Expose
    private String infoForClient;

    @SerializedName("lending_terms")
    @Expose
    private String lendingTerms;

    /**
     * The min and max pairs for credit time and amount are all text, so both bounds must be parsed
     * before a value is checked against them. Compared as strings, "9" sorts after "12".
     */
    @SerializedName("max_credit_time")
    @Expose
    private String maxCreditTime;

    @SerializedName("maximum_credit_amount")
    @Expose
    private String maximumCreditAmount;

    @SerializedName("min_credit_time")
    @Expose
    private String minCreditTime;

    @SerializedName("minimum_credit_amount")
    @Expose
    private String minimumCreditAmount;

    @SerializedName("model")
    @Expose
    private String model;

    /**
     * Same key as the Double monthly_fee in Data, kept as text here.
     */
    @SerializedName("monthly_fee")
    @Expose
    private String monthlyFee;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * An Integer priority; BanksInOrder and CreditProduct also carry one under the same key.
     * Nothing in this class sorts by it.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;

    /**
     * Data declares the same key as Integer, so a fractional text value here cannot be copied
     * across without rounding or a failed parse.
     */
    @SerializedName("processing_fee")
    @Expose
    private String processingFee;

    @SerializedName("processing_fee_show")
    @Expose
    private String processingFeeShow;

    @SerializedName("show_calculator")
    @Expose
    private String showCalculator;

    @SerializedName("show_terms")
    @Expose
    private String showTerms;

    /**
     * A second Integer bank id alongside bank_id. The two are separate keys, and nothing here ties
     * one to the other.
     */
    @SerializedName("tsg_bank_id")
    @Expose
    private Integer tsgBankId;

    @SerializedName("use_default")
    @Expose
    private Integer useDefault;

    public Integer getActive() {
        return active;
    }

    public String getAnnualPercentageRate() {
        return annualPercentageRate;
    }

    public Integer getBankId() {
        return bankId;
    }

    public String getCalculatorEditable() {
        return calculatorEditable;
    }

    public String getCode() {
        return code;
    }

    public String getCreditInspectorEmail() {
        return creditInspectorEmail;
    }

    public String getCreditInspectorNotes() {
        return creditInspectorNotes;
    }

    public String getCreditUserActions() {
        return creditUserActions;
    }

    public String getCreditUserAgreement() {
        return creditUserAgreement;
    }

    public String getDefaultCreditTerm() {
        return defaultCreditTerm;
    }

    public String getDefaultInitialFee() {
        return defaultInitialFee;
    }

    public String getIncludeServiceCharge() {
        return includeServiceCharge;
    }

    public String getInfoForClient() {
        return infoForClient;
    }

    public String getLendingTerms() {
        return lendingTerms;
    }

    public String getMaxCreditTime() {
        return maxCreditTime;
    }

    public String getMaximumCreditAmount() {
        return maximumCreditAmount;
    }

    public String getMinCreditTime() {
        return minCreditTime;
    }

    public String getMinimumCreditAmount() {
        return minimumCreditAmount;
    }

    public String getModel() {
        return model;
    }

    public String getMonthlyFee() {
        return monthlyFee;
    }

    public String getName() {
        return name;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getProcessingFee() {
        return processingFee;
    }

    public String getProcessingFeeShow() {
        return processingFeeShow;
    }

    public String getShowCalculator() {
        return showCalculator;
    }

    public String getShowTerms() {
        return showTerms;
    }

    public Integer getTsgBankId() {
        return tsgBankId;
    }

    public Integer getUseDefault() {
        return useDefault;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public void setAnnualPercentageRate(String annualPercentageRate) {
        this.annualPercentageRate = annualPercentageRate;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public void setCalculatorEditable(String calculatorEditable) {
        this.calculatorEditable = calculatorEditable;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreditInspectorEmail(String creditInspectorEmail) {
        this.creditInspectorEmail = creditInspectorEmail;
    }

    public void setCreditInspectorNotes(String creditInspectorNotes) {
        this.creditInspectorNotes = creditInspectorNotes;
    }

    public void setCreditUserActions(String creditUserActions) {
        this.creditUserActions = creditUserActions;
    }

    public void setCreditUserAgreement(String creditUserAgreement) {
        this.creditUserAgreement = creditUserAgreement;
    }

    public void setDefaultCreditTerm(String defaultCreditTerm) {
        this.defaultCreditTerm = defaultCreditTerm;
    }

    public void setDefaultInitialFee(String defaultInitialFee) {
        this.defaultInitialFee = defaultInitialFee;
    }

    public void setIncludeServiceCharge(String includeServiceCharge) {
        this.includeServiceCharge = includeServiceCharge;
    }

    public void setInfoForClient(String infoForClient) {
        this.infoForClient = infoForClient;
    }

    public void setLendingTerms(String lendingTerms) {
        this.lendingTerms = lendingTerms;
    }

    public void setMaxCreditTime(String maxCreditTime) {
        this.maxCreditTime = maxCreditTime;
    }

    public void setMaximumCreditAmount(String maximumCreditAmount) {
        this.maximumCreditAmount = maximumCreditAmount;
    }

    public void setMinCreditTime(String minCreditTime) {
        this.minCreditTime = minCreditTime;
    }

    public void setMinimumCreditAmount(String minimumCreditAmount) {
        this.minimumCreditAmount = minimumCreditAmount;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMonthlyFee(String monthlyFee) {
        this.monthlyFee = monthlyFee;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }

    public void setProcessingFeeShow(String processingFeeShow) {
        this.processingFeeShow = processingFeeShow;
    }

    public void setShowCalculator(String showCalculator) {
        this.showCalculator = showCalculator;
    }

    public void setShowTerms(String showTerms) {
        this.showTerms = showTerms;
    }

    public void setTsgBankId(Integer tsgBankId) {
        this.tsgBankId = tsgBankId;
    }

    public void setUseDefault(Integer useDefault) {
        this.useDefault = useDefault;
    }
}
