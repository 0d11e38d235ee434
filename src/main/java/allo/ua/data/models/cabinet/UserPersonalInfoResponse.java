/*
 * Holds one customer's profile as Gson reads it from JSON: id, names, gender code, date of birth,
 * group, flags, language, addresses, social buttons, email and telephone. Getters and setters
 * expose the raw fields. getEnumGender turns the string gender code into the GENDER enum from
 * UniversalInfoRequest. The class is Serializable, so every field type it holds must be
 * serializable too when the object is written that way.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.Address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPersonalInfoResponse implements Serializable {

    @SerializedName("customer_id")
    private String customerId;
    /**
     * Starts as an empty list, so a JSON without "addresses" still gives a non-null list, unless
     * setAddresses later stores null.
     */
    @SerializedName("addresses")
    private ArrayList<Address> addresses = new ArrayList<>();
    @SerializedName("middlename")
    private String middlename;
    @SerializedName("firstname")
    private String firstName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("dob")
    private String dob;

    @SerializedName("group_id")
    private int groupId;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("is_active")
    private boolean isActive;

    @SerializedName("is_subscribed")
    private boolean isSubscribed;

    @SerializedName("current_language")
    private String currentLanguage;

    @SerializedName("social_buttons")
    private List<SocialButtonInfo> socialButtonInfoList;

    private String email;
    private String telephone;

    public ArrayList<Address> getAddresses() {
        return this.addresses;
    }

    public String getCurrentLanguage() {
        return this.currentLanguage;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getDob() {
        return this.dob;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * Maps the raw gender code to an enum: "1" gives MAN and "2" gives WOMAN. Null, any other code
     * such as "0" or "3", or a code with different text such as " 1" gives null, so callers must
     * handle a null result.
     */
    public UniversalInfoRequest.GENDER getEnumGender() {
        // The null check must come before the switch, because switching on a null String throws
        // NullPointerException.
        String genderValue = this.gender;
        if (genderValue == null) {
            return null;
        }
        switch (genderValue) {
            case "1":
                return UniversalInfoRequest.GENDER.MAN;
            case "2":
                return UniversalInfoRequest.GENDER.WOMAN;
        }
        return null;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getGender() {
        return this.gender;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMiddlename() {
        return this.middlename;
    }

    public boolean isActive() {
        return this.isActive;
    }

    public boolean isSubscribed() {
        return this.isSubscribed;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    public void setCurrentLanguage(String currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Returns the list read from "social_buttons"; it is null when that key is absent, since the
     * field has no default.
     */
    public List<SocialButtonInfo> getSocialButtonList() {
        return socialButtonInfoList;
    }

    public String getTelephone() {
        return telephone;
    }
}
