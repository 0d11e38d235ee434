/*
 * Gson-filled record with getters only; it is Serializable and so is its nested Partner, which
 * Java serialization needs for the whole object to serialize.
 */
package fishka;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One loyalty-card transaction: the partner, the amounts as display text and the time in
 * milliseconds.
 */
public class FishkaTransaction implements Serializable {

    /**
     * Null when the reply has no partner object, so reading getPartner().getName() needs a null
     * check first.
     */
    @SerializedName("partner")
    private Partner partner;

    @SerializedName("spent")
    private String spent;

    @SerializedName("written")
    private String written;

    @SerializedName("accumulated")
    private String accumulated;

    /**
     * A primitive long, so a missing key reads as 0, the epoch, rather than null.
     */
    @SerializedName("date")
    private long date;

    public Partner getPartner() {
        return partner;
    }

    public String getSpent() {
        return spent;
    }

    public String getWritten() {
        return written;
    }

    public String getAccumulated() {
        return accumulated;
    }

    public long getDate() {
        return date;
    }

    public static class Partner implements Serializable {

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
