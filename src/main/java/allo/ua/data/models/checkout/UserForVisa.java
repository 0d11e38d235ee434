/*
 * Visa payment service data for checkout: an availability flag and telephone, plus the first and
 * last name from BaseUser.
 */
package allo.ua.data.models.checkout;

import com.google.gson.annotations.SerializedName;

public class UserForVisa extends BaseUser {

    @SerializedName("available")
    private boolean available;
    @SerializedName("telephone")
    private String telephone;

    public UserForVisa(boolean available, String firstname, String lastname, String telephone) {
        super(firstname, lastname);
        this.available = available;
        this.telephone = telephone;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Prints only available and telephone; the inherited fields are left out.
     */
    @Override
    public String toString() {
        return "UserForVisa{" +
                "available=" + available +
                ", telephone='" + telephone + '\'' +
                '}';
    }
}
