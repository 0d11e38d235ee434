/*
 * Tax id, date of birth and gender for PersonalFields.inn. Gender is stored as the string id
 * returned by Gender.getGenderId.
 */
package checkout;

import badges.Gender;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaxInfo implements Serializable {
    @SerializedName("inn")
    private String inn;

    @SerializedName("dob")
    private String dob;

    @SerializedName("gender")
    private String gender;

    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * genderValue must not be null, since its method is called directly.
     */
    public void setGenderFromId(Gender genderValue){ gender = genderValue.getGenderId();}

    public void setInn(String inn) {
        this.inn = inn;
    }
}
