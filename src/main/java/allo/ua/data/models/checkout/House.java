/*
 * One house entry in a street lookup: the house number text, the street it belongs to, and a sort
 * position, all mapped from JSON by Gson.
 */
package allo.ua.data.models.checkout;

import com.google.gson.annotations.SerializedName;

public class House {

    /**
     * Leaves number null and both ints at zero until setters or Gson fill them.
     */
    public House() {
    }

    @SerializedName("number")
    String number;

    @SerializedName("street_id")
    int streetId;

    @SerializedName("sort_order")
    int sortOrder;

    public House(String number, int streetId, int sortOrder) {
        this.number = number;
        this.streetId = streetId;
        this.sortOrder = sortOrder;
    }

    public String getNumber() {
        return this.number;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public int getStreetId() {
        return this.streetId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    @Override
    public String toString() {
        return "House{" +
                "number='" + number + '\'' +
                ", streetId=" + streetId +
                ", sortOrder=" + sortOrder +
                '}';
    }
}
