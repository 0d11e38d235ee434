/*
 * Holds one customer record that Gson fills from the JSON keys named in the SerializedName
 * annotations; the getters only read those values back, and the nested verification data is the
 * one field that can be replaced after parsing.
 */
package allo.ua.data.models.authentification.verifi_phone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in customer as the verification and login calls return it. Passed between screens
 * as a Serializable extra, so every field type stays serializable.
 */
public class CustomerVerification implements Serializable {

    /**
     * Kept as text from customer_id, separate from the numeric user_id.
     */
    @SerializedName("customer_id")
    private String customerId;

    /**
     * A primitive int, so a response without user_id leaves it at 0 rather than null.
     */
    @SerializedName("user_id")
    private int userId;

    @SerializedName("email")
    private String email;

    @SerializedName("telephone")
    private String phone;

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("middlename")
    private String middleName;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("dob")
    private String dob;

    /**
     * Null when the response has no verification_code object; setVerificationInfo can attach or
     * clear it later.
     */
    @SerializedName("verification_code")
    private VerificationCode verificationInfo;

    public String getCustomerId() {
        return customerId;
    }

    public int getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public VerificationCode getVerificationInfo() {
        return verificationInfo;
    }

    public void setVerificationInfo(VerificationCode verificationInfo) {
        this.verificationInfo = verificationInfo;
    }
}
