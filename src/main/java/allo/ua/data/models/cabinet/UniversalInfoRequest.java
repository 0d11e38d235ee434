/*
 * Builds the request that updates a customer's profile and password, and serves as a comparable
 * value. newUniversalInfoRequestBuilder creates an empty request with an inner Builder bound to
 * it. Most Builder setters normalize their input, turning an empty string into null, and write it
 * through a package-private static setter. The public instance setters store values unchanged, and
 * the password fields are set only through them. equals and hashCode look at a fixed subset of the
 * personal fields, so requests can be compared by the details a user edits.
 */
package allo.ua.data.models.cabinet;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseRequest;

import java.io.Serializable;
import java.util.Objects;

public class UniversalInfoRequest extends BaseRequest implements Serializable {

    @SerializedName("code")
    private String code;

    /**
     * Has no Builder method; it is set only through setChangePassword and starts as false.
     */
    @SerializedName("change_password")
    private boolean changePassword;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("email")
    private String email;

    @SerializedName("telephone")
    private String phone;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("firstname")
    private String name;

    @SerializedName("middlename")
    private String middleName;

    /**
     * The password fields, like changePassword, are reachable only through the public setters, not
     * the Builder.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("confirmation")
    private String confirmation;

    @SerializedName("current_password")
    private String currentPassword;

    @SerializedName("dob")
    private String dayOfBirth;

    @SerializedName("default_address_id")
    private Long defaultAddressId;

    @SerializedName("gender")
    private String userGender;

    /**
     * A primitive, so it is sent as false unless the Builder or a setter turns it on.
     */
    @SerializedName("subscribed")
    private boolean isSubscribed;

    /**
     * Private so that instances come only from the builder factory.
     */
    private UniversalInfoRequest() {

    }

    /**
     * These static setters store exactly what they receive; any empty-to-null normalization
     * happens in the Builder methods that call them.
     */
    static void setCode(UniversalInfoRequest universalInfoRequest, String code) {
        universalInfoRequest.code = code;
    }

    static void setCustomerId(UniversalInfoRequest universalInfoRequest, String customerId) {
        universalInfoRequest.customerId = customerId;
    }

    static void setDayOfBirth(UniversalInfoRequest universalInfoRequest, String dayOfBirth) {
        universalInfoRequest.dayOfBirth = dayOfBirth;
    }

    static void setDefaultAddressId(UniversalInfoRequest universalInfoRequest, Long defaultAddressId) {
        universalInfoRequest.defaultAddressId = defaultAddressId;
    }

    static void setEmail(UniversalInfoRequest universalInfoRequest, String email) {
        universalInfoRequest.email = email;
    }

    static void setIsSubscribed(UniversalInfoRequest universalInfoRequest, boolean isSubscribed) {
        universalInfoRequest.isSubscribed = isSubscribed;
    }

    static void setLastName(UniversalInfoRequest universalInfoRequest, String lastName) {
        universalInfoRequest.lastName = lastName;
    }

    static void setMiddleName(UniversalInfoRequest universalInfoRequest, String middleName) {
        universalInfoRequest.middleName = middleName;
    }

    static void setName(UniversalInfoRequest universalInfoRequest, String name) {
        universalInfoRequest.name = name;
    }

    static void setPhone(UniversalInfoRequest universalInfoRequest, String phone) {
        universalInfoRequest.phone = phone;
    }

    static void setUserGender(UniversalInfoRequest universalInfoRequest, String userGender) {
        universalInfoRequest.userGender = userGender;
    }

    public static Builder newUniversalInfoRequestBuilder() {
        // The new request and its Builder are linked, so every Builder call changes this one
        // instance.
        return new UniversalInfoRequest().new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UniversalInfoRequest that = (UniversalInfoRequest) o;

        // Each check treats two nulls as equal and a null against a non-null as different.
        if (this.email != null ? !this.email.equals(that.email) : that.email != null) return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null) return false;
        if (middleName != null ? !middleName.equals(that.middleName) : that.middleName != null) return false;
        return userGender != null ? userGender.equals(that.userGender) : that.userGender == null;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDayOfBirth() {
        return dayOfBirth;
    }

    public Long getDefaultAddressId() {
        return defaultAddressId;
    }

    public String getEmail() {
        return email;
    }

