/*
 * Mutable holder for an applicant and a credit choice: names, inn, gender, passport data, date of
 * birth, bank and condition ids, first payment and a ProductInBank. The name, inn and passport
 * getters turn null into an empty string, while the other getters return the raw field. The date
 * of birth is kept in two forms: as separate day, month and year parts, and as a combined dob
 * string that only setDob builds.
 */
package allo.ua.data.models;

import allo.ua.data.models.credit.response.ProductInBank;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RequiredDataFromOrderByCredit {

    @Nullable
    private String firstName;

    @Nullable
    private String middleName;

    @Nullable
    private String lastName;

    @Nullable
    private String inn;

    /**
     * Built only by setDob, in year-month-day order; setting day, month or year separately leaves
     * it unchanged.
     */
    @Nullable
    private String dob; // for sending yyyy-mm-dd

    /**
     * Starts as "", but setDay accepts null, so getDay can return either; month and year behave
     * the same way.
     */
    @Nullable
    private String day = "";
    @Nullable
    private String month = "";
    @Nullable
    private String year = "";

    @Nullable
    private String gender;

    @Nullable
    private String passportData;

    /**
     * Created eagerly, so getProductInBank has a value before any setter runs.
     */
    @NonNull
    private ProductInBank productInBank = new ProductInBank();

    private int bankId;

    private int conditionCheckId;

    @Nullable
    private Integer firstPayment;

    /**
     * Maps null to ""; any other value, including blank text, passes through unchanged.
     */
    @Nullable
    private String checkValue(@Nullable String value) {
        return value == null ? "" : value;
    }

    @Nullable
    public String getDay() {
        return day;
    }

    public int getBankId() {
        return bankId;
    }

    public int getConditionCheckId() {
        return conditionCheckId;
    }

    @Nullable
    public String getInn() {
        return checkValue(inn);
    }

    @Nullable
    public String getDob() {
        return dob;
    }

    @Nullable
    public String getFirstName() {
        return checkValue(firstName);
    }

    @Nullable
    public Integer getFirstPayment() {
        return firstPayment;
    }

    @Nullable
    public String getGender() {
        return gender;
    }

    @Nullable
    public String getLastName() {
        return checkValue(lastName);
    }

    @Nullable
    public String getMiddleName() {
        return checkValue(middleName);
    }

    @Nullable
    public String getMonth() {
        return month;
    }

    @Nullable
    public String getPassportData() {
        return checkValue(passportData);
    }

    @NonNull
    public ProductInBank getProductInBank() {
        return productInBank;
    }

    @Nullable
    public String getYear() {
        return year;
    }

    public void setBankId(int bankId) {
        // Logs every bank id at error level under a fixed tag before storing it.
        Log.e("######", "setSelectedBank:bankId " + bankId);
        this.bankId = bankId;
    }

    public void setConditionCheckId(int conditionCheckId) {
        this.conditionCheckId = conditionCheckId;
    }

    public void setDay(@Nullable String day) {
        this.day = day;
    }

    /**
     * Stores null if any part is null or empty. Otherwise it joins the parts as year-month-day
     * without padding, so day "D", month "M" and year "Y" give "Y-M-D". The arguments are
     * independent of the stored day, month and year fields.
     */
    public void setDob(@Nullable String day, @Nullable String month, @Nullable String year) {
        if (day == null || month == null || year == null || day.equals("") || month.equals("") || year.equals("")) {
            this.dob = null;
        } else {
            this.dob = year + "-" + month + "-" + day;
        }
    }

    public void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    public void setFirstPayment(@Nullable Integer firstPayment) {
        this.firstPayment = firstPayment;
    }

    public void setGender(@Nullable String gender) {
        this.gender = gender;
    }

    public void setInn(@Nullable String inn) {
        this.inn = inn;
    }

    public void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(@Nullable String middleName) {
        this.middleName = middleName;
    }

    public void setMonth(@Nullable String month) {
        this.month = month;
    }

    public void setPassportData(@Nullable String passportData) {
        this.passportData = passportData;
    }

    public void setProductInBank(@NonNull ProductInBank productInBank) {
        this.productInBank = productInBank;
    }

    public void setYear(@Nullable String year) {
        this.year = year;
    }
}
