/*
 * One recipient entry with an int id, a label, a full name and several other string fields; only
 * the full name has an accessor here. Instances appear as the values of the RecipientsResponse
 * map.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Recipient implements Serializable {

    @SerializedName("complete")
    private String complete;

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("id")
    private int id;

    @SerializedName("label")
    private String label;

    @SerializedName("req")
    private String req;

    @SerializedName("start")
    private String start;

    public String getFullname() {
        return fullname;
    }
}
