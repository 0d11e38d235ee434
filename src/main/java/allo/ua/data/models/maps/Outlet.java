/*
 * Holds one outlet deserialized by Gson, with each value kept as the string or nested object its
 * JSON key maps to. Most getters return fields as stored. getId and getAdditionalInfoLabel instead
 * convert or default, so callers get a number or a non-null string. Nested WorkTime, Markers and
 * AdditionalInfo map sub-objects. All four classes implement Serializable, which Java
 * serialization of an Outlet requires of every nested object it holds.
 */
package allo.ua.data.models.maps;

import app.logging.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Outlet implements Serializable {


    /**
     * Kept as text; getId converts it to an int on each call.
     */
    @SerializedName("id")
    private String        idString;

    @SerializedName("store_number")
    private String        storeNumber;

    @SerializedName("name")
    private String        name;

    @SerializedName("address")
    private String        address;

    /**
     * Coordinates stay strings, so callers must parse them before doing any arithmetic.
     */
    @SerializedName("latitude")
    private String        latitude;

    @SerializedName("longtitude")
    private String        longitude;

    @SerializedName("access_level")
    private String        accessLevel;

    @SerializedName("access_level_label_short")
    private String        accessLevelLabelShort;

    @SerializedName("access_level_label_long")
    private String        accessLevelLabelLong;

    @SerializedName("sort_order")
    private String        sortOrder;

    @SerializedName("work_time")
    private WorkTime      workTime;

    @SerializedName("delivery_date_text")
    private String        deliveryDateText;

    @SerializedName("markers")
    private Markers       markers;

    /**
     * Only the two last-item fields have setters, so these are the values code can replace after
     * deserialization.
     */
    @SerializedName("last_item_text")
    private String        lastItemText;

    @SerializedName("last_item_tooltip")
    private String        lastItemTooltip;

    @SerializedName("additional_info")
    private AdditionalInfo additionalInfo;

    /**
     * Parses the JSON id into an int and returns -1 when parsing fails. For example, "42" gives
     * 42, while null, "" or "abc" make Integer.parseInt throw. That exception is passed to
     * Logger.logThrowable and -1 is returned, so a real id of -1 looks the same as a bad one.
     */
    public int getId() {
        int id = -1;
        try {
            id = Integer.parseInt(idString);
        }
        catch (Exception ex) {
            Logger.logThrowable(ex);
        }
        return id;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAccessLevel() {
        return accessLevel;
    }

    public String getAccessLevelLabelShort() {
        return accessLevelLabelShort;
    }

    public String getAccessLevelLabelLong() {
        return accessLevelLabelLong;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public WorkTime getWorkTime() {
        return workTime;
    }

    public String getDeliveryDateText() {
        return deliveryDateText;
    }

    public Markers getMarkers() {
        return markers;
    }

    public void setLastItemText(String lastItemText) {
        this.lastItemText = lastItemText;
    }

    public String getLastItemText() {
        return lastItemText;
    }

    public void setLastItemTooltip(String lastItemTooltip) {
        this.lastItemTooltip = lastItemTooltip;
    }

    public String getLastItemTooltip() {
        return lastItemTooltip;
    }

    /**
     * Never returns null: a missing additional_info object or a missing text inside it both give
     * an empty string.
     */
    public String getAdditionalInfoLabel() {
        return additionalInfo != null && additionalInfo.text != null ? additionalInfo.text : "";
    }

    /**
     * Maps the two icon strings of the markers object.
     */
    private class Markers implements Serializable {

        @SerializedName("icon")
        private String icon;

        @SerializedName("icon_large")
        private String iconLarge;

        public String getIcon() {
            return icon;
        }

        public String getIcon_large() {
            return iconLarge;
        }

    }

    /**
     * Holds one start and one end int per weekday, read straight from JSON. A key absent from the
     * JSON leaves its field at 0, so a real 0 cannot be told apart from a missing value here.
     */
    public class WorkTime implements Serializable {

        @SerializedName("monday_start")
        private int mondayStart;

        @SerializedName("monday_end")
        private int mondayEnd;

        @SerializedName("tuesday_start")
        private int tuesdayStart;

        @SerializedName("tuesday_end")
        private int tuesdayEnd;

        @SerializedName("wednesday_start")
        private int wednesdayStart;

        @SerializedName("wednesday_end")
        private int wednesdayEnd;

        @SerializedName("thursday_start")
        private int thursdayStart;

        @SerializedName("thursday_end")
        private int thursdayEnd;

        @SerializedName("friday_start")
        private int fridayStart;

        @SerializedName("friday_end")
        private int fridayEnd;

        @SerializedName("saturday_start")
        private int saturdayStart;

        @SerializedName("saturday_end")
        private int saturdayEnd;

        @SerializedName("sunday_start")
        private int sundayStart;

        @SerializedName("sunday_end")
        private int sundayEnd;

        public int getMondayStart() {
            return mondayStart;
        }

        public int getMondayEnd() {
            return mondayEnd;
        }

        public int getTuesdayStart() {
            return tuesdayStart;
        }

        public int getTuesdayEnd() {
            return tuesdayEnd;
        }

        public int getWednesdayStart() {
            return wednesdayStart;
        }

        public int getWednesdayEnd() {
            return wednesdayEnd;
        }

        public int getThursdayStart() {
            return thursdayStart;
        }

        public int getThursdayEnd() {
            return thursdayEnd;
        }

        public int getFridayStart() {
            return fridayStart;
        }

        public int getFridayEnd() {
            return fridayEnd;
        }

        public int getSaturdayStart() {
            return saturdayStart;
        }

        public int getSaturdayEnd() {
            return saturdayEnd;
        }

        public int getSundayStart() {
            return sundayStart;
        }

        public int getSundayEnd() {
            return sundayEnd;
        }
    }

    /**
     * Wraps the single text value; getAdditionalInfoLabel reads the field directly instead of
     * through getText.
     */
    private class AdditionalInfo implements Serializable {

        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }

    }
}
