/*
 * Holds the seller block of the seller's page as Gson fills it: the partner's name, logo and
 * reviews switch, plus the page's service buttons. Fields missing from the JSON keep Java
 * defaults.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The seller and the buttons of its page (delivery, returns and the like), each opening its text.
 */
public class SellerDetails {

    @SerializedName("partner")
    private Partner partner;

    /**
     * Null, not empty, when the JSON has no service_buttons key.
     */
    @SerializedName("service_buttons")
    private List<ServiceButtonModel> serviceButtons;

    public Partner getPartner() {
        return partner;
    }

    public List<ServiceButtonModel> getServiceButtons() {
        return serviceButtons;
    }

    public static class Partner {

        @SerializedName("name")
        private String name;

        @SerializedName("logo_url")
        private String logoUrl;

        /**
         * False when the key is absent, because Gson leaves an unset primitive at its default.
         */
        @SerializedName("is_reviews_enabled")
        private boolean reviewsEnabled;

        public String getName() {
            return name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public boolean isReviewsEnabled() {
            return reviewsEnabled;
        }
    }
}
