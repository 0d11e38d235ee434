/*
 * Holds one bank credit product as read from a JSON response. Gson fills each field from the key
 * named in its SerializedName, and the getters and setters expose those values unchanged. Most
 * values, including credit amounts, terms and flag-like entries, stay as strings, while fees are
 * Double and identifiers are Integer or Long. A few methods derive views of that raw data: a
 * boolean for calculator editability and text forms of the two initial-fee limits. equals and
 * hashCode work over one common set of fields, so value comparison and hashed lookups agree.
 */
package allo.ua.data.models.credit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductInBank {

    /**
     * Each SerializedName value is the wire key. Renaming a Java field leaves the mapping intact, while
     * editing the key string changes which response entry fills that field.
     */
    @Expose
    @SerializedName("bank_id")
    private Integer bankId;
    @Expose
    @SerializedName("active")
    private Integer active;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("model")
    private String model;
    /**
     * Gson creates the object through the implicit no-argument constructor, so this "-1" stays
     * whenever the response has no default_credit_term key. In that case callers see "-1" rather
     * than null.
     */
    @Expose
    @SerializedName("default_credit_term")
    private String defaultCreditTerm = "-1";
    @Expose
    @SerializedName("label_number_of_payments")
    private String labelNumberOfPayments;
    @Expose
    @SerializedName("default_initial_fee")
    private Double defaultInitialFee;
    @Expose
    @SerializedName("minimum_initial_fee")
    private Double minimumInitialFee;
    /**
     * The wire key ends in "_price" while the field name does not. The accessors
     * getMaximumInitialFeePrice and setMaximumInitialFeePrice follow the key, not the field.
     */
    @Expose
    @SerializedName("maximum_initial_fee_price")
    private Double maximumInitialFee;
    @Expose
    @SerializedName("minimum_credit_amount")
    private String minimumCreditAmount;
    @Expose
    @SerializedName("maximum_credit_amount")
    private String maximumCreditAmount;
    @Expose
    @SerializedName("max_credit_time")
    private String maxCreditTime;
    @Expose
    @SerializedName("min_credit_time")
    private String minCreditTime;
    @Expose
    @SerializedName("monthly_fee")
    private String monthlyFee;
    @Expose
    @SerializedName("annual_percentage_rate")
    private String annualPercentageRate;
    @Expose
    @SerializedName("processing_fee")
    private String processingFee;
    @Expose
    @SerializedName("processing_fee_show")
    private String processingFeeShow;
    @Expose
    @SerializedName("credit_inspector_email")
    private String creditInspectorEmail;
    @Expose
    @SerializedName("credit_inspector_notes")
    private String creditInspectorNotes;
    @Expose
    @SerializedName("credit_user_actions")
    private String creditUserActions;
    @Expose
    @SerializedName("show_terms")
    private String showTerms;
    @Expose
    @SerializedName("show_calculator")
    private String showCalculator;
    /**
     * This is an Integer, unlike the string-typed show_terms and show_calculator, and it is one of
     * the fields left out of equals and hashCode.
     */
    @Expose
    @SerializedName("show_initial_fee")
    private Integer showInitialFee;
    @Expose
    @SerializedName("include_service_charge")
    private String includeServiceCharge;
    /**
     * Starts as the empty string rather than null. With the key absent, isCalculatorEditable gives
     * false, and hashCode and equals see "" instead of null.
     */
    @Expose
    @SerializedName("calculator_editable")
    private String calculatorEditable = "";
    @Expose
    @SerializedName("info_for_client")
    private String infoForClient;
    @Expose
    @SerializedName("tsg_bank_id")
    private Long tsgBankId;
    @Expose
    @SerializedName("use_default")
    private Long useDefault;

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

    public String getDefaultCreditTerm() {
        return defaultCreditTerm;
    }

    public Double getDefaultInitialFee() {
        return defaultInitialFee;
    }

    public String getIncludeServiceCharge() {
        return includeServiceCharge;
    }

    public String getInfoForClient() {
        return infoForClient;
    }

    public String getLabelNumberOfPayments() { return labelNumberOfPayments; }

    public String getMaxCreditTime() {
        return maxCreditTime;
    }

    public String getMaximumCreditAmount() { return maximumCreditAmount; }

    /**
     * Returns the value read from maximum_initial_fee_price, or null when that key was absent.
     */
    public Double getMaximumInitialFeePrice() {
        return maximumInitialFee;
    }

    /**
     * Drops the fraction by truncating toward zero, so 1999.99 gives "1999", and values beyond int
     * range clamp to Integer.MAX_VALUE. The field must be non-null, because intValue on a null
     * Double throws NullPointerException.
     */
    public String getMaximumInitialFeePriceString() {
        return  String.valueOf(maximumInitialFee.intValue());
    }

    public String getMinCreditTime() {
        return minCreditTime;
    }

    public String getMinimumCreditAmount() { return minimumCreditAmount; }

    public Double getMinimumInitialFee() {
        return minimumInitialFee;
    }

    /**
     * Unlike the maximum version, this keeps Double.toString formatting, so 500 gives "500.0" and
     * 1999.99 gives "1999.99". The call resolves to String.valueOf(Object), so a null field yields
     * the text "null" instead of throwing.
     */
    public String getMinimumInitialFeePriceString() {
        return  String.valueOf(minimumInitialFee);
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

    public String getProcessingFee() {
        return processingFee;
    }

    public String getProcessingFeeShow() {
        return processingFeeShow;
    }

    public String getShowCalculator() {
        return showCalculator;
    }

    public Integer getShowInitialFee() {
        return showInitialFee;
    }

    public String getShowTerms() {
        return showTerms;
    }

    public Long getTsgBankId() {
        return tsgBankId;
    }

    public Long getUseDefault() {
        return useDefault;
    }

    /**
     * Matches only the exact lowercase "yes", so "Yes", "1", "" and null all give false. Calling
     * equals on the literal keeps a null field from throwing.
     */
    public boolean isCalculatorEditable() {
        return "yes".equals(calculatorEditable);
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

    /**
     * Passing null here makes isCalculatorEditable false. It also replaces the "" default, so
     * equals then treats this object as different from one still holding "".
     */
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

    public void setDefaultCreditTerm(String defaultCreditTerm) {
        this.defaultCreditTerm = defaultCreditTerm;
    }

    public void setDefaultInitialFee(Double defaultInitialFee) {
        this.defaultInitialFee = defaultInitialFee;
    }

    public void setIncludeServiceCharge(String includeServiceCharge) {
        this.includeServiceCharge = includeServiceCharge;
    }

    public void setInfoForClient(String infoForClient) {
        this.infoForClient = infoForClient;
    }

    public void setLabelNumberOfPayments(String labelNumberOfPayments) {
        this.labelNumberOfPayments = labelNumberOfPayments;
    }

    public void setMaxCreditTime(String maxCreditTime) {
        this.maxCreditTime = maxCreditTime;
    }

    public void setMaximumCreditAmount(String maximumCreditAmount) {
        this.maximumCreditAmount = maximumCreditAmount;
    }

    /**
     * Named after the wire key, like its getter, but it writes maximumInitialFee, which
     * getMaximumInitialFeePriceString later truncates.
     */
    public void setMaximumInitialFeePrice(Double maximumInitialFee) {
        this.maximumInitialFee = maximumInitialFee;
    }

    public void setMinCreditTime(String minCreditTime) {
        this.minCreditTime = minCreditTime;
    }

    public void setMinimumCreditAmount(String minimumCreditAmount) {
        this.minimumCreditAmount = minimumCreditAmount;
    }

    public void setMinimumInitialFee(Double minimumInitialFee) {
        this.minimumInitialFee = minimumInitialFee;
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

    public void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }

    public void setProcessingFeeShow(String processingFeeShow) {
        this.processingFeeShow = processingFeeShow;
    }

    public void setShowCalculator(String showCalculator) {
        this.showCalculator = showCalculator;
    }

    public void setShowInitialFee(Integer showInitialFee) {
        this.showInitialFee = showInitialFee;
    }

    public void setShowTerms(String showTerms) {
        this.showTerms = showTerms;
    }

    public void setTsgBankId(Long tsgBankId) {
        this.tsgBankId = tsgBankId;
    }

    public void setUseDefault(Long useDefault) {
        this.useDefault = useDefault;
    }

    /**
     * Folds 25 fields with the multiply-by-31-and-add step, where a null field adds 0 and int
     * overflow simply wraps. labelNumberOfPayments, minimumInitialFee, maximumInitialFee and
     * showInitialFee are left out here and in equals, so objects differing only in those compare
     * equal and hash alike.
     */
    @Override
    public int hashCode() {
        // Example: with bankId 7 and every other field null, each of the 24 later steps multiplies
        // by 31 and adds 0. The result is 7 * 31^24 wrapped into a signed 32-bit int.
        int result = bankId != null ? bankId.hashCode() : 0;
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        // When its key was missing this field holds "-1" rather than null, so it still adds
        // "-1".hashCode() at this step.
        result = 31 * result + (defaultCreditTerm != null ? defaultCreditTerm.hashCode() : 0);
        result = 31 * result + (defaultInitialFee != null ? defaultInitialFee.hashCode() : 0);
        result = 31 * result + (minimumCreditAmount != null ? minimumCreditAmount.hashCode() : 0);
        result = 31 * result + (maximumCreditAmount != null ? maximumCreditAmount.hashCode() : 0);
        result = 31 * result + (monthlyFee != null ? monthlyFee.hashCode() : 0);
        result = 31 * result + (annualPercentageRate != null ? annualPercentageRate.hashCode() : 0);
        result = 31 * result + (processingFee != null ? processingFee.hashCode() : 0);
        result = 31 * result + (creditInspectorEmail != null ? creditInspectorEmail.hashCode() : 0);
        result = 31 * result + (creditInspectorNotes != null ? creditInspectorNotes.hashCode() : 0);
        result = 31 * result + (creditUserActions != null ? creditUserActions.hashCode() : 0);
        result = 31 * result + (minCreditTime != null ? minCreditTime.hashCode() : 0);
        result = 31 * result + (maxCreditTime != null ? maxCreditTime.hashCode() : 0);
        result = 31 * result + (showTerms != null ? showTerms.hashCode() : 0);
        result = 31 * result + (showCalculator != null ? showCalculator.hashCode() : 0);
        result = 31 * result + (includeServiceCharge != null ? includeServiceCharge.hashCode() : 0);
        result = 31 * result + (calculatorEditable != null ? calculatorEditable.hashCode() : 0);
        result = 31 * result + (processingFeeShow != null ? processingFeeShow.hashCode() : 0);
        result = 31 * result + (tsgBankId != null ? tsgBankId.hashCode() : 0);
        result = 31 * result + (infoForClient != null ? infoForClient.hashCode() : 0);
        result = 31 * result + (useDefault != null ? useDefault.hashCode() : 0);
        return result;
    }

    /**
     * Compares the same 25 fields as hashCode. Any field added to or removed from one method must
     * change in the other too, or equal objects could land in different hash buckets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a
        // ProductInBank, which keeps the comparison symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        ProductInBank that = (ProductInBank) o;

        // Each check treats two nulls as matching and a null against a value as a mismatch, and
        // returns false at the first differing field.
        if (bankId != null ? !bankId.equals(that.bankId) : that.bankId != null) return false;
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (model != null ? !model.equals(that.model) : that.model != null) return false;
        if (defaultCreditTerm != null ? !defaultCreditTerm.equals(that.defaultCreditTerm) : that.defaultCreditTerm != null)
            return false;
        // Double.equals compares bit patterns, so fees of 0.0 and -0.0 are unequal here, while two
        // NaN fees are equal.
        if (defaultInitialFee != null ? !defaultInitialFee.equals(that.defaultInitialFee) : that.defaultInitialFee != null)
            return false;
        if (minimumCreditAmount != null ? !minimumCreditAmount.equals(that.minimumCreditAmount) : that.minimumCreditAmount != null)
            return false;
        if (maximumCreditAmount != null ? !maximumCreditAmount.equals(that.maximumCreditAmount) : that.maximumCreditAmount != null)
            return false;
        if (monthlyFee != null ? !monthlyFee.equals(that.monthlyFee) : that.monthlyFee != null)
            return false;
        if (annualPercentageRate != null ? !annualPercentageRate.equals(that.annualPercentageRate) : that.annualPercentageRate != null)
            return false;
        if (processingFee != null ? !processingFee.equals(that.processingFee) : that.processingFee != null)
            return false;
        if (creditInspectorEmail != null ? !creditInspectorEmail.equals(that.creditInspectorEmail) : that.creditInspectorEmail != null)
            return false;
        if (creditInspectorNotes != null ? !creditInspectorNotes.equals(that.creditInspectorNotes) : that.creditInspectorNotes != null)
            return false;
        if (creditUserActions != null ? !creditUserActions.equals(that.creditUserActions) : that.creditUserActions != null)
            return false;
        if (minCreditTime != null ? !minCreditTime.equals(that.minCreditTime) : that.minCreditTime != null)
            return false;
        if (maxCreditTime != null ? !maxCreditTime.equals(that.maxCreditTime) : that.maxCreditTime != null)
            return false;
        if (showTerms != null ? !showTerms.equals(that.showTerms) : that.showTerms != null)
            return false;
        if (showCalculator != null ? !showCalculator.equals(that.showCalculator) : that.showCalculator != null)
            return false;
        if (includeServiceCharge != null ? !includeServiceCharge.equals(that.includeServiceCharge) : that.includeServiceCharge != null)
            return false;
        if (calculatorEditable != null ? !calculatorEditable.equals(that.calculatorEditable) : that.calculatorEditable != null)
            return false;
        if (processingFeeShow != null ? !processingFeeShow.equals(that.processingFeeShow) : that.processingFeeShow != null)
            return false;
        if (tsgBankId != null ? !tsgBankId.equals(that.tsgBankId) : that.tsgBankId != null) return false;
        if (infoForClient != null ? !infoForClient.equals(that.infoForClient) : that.infoForClient != null)
            return false;
        // The last field's result is returned directly rather than through another if, with the
        // same null handling as the checks above.
        return useDefault != null ? useDefault.equals(that.useDefault) : that.useDefault == null;

    }
}
