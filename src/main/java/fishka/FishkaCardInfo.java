/*
 * Gson fills the private fields by their serialized names; the class has no setters, so callers
 * only read what the server sent, through the nested Balance and Profile types.
 */
package fishka;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A loyalty card's balance and its holder. Either part is null when the answer leaves it out.
 */
public class FishkaCardInfo extends BaseResponse {

    @SerializedName("balance")
    private Balance balance;

    @SerializedName("profile")
    private Profile profile;

    public Balance getBalance() {
        return balance;
    }

    public Profile getProfile() {
        return profile;
    }

    public static class Balance implements Serializable {

        /**
         * Both amounts are primitives, so a missing key reads as 0.0 rather than null, and a
         * balance with nothing reserved looks the same as one where reservation is absent.
         */
        @SerializedName("available")
        private double available;

        @SerializedName("reservation")
        private double reservation;

        public double getAvailable() {
            return available;
        }

        public double getReservation() {
            return reservation;
        }
    }

    public static class Profile implements Serializable {

        /**
         * The Profile strings stay null when their keys are absent, so each getter may return
         * null.
         */
        @SerializedName("firstname")
        private String firstName;

        @SerializedName("lastname")
        private String lastName;

        @SerializedName("telephone")
        private String phone;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
