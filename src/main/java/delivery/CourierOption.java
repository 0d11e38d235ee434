package delivery;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the customer is signed in to the loyalty card at checkout; the server sends the
 * lower-case name, which requests send back.
 */
public enum CourierOption {
    @SerializedName("not_logged_in")
    NOT_LOGGED_IN("not_logged_in"),
    @SerializedName("logged_in")
    LOGGED_IN("logged_in");

    private final String staus;

    CourierOption(String staus) {
        this.staus = staus;
    }

    public String getStaus() {
        return staus;
    }
}
