/*
 * Present-recipient data for checkout: a checked flag, first name and telephone, with no last
 * name.
 */
package allo.ua.data.models.checkout;

import com.google.gson.annotations.SerializedName;

public class UserForPresent extends BaseUser {

    @SerializedName("checked")
    private boolean checked;

    @SerializedName("telephone")
    private String telephone;

    /**
     * Passes null as the last name, so getLastname returns null unless setLastname is called
     * later.
     */
    public UserForPresent(boolean checked, String firstname, String telephone) {
        super(firstname, null);
        this.checked = checked;
        this.telephone = telephone;
    }


    public String getTelephone() {
        return telephone;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
