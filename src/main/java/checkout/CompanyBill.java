/*
 * Holds billing details for a company payment. It is filled field by field through setters and
 * serialized by Gson under the annotated keys, then attached to PaymentData through its builder's
 * bill method. isEmpty lets a caller tell whether any setter stored a non-null value.
 */
package checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyBill implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("cp_name")
    private String cpName;
    @SerializedName("cp_address")
    private String cpAddress;
    @SerializedName("cp_okpo")
    private String cpOkpo;
    @SerializedName("cp_mfo")
    private String cpMfo;
    @SerializedName("cp_phone")
    private String cpPhone;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("middlename")
    private String middlename;
    @SerializedName("email")
    private String email;

    /**
     * True only when all ten fields are null, and an empty string counts as set, so a bill whose
     * only value is cpName "" is not empty. A field added to the class must also be checked here,
     * or a bill holding only that field would be reported empty.
     */
    public boolean isEmpty() {
        return type == null && cpName == null && cpAddress == null && cpMfo == null && cpOkpo == null && cpPhone == null && firstname == null && lastname == null && middlename == null && email == null;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCpAddress(String cpAddress) {
        this.cpAddress = cpAddress;
    }

    public void setCpMfo(String cpMfo) {
        this.cpMfo = cpMfo;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public void setCpOkpo(String cpOkpo) {
        this.cpOkpo = cpOkpo;
    }

    public void setCpPhone(String cpPhone) {
        this.cpPhone = cpPhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }
}
