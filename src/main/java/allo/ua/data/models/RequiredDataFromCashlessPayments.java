/*
 * Mutable holder of six nullable strings: mfo, okpo, company name, company phone, middle name and
 * last name. Every field starts as null, and no getter substitutes a default. By contrast,
 * RequiredDataFromOrderByCredit turns null into an empty string for several of its fields.
 */
package allo.ua.data.models;

import androidx.annotation.Nullable;

public class RequiredDataFromCashlessPayments {

    @Nullable
    private String mfo;

    @Nullable
    private String okpo;

    @Nullable
    private String companyName;

    @Nullable
    private String companyPhone;

    @Nullable
    private String middleName;

    @Nullable
    private String lastName;

    @Nullable
    public String getCompanyName() {
        return companyName;
    }

    @Nullable
    public String getCompanyPhone() {
        return companyPhone;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Nullable
    public String getMfo() {
        return mfo;
    }

    @Nullable
    public String getMiddleName() {
        return middleName;
    }

    @Nullable
    public String getOkpo() {
        return okpo;
    }

    public void setCompanyName(@Nullable String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPhone(@Nullable String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public void setMfo(@Nullable String mfo) {
        this.mfo = mfo;
    }

    public void setMiddleName(@Nullable String middleName) {
        this.middleName = middleName;
    }

    public void setOkpo(@Nullable String okpo) {
        this.okpo = okpo;
    }
}
