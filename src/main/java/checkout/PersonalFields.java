/*
 * Personal data for a credit application, held in CreditRequest.fields: name parts, email and a
 * nested TaxInfo.
 */
package checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalFields implements Serializable {
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("middlename")
    private String middlename;
    @SerializedName("email")
    private String email;
    /**
     * Created up front, so getInn returns this same TaxInfo and setters called on it change what
     * is serialized.
     */
    @SerializedName("inn")
    private TaxInfo inn = new TaxInfo();

    public TaxInfo getInn() {
        return inn;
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
