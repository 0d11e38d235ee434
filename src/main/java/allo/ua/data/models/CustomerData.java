/*
 * Gson model of a customer profile with id, names, email, telephone, group, default address and an
 * active flag. Every field carries Expose, so all of them are still read and written when Gson is
 * built to exclude fields without that annotation. The group id, the default address id and the
 * active flag use the wrapper types Integer and Boolean. A key missing from the JSON therefore
 * stays null instead of becoming 0 or false, and a caller must check for null before unboxing. The
 * customer id is kept as a string, not a number.
 */
package allo.ua.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerData implements Serializable {
    @Expose
    @SerializedName("customer_id")
    private String customerId;

    @Expose
    @SerializedName("default_address_id")
    private Integer defaultAddressId;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("firstname")
    private String firstname;

    @Expose
    @SerializedName("group_id")
    private Integer groupId;

    /**
     * Boolean rather than boolean, so a missing key can be told apart from false.
     */
    @Expose
    @SerializedName("is_active")
    private Boolean isActive;

    @Expose
    @SerializedName("lastname")
    private String lastname;

    @Expose
    @SerializedName("telephone")
    private String telephone;

    public String getCustomerId() {
        return customerId;
    }

    public Integer getDefaultAddressId() {
        return defaultAddressId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public String getLastname() {
        return lastname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDefaultAddressId(Integer defaultAddressId) {
        this.defaultAddressId = defaultAddressId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
