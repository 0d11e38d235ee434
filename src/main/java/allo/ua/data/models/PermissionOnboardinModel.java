/*
 * Holds the content for two onboarding items, one under "location_item" and one under
 * "notification_item", plus a force-show version string, all read from JSON by Gson. Each
 * OnboardingContent keeps its ru and ua texts and icons behind private getters. Callers reach them
 * only through methods that take an isUA flag, so they choose the variant on each call.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PermissionOnboardinModel implements Serializable {
    @SerializedName("location_item")
    private OnboardingContent locationItem;
    @SerializedName("notification_item")
    private OnboardingContent notificationItem;
    /**
     * Kept as a raw string; this class neither parses it nor compares it with anything.
     */
    @SerializedName("force_show_version")
    private String forceShowVersion;


    public String getForceShowVersion() {
        return forceShowVersion;
    }

    public OnboardingContent getLocationItem() {
        return locationItem;
    }

    public OnboardingContent getNotificationItem() {
        return notificationItem;
    }

    public void setForceShowVersion(String forceShowVersion) {
        this.forceShowVersion = forceShowVersion;
    }

    public void setLocationItem(OnboardingContent locationItem) {
        this.locationItem = locationItem;
    }

    public void setNotificationItem(OnboardingContent notificationItem) {
        this.notificationItem = notificationItem;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing model, and
     * serializing it on its own also writes that enclosing object.
     */
    public class OnboardingContent implements Serializable {
        @SerializedName("description_ru")
        private String descriptionRu;
        @SerializedName("description_ua")
        private String descriptionUa;
        @SerializedName("icon_ru")
        private String iconRu;
        @SerializedName("icon_ua")
        private String iconUa;
        @SerializedName("sub_description_ru")
        private String subDescriptionRu;
        @SerializedName("sub_description_ua")
        private String subDescriptionUa;
        private int type;

        /**
         * The per-variant getters are private, so outside code reaches these fields only through
         * getDescription, getIcon and getSubDescription.
         */
        private String getDescriptionRu() {
            return descriptionRu;
        }

        private String getDescriptionUa() {
            return descriptionUa;
        }

        private String getIconRu() {
            return iconRu;
        }

        private String getIconUa() {
            return iconUa;
        }

        private String getSubDescriptionRu() {
            return subDescriptionRu;
        }

        private String getSubDescriptionUa() {
            return subDescriptionUa;
        }

        /**
         * true returns the ua text and false the ru text. There is no fallback, so a missing
         * variant comes back as null even when the other one is present.
         */
        public String getDescription(boolean isUA) {
            return isUA ? getDescriptionUa() : getDescriptionRu();
        }

        public String getIcon(boolean isUA) {
            return isUA ? getIconUa() : getIconRu();
        }

        public String getSubDescription(boolean isUA) {
            return isUA ? getSubDescriptionUa() : getSubDescriptionRu();
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


    }

}
