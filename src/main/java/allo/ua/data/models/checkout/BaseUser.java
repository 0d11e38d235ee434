/*
 * Common checkout person data shared by the do-not-call, present and Visa subclasses: first and
 * last name, plus a flag and short description that come from the server. The names are protected
 * so subclasses can read them directly, as UserForDontCallMe does in hasUserForDontCallMe.
 */
package allo.ua.data.models.checkout;

import com.google.gson.annotations.SerializedName;

public class BaseUser {
    @SerializedName("need_additional_information")
    private boolean needAdditional;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("firstname")
    protected String firstname;
    @SerializedName("lastname")
    protected String lastname;

    /**
     * needAdditional stays false and shortDescription stays null with this constructor.
     */
    public BaseUser(String firstname, String lastname) {
        this.firstname = firstname;
        this.lastname = lastname;
    }

    /**
     * shortDescription is set by neither constructor, only by Gson or setShortDescription.
     */
    public BaseUser(boolean needAdditional, String firstname, String lastname) {
        this.needAdditional = needAdditional;
        this.firstname = firstname;
        this.lastname = lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public boolean isNeedAdditional() {
        return needAdditional;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setNeedAdditional(boolean needAdditional) {
        this.needAdditional = needAdditional;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    @Override
    public String toString() {
        return "BaseUser{" +
                "needAdditional=" + needAdditional +
                ", shortDescription='" + shortDescription + '\'' +
                ", firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                '}';
    }
}
