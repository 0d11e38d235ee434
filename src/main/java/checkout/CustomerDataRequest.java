/*
 * Holds the customer's name, phone, email and city id for a checkout update. The constructor sets
 * all four, and nonEmptyOrNull lets UpdateCheckoutRequest's builder drop a request with nothing
 * filled in.
 */
package checkout;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerDataRequest implements Serializable {
    @SerializedName("firstname")
    private String    firstname;

    @SerializedName("telephone")
    private String    telephone;

    @SerializedName("email")
    private String    email;

    /**
     * Sent under the key city although it holds an id. In nonEmptyOrNull, both null and 0 mean no
     * city.
     */
    @SerializedName("city")
    private Long cityId;

    public CustomerDataRequest(String firstname, String telephone, String email, Long cityId) {
        this.firstname  = firstname;
        this.telephone  = telephone;
        this.email      = email;
        this.cityId      = cityId;
    }

    // Returns null when no customer field and no city is filled in
    public CustomerDataRequest nonEmptyOrNull() {
        // TextUtils.isEmpty treats null and "" alike. For example, firstname "", telephone null,
        // email null and cityId 0 give null, while cityId 5 alone keeps the request.
        if(TextUtils.isEmpty(firstname) && TextUtils.isEmpty(email) && TextUtils.isEmpty(telephone) && ( cityId == null || cityId == 0 ) )
            return null;
        return this;
    }

    @Override
    public String toString() {
        // Labels the firstname value as firstName, so this text does not match the JSON keys.
        return "CustomerDataRequest{" +
                "firstName='"   + firstname    + '\'' +
                ", telephone='" + telephone + '\'' +
                ", email='"     + email     + '\'' +
                ", cityId="     + cityId     +
                '}';
    }
}
