package delivery;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the customer is signed in to the loyalty card at checkout; the server sends the
 * lower-case name, which requests send back.
 */
public enum FishkaStatus {
    @SerializedName("not_logged_in")
    NOT_LOGGED_IN("not_logged_in"),
    @SerializedName("logged_in")
    LOGGED_IN("logged_in"),
    @SerializedName("actual_points")
    ACTUAL_POINTS("actual_points"),
    @SerializedName("wait_confirmation")
    WAIT_CONFIRMATION("wait_confirmation"),
    @SerializedName("paid_by_point")
    PAID_BY_POINT("paid_by_point");

    private final String staus;

    FishkaStatus(String staus) {
        this.staus = staus;
    }

    public String getStaus() {
        return staus;
    }
}