    public boolean getIsSubscribed() {
        return isSubscribed;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserGender() {
        // An empty stored gender reads back as null, which matters because the String Builder
        // setter and setUserGender store their input as given.
        return (userGender != null && !userGender.isEmpty()) ? userGender : null;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal requests get equal hash codes.
        return Objects.hash(email, phone, name, lastName, middleName, userGender);
    }

    public boolean isChangePassword() {
        return changePassword;
    }

    public void setChangePassword(boolean changePassword) {
        this.changePassword = changePassword;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    /**
     * The public setters below store their arguments unchanged, without the Builder's
     * empty-to-null step.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDayOfBirth(String dayOfBirth) {
        this.dayOfBirth = dayOfBirth;
    }

    public void setDefaultAddressId(Long defaultAddressId) {
        this.defaultAddressId = defaultAddressId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    /**
     * Each constant carries the string id stored in the "gender" field: MAN gives "1" and WOMAN
     * gives "2".
     */
    public enum GENDER {
        MAN("1"),
        WOMAN("2");

        private String id;

        GENDER(String id) {
            this.id = id;
        }

        public String getGenderId() {
            return this.id;
        }
    }

    public class Builder {

        private Builder() {

        }

        public Builder isSubscribed(boolean isSubscribed) {
            UniversalInfoRequest.setIsSubscribed(UniversalInfoRequest.this, isSubscribed);
            return this;
        }

        public Builder setCode(String code) {
            // An empty code is stored as null; any other value is stored as given.
            UniversalInfoRequest.setCode(UniversalInfoRequest.this, code.isEmpty() ? null : code);
            return this;
        }

        public Builder setCustomerId(String customerId) {
            UniversalInfoRequest.setCustomerId(UniversalInfoRequest.this, customerId);
            return this;
        }

        public Builder setDefaultAddressId(Long defaultAddressId) {
            UniversalInfoRequest.setDefaultAddressId(UniversalInfoRequest.this, defaultAddressId);
            return this;
        }

        public Builder setDob(String dayOfBirth) {
            // A null or empty birth date is stored as null.
            UniversalInfoRequest.setDayOfBirth(UniversalInfoRequest.this, (dayOfBirth == null || dayOfBirth.isEmpty()) ? null : dayOfBirth);
            return this;
        }

        public Builder setEmail(String email) {
            // Unlike the other text fields, a null or empty email is stored as an empty string
            // rather than null.
            UniversalInfoRequest.setEmail(UniversalInfoRequest.this, (email == null || email.isEmpty()) ? "" : email);
            return this;
        }

        public Builder setLastName(String lastName) {
            // Last, middle and first names, and the phone below, all turn a null or empty value
            // into null.
            UniversalInfoRequest.setLastName(UniversalInfoRequest.this, (lastName == null || lastName.isEmpty()) ? null : lastName);
            return this;
        }

        public Builder setMiddleName(String middleName) {
            UniversalInfoRequest.setMiddleName(UniversalInfoRequest.this, (middleName == null || middleName.isEmpty()) ? null : middleName);
            return this;
        }

        public Builder setName(String name) {
            UniversalInfoRequest.setName(UniversalInfoRequest.this, (name == null || name.isEmpty()) ? null : name);
            return this;
        }

        public Builder setPhone(String phone) {
            UniversalInfoRequest.setPhone(UniversalInfoRequest.this, (phone == null || phone.isEmpty()) ? null : phone);
            return this;
        }

        /**
         * Stores the enum's id string, for example WOMAN becomes "2"; a null enum clears the
         * gender.
         */
        public Builder setUserGender(GENDER gender) {
            if (gender != null) {
                UniversalInfoRequest.setUserGender(UniversalInfoRequest.this, gender.getGenderId());
            } else {
                UniversalInfoRequest.setUserGender(UniversalInfoRequest.this, null);
            }
            return this;
        }

        /**
         * Stores the string as given, without mapping an empty value to null; getUserGender
         * applies that mapping when the value is read.
         */
        public Builder setUserGender(String gender) {
            UniversalInfoRequest.setUserGender(UniversalInfoRequest.this, gender);
            return this;
        }

        public UniversalInfoRequest build() {
            // Returns the same request the builder has been filling, so later Builder calls still
            // change it.
            return UniversalInfoRequest.this;
        }
    }
}
