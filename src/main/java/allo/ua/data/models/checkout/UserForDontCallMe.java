/*
 * Checkout option where the buyer asks not to be called: a checked flag, telephone, popup texts
 * and a flag for availability "on tt", on top of the shared names from BaseUser.
 * hasUserForDontCallMe tells whether any contact detail has been filled in.
 */
package allo.ua.data.models.checkout;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class UserForDontCallMe extends BaseUser {

    @SerializedName("available_on_tt")
    private boolean availableOnTt;

    @SerializedName("checked")
    private boolean checked;

    @SerializedName("popup_description")
    private String popupDescription;

    @SerializedName("popup_description_for_tt")
    private String popupDescriptionForTt;

    @SerializedName("telephone")
    private String telephone;

    /**
     * availableOnTt and both popup descriptions are not set here; they stay false or null unless
     * Gson or the setters fill them.
     */
    public UserForDontCallMe(boolean checked, String firstname, String lastname, String telephone) {
        super(firstname, lastname);
        this.checked = checked;
        this.telephone = telephone;
    }

    public String getPopupDescription() {
        return popupDescription;
    }

    public String getPopupDescriptionForTt() {
        return popupDescriptionForTt;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * True when at least one of first name, last name or telephone is non-empty; TextUtils.isEmpty
     * treats null and "" alike. E.g. firstname null, lastname "", telephone "0501234567" gives
     * true; all three null or "" gives false.
     */
    public boolean hasUserForDontCallMe(){
        return (!TextUtils.isEmpty(firstname) ||
                !TextUtils.isEmpty(lastname) ||
                 !TextUtils.isEmpty(telephone));
    }

    public boolean isAvailableOnTt() {
        return availableOnTt;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAvailableOnTt(boolean availableOnTt) {
        this.availableOnTt = availableOnTt;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPopupDescription(String popupDescription) {
        this.popupDescription = popupDescription;
    }

    public void setPopupDescriptionForTt(String popupDescriptionForTt) {
        this.popupDescriptionForTt = popupDescriptionForTt;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Prints only this class's fields; the inherited names and flags do not appear.
     */
    @Override
    public String toString() {
        return "UserForDontCallMe{" +
                ", checked=" + checked +
                ", popupDescription='" + popupDescription + '\'' +
                ", popupDescriptionForTt='" + popupDescriptionForTt + '\'' +
                ", telephone='" + telephone + '\'' +
                ", availableOnTt=" + availableOnTt +
                '}';
    }
}
