/*
 * Serializes a UserData into the JSON body of the save call. The form fields go into a nested
 * user_data object, and the action name and agent id go on the outer object. The fields are read
 * when toJson runs, not when the request is built.
 */
package n7;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The save request of the agent's data: action "saveuserdata", the agent's id and the form's
 * fields under "user_data".
 */
public class UserDataRequest {
    /**
     * Only a reference is kept, so changes made to the UserData before toJson is called do appear
     * in the output.
     */
    private final UserData userData;

    public UserDataRequest(UserData userData) {
        this.userData = userData;
    }

    public String toJson() throws JSONException {
        // With org.json, putting a null value leaves that key out. Unset string fields are
        // therefore missing from user_data, while the two dates are always written, as 0 when
        // unset.
        JSONObject data = new JSONObject()
                .put("name", userData.name)
                .put("middle_name", userData.middleName)
                .put("surname", userData.surname)
                .put("email", userData.email)
                .put("phone", userData.phone)
                .put("city", userData.city)
                .put("gender", userData.gender)
                .put("passport_series", userData.passportSeries)
                .put("passport_number", userData.passportNumber)
                .put("passport_address", userData.passportAddress)
                .put("passport_date", userData.passportDate)
                .put("inn", userData.inn)
                .put("bank", userData.bank)
                .put("card_number", userData.cardNumber)
                .put("iban", userData.iban)
                .put("birth_date", userData.birthDate)
                .put("education", userData.education)
                .put("last_work", userData.lastWork)
                .put("facebook_url", userData.facebookUrl)
                .put("comment", userData.comment);
        // The outer object carries the fixed action, the agent id and the nested form data, and is
        // returned as a compact JSON string.
        return new JSONObject()
                .put("action", "saveuserdata")
                .put("agent_id", userData.agentId)
                .put("user_data", data)
                .toString();
    }
}
